/*
 * Builds and caches the profile questionnaire structure as a name-ordered map of ProfileSection
 * blocks, each holding typed fields. fetchBlocks first parses a locale-specific asset of default
 * blocks. It then merges block definitions from either the stored profile structure or a fresh
 * initMapi response, and persists that response. parseBlock turns each entity into a range,
 * string, date, single-, gender- or multi-option field, dropping a set of excluded keys, and
 * parseFields builds the option lists. The merged map replaces a static cache, which getBlocks
 * fills lazily from storage and hands out as a copy.
 */
package app.blocks;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.AppPreferences;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zendavex.app.R;

/**
 * Менеджер, отвечающий за получение и кэширование полей анкет
 */
public class BlockManager {
    /**
     * Set by every constructor call and used by getBlocks, so a BlockManager must have been
     * constructed before getBlocks is first called; the last one constructed wins.
     */
    static BlockManager instance;

    @Inject
    public ServerApi api;

    @Inject
    public AppPreferences storage;

    @Inject
    public Context context;

    @Inject
    public AnalyticsTracker analytics;

    /**
     * Static and insertion-ordered, so block order follows the asset first and then server
     * additions; each successful fetchBlocks replaces it as a whole.
     */
    private static Map<String, ProfileSection> blocksCache = new LinkedHashMap<>();

    public BlockManager() {
        instance = this;
    }

    public static Map<String, ProfileSection> getBlocks() {
        // An empty cache triggers a cache-path fetch with no network; if that still yields no
        // blocks, every later call fetches again.
        if (blocksCache.isEmpty()) {
            instance.fetchBlocks(true, false);
        }
        // The copy is shallow: callers cannot change the cached map, but they share its
        // ProfileSection objects.
        return new LinkedHashMap<>(blocksCache);
    }

