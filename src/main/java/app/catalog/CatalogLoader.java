/*
 * Loads the app's server-supplied constant dictionary, taken from preferences or fetched through
 * ServerApi, and parses its covers, stickers, animations and gift sections into static lookup maps
 * shared by the whole process. loadConfig restores configJson and savedConfigJson from
 * preferences, schedules applyCachedConfig on taskExecutor, and, unless skipAnimations is set,
 * asks the api to load constants, payment services and the gift catalog asynchronously, passing
 * this loader. Each parse method builds its maps locally and replaces the static fields only after
 * the whole section is read. parseStickers also persists sticker sets through ActiveAndroid, and
 * parseAnimations blocks its thread while each non-silent animation request runs. The injected
 * context, taskExecutor and prefsStore must be set before methods that use them are called.
 */
package app.catalog;

import android.content.Context;

import com.activeandroid.sebbia.query.Select;
import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.api.ServerApi;
import app.cache.ImageCache;
import app.cache.ImageEntry;
import app.di.TaskExecutor;
import app.model.PhotoKey;
import app.sticker.Sticker;
import entries.UserEntry;
import app.api2.OperationResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.data.sticker.StickerSet;

import timber.log.Timber;

public class CatalogLoader {

    /**
     * Set from preferences by loadConfig and from the server by refreshConfig; parseCovers,
     * parseStickers and parseAnimations return without doing anything while it is null or lacks
     * their section key.
     */
    public static JSONObject configJson;
    /**
     * Holds the services dictionary, set from preferences by loadSavedConfig or from result.extras
     * by fetchConfigIfNeeded.
     */
    public static JSONObject savedConfigJson;
    /**
     * giftsById maps gift id to UserEntry for every gift with a valid id, hidden ones included;
     * giftSetsByCategory holds only gifts with show == 1, per category id.
     */
    public static Map giftsById = new TreeMap<>();
    public static Map giftSetsByCategory = new TreeMap<>();
    public static Map giftCategoryNames = new TreeMap<>();
    /**
     * After parseAnimations, animationsById and gifts (below) refer to the same map of animation
     * id to PhotoKey; findAnimation casts its values to PhotoKey.
     */
    public static Map animationsById = new TreeMap<>();
    public static Map animationCategories = new TreeMap<>();
    public static Map stickersById = new TreeMap<>();
    public static Map stickerSetsById = new TreeMap<>();
    /**
     * After parseCovers, coverBackgroundsById and coverList refer to the same background map.
     */
    public static Map coverBackgroundsById = new TreeMap<>();
    public static Map coverSetsById = new TreeMap<>();
    public static Map<Integer, ImageEntry> coverList = new TreeMap<>();
    public static Map gifts = new TreeMap<>();

    public TaskExecutor taskExecutor;
    public AppPreferences prefsStore;
    public Context context;

    /**
     * Stops a second parseAnimations run from starting while one is in progress; cleared on normal
     * completion, when animacat is missing, and when building a request throws.
     */
    private boolean animationsLoading = false;