    /**
     * Merges one block definition into block and puts it into blocks under its name. fetchBlocks
     * calls it once from the asset and again from the server for the same name, so a repeated key
     * reuses the field getField returns, updates it, and passes it to addField again.
     */
    private void parseBlock(Map blocks, JSONObject mapiObj, ProfileSection block) throws JSONException {
        String key, type, desc, format;
        int min, max;

        // A description already set is kept, so a later definition only fills one that is still
        // null or empty.
        if (block.getDescription() == null || block.getDescription().isEmpty()) {
            block.setDescription(mapiObj.optString("desc", block.getDescription()));
        }
        // Icon and chapter keep their current values when the entry has none; the subtitle of the
        // block named sexpref is fixed whatever the icon is.
        String blockIcon = mapiObj.optString("icon", block.subtitle);
        block.setSubtitle("sexpref".equals(block.name) ? "who_block" : blockIcon);
        block.setChapter(mapiObj.optString("chapter", block.getChapter()));

        JSONArray entitiesArr = mapiObj.optJSONArray("entities");
        // Returning here skips the put at the end, so a server-only block without entities is
        // never added, although an existing block still gets the new description, subtitle and
        // chapter.
        if (entitiesArr == null) return;
        int count = entitiesArr.length();
        for (int i = 0; i < count; i++) {
            JSONObject fieldObj = entitiesArr.getJSONObject(i);
            if (fieldObj == null) {
                continue;
            }

            key = fieldObj.optString("key", "");
            type = fieldObj.optString("type", "");
            desc = fieldObj.optString("desc", "");

            // These keys produce no field; quickmes is instead stored whole as JSON text in
            // preferences, and the me block drops five more keys.
            if ("m_purp_new".equals(key)) {
                continue;
            } else if ("slang_flag".equals(key) || "cohabit".equals(key) || "pet".equals(key)) {
                continue;
            } else if ("quickmes".equals(key)) {
                storage.setQuickMessagesDictionary(fieldObj.toString());
                continue;
            } else if ("me".equals(block.name) && ("height".equals(key) || "weight".equals(key) || "body".equals(key) || "coloreye".equals(key) || "head".equals(key))) {
                continue;
            }
            // Missing limits become -1 and a missing format becomes null.
            min = fieldObj.optInt("min", -1);
            max = fieldObj.optInt("max", -1);
            format = fieldObj.optString("format", null);

            // Fields in the meet and self blocks get an empty icon; all other fields default to
            // misc.
            String icon = (block.name.equals("meet") || block.name.equals("self")) ? "" : fieldObj.optString("icon", "misc");
            String dataClass = fieldObj.optString("dataclass", "");
            UserBlockField field = block.getField(key);
            // An existing field always takes this entry's desc, so an entry without desc sets it
            // to an empty string; for m_purp the format also becomes the hint.
            if (field != null) {
                field.description = desc;
                if ("m_purp".equals(key)) {
                    field.hint = format;
                }
            }
            // For int and string types an existing field only receives new limits, and the cast
            // requires the key to have the same field class in both sources.
            if (FieldType.INT.matches(type)) {
                if (field == null) {
                    field = new RangeIntField(block.name, key, desc, icon, format, min, max);
                } else {
                    ((RangeIntField) field).minAge = min;
                    ((RangeIntField) field).maxAge = max;
                }
            } else if (FieldType.STRING.matches(type)) {
                if (field == null) {
                    field = new StringField(block.name, key, desc, icon, format, min, max);
                } else {
                    ((StringField) field).minLength = min;
                    ((StringField) field).maxLength = max;
                }
            } else if (FieldType.DATE.matches(type)) {
                // Date fields are always built anew from this entry, even when getField found one.
                field = new DateField(block.name, key, desc, icon, format);
            } else if (FieldType.OPTION_SINGLE.matches(type)) {
                if ("sexrole".equals(key)) continue;
                // Options are replaced from the required fields array; if it is missing,
                // getJSONArray throws and fetchBlocks returns its error result without touching
                // the cache. A missing other value gives mode 0.
                if (field == null) {
                    field = new SingleOptionField(block.name, key, desc, icon, format);
                }
                ((SingleOptionField) field).setOptions(parseFields(fieldObj.getJSONArray("fields")));
                ((SingleOptionField) field).setMode(fieldObj.optInt("other"));
            } else if (FieldType.OPTION_SINGLE_GENDER.matches(type)) {
                // Both fields_m and fields_w are required, and a missing one fails the same way.
                if (field == null) {
                    field = new GenderOptionField(block.name, key, desc, icon, format);
                }
                ((GenderOptionField) field).setMaleOptions(parseFields(fieldObj.getJSONArray("fields_m")));
                ((GenderOptionField) field).setFemaleOptions(parseFields(fieldObj.getJSONArray("fields_w")));
                ((GenderOptionField) field).setMode(fieldObj.optInt("other"));
            } else if (FieldType.OPTION_MULTI.matches(type)) {
                if ("sexprefs".equals(key) || "sexoral".equals(key) || "sexgroup".equals(key) || "sexbdsm".equals(key) || "sexfet".equals(key))
                    continue;
                if (field == null) {
                    field = new MultiOptionField(block.name, key, desc, icon, format);
                }
                // Both branches set the same options from fields.
                OptionItem current[];
                if ("m_pol".equals(key)) {
                    current = parseFields(fieldObj.getJSONArray("fields"));
                    ((MultiOptionField) field).setOptions(current);
                } else {
                    ((MultiOptionField) field).setOptions(parseFields(fieldObj.getJSONArray("fields")));
                }
                ((MultiOptionField) field).setMode(fieldObj.optInt("other"));
            }
            // With an unrecognised type, field is whatever getField returned, possibly null, and
            // it is passed to addField unchanged.
            block.addField(field);
        }
        // LinkedHashMap keeps a name's first position when it is put again, so server updates do
        // not reorder asset blocks.
        blocks.put(block.name, block);
    }