    /**
     * A missing stored string leaves savedConfigJson as it was, and malformed JSON is swallowed
     * with the same result.
     */
    private void loadSavedConfig() {
        try {
            String json = prefsStore.getServicesDictionary();
            if (json != null) {
                savedConfigJson = new JSONObject(json);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Downloads the image into Glide's cache without showing it, so covers are ready when
     * displayed; parseCovers queues one such task per background.
     */
    private void preloadCoverImage(ImageEntry entry) {
        Glide.with(context).load(entry.toCacheKey())
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Re-parses sections of a configJson already in memory. Animations are parsed here only when
     * skipAnimations is true, which is the case in which loadConfig starts no network loads. Gifts
     * come from a separate stored dictionary; a parse error there is dropped, but the log line is
     * still written whenever a string was stored.
     */
    private void applyCachedConfig(boolean skipAnimations) {
        if (skipAnimations) {
            parseAnimations();
        }
        parseStickers();
        parseCovers();
        String giftJson = prefsStore.getGiftDictionary();
        if (giftJson != null) {
            try {
                parseGifts(new JSONObject(giftJson));
            } catch (Exception e) {
                // ignored
            }
            Timber.tag("TEST").v("Get constant dictionary from preferences");
        }
    }

    /**
     * Linear scan over all parsed animations; returns null when no photoId matches, including
     * before parseAnimations has filled the map.
     */
    public PhotoKey findAnimation(int animationId) {
        for (Object entry : animationsById.values()) {
            PhotoKey photo = (PhotoKey) entry;
            if (photo.photoId == animationId) {
                return photo;
            }
        }
        return null;
    }

    public void parseCovers() {
        if (configJson == null || !configJson.has("covers")) {
            return;
        }
        JSONObject data = configJson.optJSONObject("covers");
        JSONArray setsArray = data.optJSONArray("sets");
        // Set before the sets check, so a covers section without sets still updates the image
        // prefix.
        ImageCache.prefix = data.optString("img");

        if (setsArray == null) {
            return;
        }

        // Built locally and assigned to the static fields only at the end, so an early return
        // leaves the previous maps in place.
        Map backgrounds = new TreeMap();
        Map sets = new TreeMap();

        for (int i = 0; i < setsArray.length(); i++) {
            JSONObject set = setsArray.optJSONObject(i);
            if (set == null) {
                continue;
            }
            // optInt yields -1 when id is absent or not numeric; such a set is skipped together
            // with all its backgrounds.
            int setId = set.optInt("id", -1);
            JSONArray bgArray = set.optJSONArray("background");
            if (setId < 0) {
                continue;
            }
            ImageCache cache = new ImageCache(setId);
            if (bgArray != null) {
                for (int j = 0; j < bgArray.length(); j++) {
                    JSONObject bg = bgArray.optJSONObject(j);
                    if (bg == null) {
                        continue;
                    }
                    int bgId = bg.optInt("id", -1);
                    if (bgId < 0) {
                        continue;
                    }
                    ImageEntry entry = new ImageEntry(bgId, setId);
                    cache.addEntry(entry);
                    // A background id repeated across sets is overwritten here by the later one,
                    // while each set's own ImageCache still keeps its entry.
                    backgrounds.put(bgId, entry);
                    // Preloads are queued while parsing continues; parsing does not wait for them.
                    taskExecutor.execute(() -> preloadCoverImage(entry));
                }
            }
            sets.put(setId, cache);
        }

        coverBackgroundsById = backgrounds;
        coverList = backgrounds;
        coverSetsById = sets;
    }

    /**
     * Missing or malformed sections are tolerated: a null root does nothing, and a missing giftcat
     * still updates the image bases but keeps the old gift maps.
     */
    public void parseGifts(JSONObject root) {
        if (root == null) {
            return;
        }
        // costcat maps string keys to integer costs, turned here into Integer keys:
        // {"costcat":{"3":50}} gives costMap {3=50}.
        JSONObject costCat = root.optJSONObject("costcat");
        JSONArray keys = costCat == null ? null : costCat.names();
        Map costMap = new HashMap();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            Integer key = keys.optInt(i);
            int value = costCat.optInt(String.valueOf(key));
            costMap.put(key, value);
        }
        JSONArray giftCat = root.optJSONArray("giftcat");
        // optString returns an empty string for a missing key, so an absent image base is stored
        // as empty.
        UserEntry.setTitle(0, root.optString("img_small"));
        UserEntry.setTitle(1, root.optString("img_big"));
        UserEntry.setTitle(2, root.optString("img_huge"));

        if (giftCat == null) {
            return;
        }

        Map gifts = new TreeMap();
        Map categoryGifts = new TreeMap();
        Map categoryNames = new TreeMap();

        for (int i = 0; i < giftCat.length(); i++) {
            JSONObject entry = giftCat.optJSONObject(i);
            if (entry == null) continue;
            int categoryId = entry.optInt("id", -1);
            String categoryName = entry.optString("name", "");
            JSONArray giftArray = entry.optJSONArray("gifts");
            if (categoryId < 0) {
                continue;
            }
            ArrayList visibleGifts = new ArrayList();
            if (giftArray != null) {
                for (int j = 0; j < giftArray.length(); j++) {
                    JSONObject giftJson = giftArray.optJSONObject(j);
                    if (giftJson == null) continue;
                    int giftId = giftJson.optInt("id", -1);
                    String giftName = giftJson.optString("name", "");
                    // A missing show value reads as 0, so such a gift is kept in giftsById but
                    // left out of its category list.
                    int show = giftJson.optInt("show");
                    int costKey = giftJson.optInt("cost");
                    if (giftId < 0) continue;

                    // costMap.get gives null when the gift's cost key is not in costcat; a gift
                    // with "cost":7 and no "7" in costcat is built with a null cost.
                    UserEntry userEntry = new UserEntry(giftId, giftName, show, categoryId, (Integer) costMap.get(costKey));
                    gifts.put(giftId, userEntry);
                    if (show == 1) {
                        visibleGifts.add(userEntry);
                    }
                }
            }
            // A category whose gifts are all hidden or invalid still gets an empty list and its
            // name.
            categoryGifts.put(categoryId, visibleGifts);
            categoryNames.put(categoryId, categoryName);
        }

        giftsById = gifts;
        giftSetsByCategory = categoryGifts;
        giftCategoryNames = categoryNames;
    }

    /**
     * Fetches only when no services dictionary is stored yet.
     */
    public void fetchConfig(ServerApi api) {
        fetchConfigIfNeeded(api, false);
    }

    /**
     * On success, result.extras becomes savedConfigJson and result.detail is persisted; a failed
     * result leaves both unchanged, and an exception is reported to Crashlytics instead of
     * propagating.
     */
    public void fetchConfigIfNeeded(ServerApi api, boolean forceRefresh) {
        String json = prefsStore.getServicesDictionary();
        if (!forceRefresh && json != null) {
            return;
        }

        try {
            OperationResult result = api.fetchMapiService();
            if (result.success) {
                savedConfigJson = result.extras;
                prefsStore.setServicesDictionary(result.detail);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void parseStickers() {
        if (configJson == null || !configJson.has("sticks")) {
            return;
        }
        JSONObject data = configJson.optJSONObject("sticks");
        JSONArray setsArray = data.optJSONArray("sets");

        // These URL bases are updated even when the section has no sets array.
        StickerSet.img_sticker_url_base = data.optString("img_stick");
        StickerSet.img_stickerset_url_base = data.optString("img_set");
        StickerSet.img_stickerset_panel_icon_url_base = data.optString("img_setico");

        if (setsArray == null) {
            return;
        }

        Map stickers = new TreeMap();
        Map setsById = new TreeMap();

        for (int i = 0; i < setsArray.length(); i++) {
            JSONObject set = setsArray.optJSONObject(i);
            if (set == null) {
                continue;
            }
            int setId = set.optInt("id", -1);
            String setName = set.optString("name", "");
            // Any nonzero "new" value marks the set as new.
            boolean isNew = set.optInt("new", 0) != 0;
            int cost = set.optInt("cost", 0);
            JSONArray stickerArray = set.optJSONArray("set");
            if (setId < 0) {
                continue;
            }

            // An already stored set is reused and has its fields updated, so save() below writes
            // to the loaded record instead of creating another one.
            StickerSet stickerSet = (StickerSet) new Select().from(StickerSet.class)
                    .where("stickerSetId = ?", setId).executeSingle();
            if (stickerSet == null) {
                stickerSet = new StickerSet(setId, setName, isNew, cost);
            } else {
                stickerSet.stickerSetName = setName;
                stickerSet.isNew = isNew;
                stickerSet.cost = cost;
            }

            if (stickerArray != null) {
                for (int j = 0; j < stickerArray.length(); j++) {
                    JSONObject sticker = stickerArray.optJSONObject(j);
                    if (sticker == null) continue;
                    int stickerId = sticker.optInt("id", -1);
                    int x = sticker.optInt("x");
                    int y = sticker.optInt("y");
                    if (stickerId < 0) continue;
                    Sticker stickerEntry = new Sticker(stickerId, setId, x, y);
                    stickerSet.addSticker(stickerEntry);
                    stickers.put(stickerId, stickerEntry);
                    // Only a valid sticker at index 0 sets the preview URL; if that element is
                    // skipped, no later sticker sets it in this loop.
                    if (j == 0) {
                        stickerSet.setFirstStickerUrl(stickerEntry.buildUrl());
                    }
                }
            }

            setsById.put(setId, stickerSet);
            // Each set is written to the database on the calling thread as it is parsed.
            stickerSet.save();
        }

        stickersById = stickers;
        stickerSetsById = setsById;
    }

    public void parseAnimations() {
        if (configJson == null || !configJson.has("animations")) {
            return;
        }
        // Once animationsById holds entries, later calls do nothing; a run that produced an empty
        // map lets the next call parse again.
        if (animationsLoading || !animationsById.isEmpty()) {
            return;
        }
        animationsLoading = true;
        JSONObject data = configJson.optJSONObject("animations");
        PhotoKey.sessionPrefix = data.optString("img");
        PhotoKey.photoPrefix = data.optString("anim");
        JSONArray catArray = data.optJSONArray("animacat");
        if (catArray == null) {
            animationsLoading = false;
            return;
        }

        Map photosById = new TreeMap();
        Map photosByCategory = new TreeMap();
        // One client serves the whole run, with a 30 s connect and 60 s read timeout per request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .followSslRedirects(true)
                .build();

        for (int i = 0; i < catArray.length(); i++) {
            JSONObject category = catArray.optJSONObject(i);
            if (category == null) continue;
            int categoryId = category.optInt("category", -1);
            JSONArray animations = category.optJSONArray("animations");
            if (categoryId < 0) continue;
            ArrayList photos = new ArrayList();
            if (animations != null) {
                for (int j = 0; j < animations.length(); j++) {
                    JSONObject anim = animations.optJSONObject(j);
                    if (anim == null) continue;
                    int animId = anim.optInt("id", -1);
                    int price = anim.optInt("price", -1);
                    int gold = anim.optInt("gold", -1);
                    boolean active = anim.optBoolean("active", false);
                    boolean silent = anim.optBoolean("silent", false);
                    // active defaults to false, so an animation without "active":true is skipped;
                    // missing price or gold are kept as -1.
                    if (!active || animId < 0) continue;

                    PhotoKey photo = new PhotoKey(animId, price, gold, silent, categoryId);
                    // The PhotoKey is stored before its URL is fetched; the response callback
                    // fills photo.url afterwards.
                    photosById.put(animId, photo);
                    photos.add(photo);

                    // Blocks until the animation download finishes
                    AtomicBoolean waiting = new AtomicBoolean(false);
                    // Silent animations send no request, so waiting stays false and the loop below
                    // exits at once.
                    if (!silent) {
                        Call call;
                        try {
                            // If building the request throws, for example because avatarKey() is
                            // not a valid URL, the loading flag is cleared before rethrowing so a
                            // later call can try again.
                            call = client.newCall(new Request.Builder().url(photo.avatarKey()).build());
                        } catch (RuntimeException e) {
                            animationsLoading = false;
                            throw e;
                        }
                        // Set only after the call exists and before it is enqueued, so the wait
                        // loop cannot pass before the callback runs.
                        waiting.set(true);
                        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On failure photo.url is left unchanged.
                                waiting.set(false);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    response.code();
                                    response.message();
                                    // The body is read before the success check, so an error
                                    // response's body is read and then discarded.
                                    String url = response.body().string();
                                    // The body text of a successful response becomes the animation's URL.
                                    if (response.isSuccessful()) {
                                        photo.url = url;
                                    }
                                } catch (Exception e) {
                                    // ignored
                                }
                                // Cleared after the try/catch, so a failed body read still
                                // releases the wait loop.
                                waiting.set(false);
                            }
                        });
                    }
                    // Polls every 300 ms; because of this wait, requests run one after another,
                    // and an interrupt during sleep is swallowed and waiting continues.
                    while (waiting.get()) {
                        try {
                            Thread.sleep(300);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            }
            // A category with no active animations is still present with an empty list.
            photosByCategory.put(categoryId, photos);
        }

        animationsById = photosById;
        gifts = photosById;
        animationCategories = photosByCategory;
        animationsLoading = false;
    }

    /**
     * If the stored constant dictionary fails to parse, the exception skips loadSavedConfig and
     * the background parse as well.
     */
    public void loadConfig(ServerApi api, boolean skipAnimations) {
        try {
            String json = prefsStore.getConstDictionary();
            if (json != null) {
                configJson = new JSONObject(json);
                // configJson is assigned before the task is queued, so the task parses the
                // dictionary just read.
                taskExecutor.execute(() -> applyCachedConfig(skipAnimations));
                Timber.tag("TEST").v("Get constant dictionary from preferences");
            }
            loadSavedConfig();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The network loads start only when skipAnimations is false, even if reading the cache
        // failed above.
        if (!skipAnimations) {
            Timber.tag("TEST").i("about to call getConstantDictionaryAsync()");
            api.loadConstantsAsync(this, taskExecutor);
            Timber.tag("TEST").i("about to call getServiceListDictionaryAsync()");
            api.queueFetchPaymentServices();
            Timber.tag("TEST").i("about to call getGiftCatAsync()");
            api.loadGiftCatalogLater(this, taskExecutor);
        }
    }

    /**
     * Constants are refetched only when none are loaded or they lack "proof"; the JSON is parsed
     * before it is persisted, so an invalid response changes neither. fetchConfig then fetches
     * services only if none are stored.
     */
    public void refreshConfig(ServerApi api) {
        if (configJson == null || !configJson.has("proof")) {
            try {
                OperationResult result = api.fetchConstants();
                if (result.success) {
                    String json = result.detail;
                    configJson = new JSONObject(json);
                    prefsStore.setConstDictionary(json);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        fetchConfig(api);
    }
}