    /**
     * Keeps array order, and an empty array gives an empty result. A missing value throws
     * JSONException, while a missing text falls back to the localized not-set string.
     */
    private OptionItem[] parseFields(JSONArray fieldsArr) throws JSONException {
        int count = fieldsArr.length();
        OptionItem options[] = new OptionItem[count];
        for (int idx = 0; idx < count; idx++) {
            JSONObject optionObj = fieldsArr.getJSONObject(idx);
            options[idx] = new OptionItem(optionObj.getString("value"), optionObj.optString("text", context.getString(R.string.str_not_set_value)));
        }
        return options;
    }

    /**
     * Always asks the server through initMapi with analytics off, rather than reading the stored
     * structure.
     */
    public OperationResult loadDefaultBlocks() {
        return fetchBlocks(false, false);
    }

    /**
     * Returns the server result on the network path, or a fresh OperationResult on the cache path.
     * A JSON error in either source instead returns code -1 with the unknown-error message and
     * leaves blocksCache as it was.
     */
    public OperationResult fetchBlocks(boolean useCache, boolean isAnalyticsEnabled) {
        Map<String, ProfileSection> actualBlocks = new LinkedHashMap<>();
        OperationResult result = new OperationResult();
        JSONArray blocksArr = null;

        if (useCache) {
            String cache = storage.getProfileStructure();
            // A missing or unparsable stored structure leaves blocksArr null, so only the asset
            // defaults load.
            if (cache != null) {
                try {
                    blocksArr = new JSONObject(cache).optJSONArray("blocks");
                } catch (Exception e) {
                }
            }
        } else {
            if (isAnalyticsEnabled) {
                analytics.logEvent("mapi_init_request");
            }
            result = api.initMapi();
            // Only a successful response is persisted, so the next cache-path call replays it; on
            // failure blocksArr stays null and the defaults still load.
            if (result.success) {
                storage.setProfileStructure(result.detail);
            }

            if (isAnalyticsEnabled) analytics.logEventAll("mapi_init_answer", analytics.buildPurchaseBundle(result));
            if (result.success) {
                blocksArr = result.extras.optJSONArray("blocks");
            }
        }

        try {
            // Read base content structure from default assets
            String structureJsonString = null;

            Configuration config = context.getResources().getConfiguration();
            LocaleList locales = config.getLocales();
            String language = locales.get(0).getLanguage();
            // For example, a device language of de reads blocks_de, and if readAssetJson returns
            // null for it, blocks_en is read instead.
            String localizedBlocksAsset = "blocks_" + language;
            structureJsonString = AppUtils.readAssetJson(context, localizedBlocksAsset);
            if (structureJsonString == null) {
                localizedBlocksAsset = "blocks_en";
                structureJsonString = AppUtils.readAssetJson(context, localizedBlocksAsset);
            }

            JSONObject defaultJsonObject = new JSONObject(structureJsonString);
            JSONArray defaultBlocks = defaultJsonObject.optJSONArray("blocks");
            if (defaultBlocks != null) {
                for (int i = 0; i < defaultBlocks.length(); i++) {
                    JSONObject mapiObj = defaultBlocks.getJSONObject(i);
                    if (mapiObj == null) {
                        continue;
                    }
                    String name = mapiObj.optString("name");
                    ProfileSection block = new ProfileSection(name);
                    parseBlock(actualBlocks, mapiObj, block);
                }
            }

            // Overwrite default entity properties with entities from server
            if (blocksArr != null) {
                for (int i = 0; i < blocksArr.length(); i++) {
                    JSONObject mapiObj = blocksArr.getJSONObject(i);
                    if (mapiObj == null) {
                        continue;
                    }
                    String name = mapiObj.optString("name");
                    // Server blocks merge into the asset block of the same name, and unknown names
                    // are appended after all asset blocks.
                    ProfileSection block = actualBlocks.containsKey(name) ? actualBlocks.get(name) : new ProfileSection(name);
                    parseBlock(actualBlocks, mapiObj, block);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new OperationResult(-1, context.getString(R.string.err_unknown), result.detail);
        }

        // Reached only when both sources parsed, so getBlocks never sees a half-built map.
        blocksCache = actualBlocks;
        return result;
    }
}
