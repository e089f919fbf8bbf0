/*
 * Holds the profile data shared by user types: @Column fields persisted through ActiveAndroid,
 * plus in-memory profile blocks, a main album, further albums and interests. updateUserData fills
 * the object from a server JSON object. It copies the scalar fields, rebuilds profile blocks
 * against the section definitions from BlockManager, orders them by blockPosition, and then
 * refreshes the main album and interests. saveUser writes albums, blocks and attributes, deleting
 * rows whose outDated flag was left set during parsing. initORMData reads albums and blocks back
 * from the database. Static helpers pull formatted values out of particular blocks.
 */
package ru.zendavex.data.user;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.query.Delete;

import app.util.AppUtils;
import app.api2.OperationResult;
import app.blocks.BlockManager;
import app.blocks.ProfileSection;
import app.blocks.UserBlockField;
import app.category.Category;
import app.profile2.UserBlockRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;

@Keep
abstract public class AbstractUser extends Model implements Serializable {
    private static final String TAG = "AbstractUser";
    /**
     * These values are compared with sexId when updateUserData fills an empty "m_pol" attribute.
     */
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    // порядок блоков профиля
    public static String[] blockPosition = {
            "find",
            "about",
            "meet",
            "personal",
            "type",
            "me",
            "self",
            "balance",
            "filter"
    };

    // атрибуты пользователя
    @Column(name = "avatarURL")
    public String avatarURL = null;
    /**
     * Id of the avatar photo within mainAlbum, taken by initMainAlbum from the photo at "ava_idx".
     * It is used to look up the photo whose URL becomes avatarURL.
     */
    @Column(name = "avatarPhotoIndex")
    public int avatarPhotoId = 0;
    /**
     * Position of the avatar in mainAlbum.photos. getSortedPhotoList moves the photo at this index
     * to the front.
     */
    @Column(name = "avatarIndex")
    public int avatarIndex = 0;
    @Column(name = "name")
    public String name = null;
    @Column(name = "age")
    public int age = -1;
    /**
     * Not a column. getLocationName recomputes it on every call.
     */
    public String locationName = "";
    @Column(name = "countryId")
    public int countryId = 0;
    @Column(name = "regionId")
    public int regionId = 0;
    @Column(name = "cityId")
    public int cityId = 0;
    @Column(name = "countryName")
    public String countryName = "";
    @Column(name = "regionName")
    public String regionName = "";
    @Column(name = "cityName")
    public String cityName = "";
    @Column(name = "sexId")
    public int sexId = -1;
    @Column(name = "isStar")
    public boolean isStar = false;
    @Column(name = "vip")
    public boolean isVip = false;
    @Column(name = "lastvisit")
    public long lastvisit = 0;
    @Column(name = "intim")
    public int intim = 0;
    @Column(name = "orientId")
    public int orientId = -1;
    @Column(name = "distance")
    public long distance = 0;
    @Column(name = "likes")
    public int likes = -1;
    @Column(name = "birth")
    public String birth = "";
    @Column(name = "status")
    public String status = "";
    @Column(name = "currentAppClientId")
    public int currentAppClientId;
    @Column(name = "map_x")
    public int map_x;
    @Column(name = "map_y")
    public int map_y;
    @Column(name = "zodiac")
    public int zodiac;
    @Column(name = "nick")
    public String nick;
    @Column(name = "karma")
    public int karma;
    /**
     * Both login and uid are unique with REPLACE. Saving a user whose login or uid matches an
     * existing row replaces that row instead of failing.
     */
    @Column(name = "login", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String login;
    @Column(name = "uid", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long uid;
    @Column(name = "hasGifts")
    public boolean hasGifts;

    /**
     * Keyed by block name. updateUserData rebuilds it in blockPosition order, and the methods here
     * swap in a whole new map rather than editing it in place.
     */
    protected Map<String, UserBlock> profileBlocks = new LinkedHashMap<>();
    /**
     * The main album is held apart from albums. initORMData sorts loaded albums between the two by
     * their isMain flag.
     */
    public Album mainAlbum = new Album(true);
    public List<Album> albums = new ArrayList<>();

    public boolean isORMInitializated = false;

    @Column(name = "lanraVoAvatarURL")
    public String lanraVoAvatarURL = null;
    @Column(name = "isVideoCallRecieveEnabled")
    public boolean isVideoCallRecieveEnabled = false;

    @Column(name = "proofNumber")
    public int proofNumber = 0;
    @Column(name = "proofPassed")
    public boolean proofPassed = false;

    /**
     * Filled from the "translation" key and not persisted.
     */
    public String streamChannelId = null;

    // галлерея
    public String galleryPhoto = "";
    public String galleryNotice = "";
    public boolean galleryBigPhoto = false;

    public int diamondCount = 0;
    public int likesCount = 0;
    public int presentCount = 0;

    // интересы
    public Category interest = new Category();
    public List<Category> interestList = new ArrayList<>();

    public boolean streamFavorite = false;

    public boolean forceDiffUpdate = false;

    public boolean isBigTile = false;


    // ---------------------------------------------------------------------------------------------

    public String getActivity()
    {
        return getActivity(this);
    }

    public String getAgeAsString()
    {
        return String.valueOf(this.age);
    }

    /**
     * Formats one attribute for display. It looks up the field definition in BlockManager and the
     * user's block, then formats the stored attribute with the field. If nothing usable results,
     * it returns the "not set" string resource. Any exception is printed and also leads to that
     * fallback, for example when the block name is unknown to BlockManager and the chained get
     * fails.
     */
    public String getAttStringValue(Context context, String blockName, String attr)
    {
        String value = "";
        try
        {
            UserBlockField field = BlockManager.getBlocks().get(blockName).getFields().get(attr);

            UserBlock block = this.getBlocksMap().get(blockName);

            if (block != null && field != null)
            {
                UserBlockAttr p = block.getAttribut(attr);

                // A field the user never filled is formatted as the value "0" instead of being
                // skipped.
                if (p == null)
                    p = new UserBlockAttr(attr, String.valueOf(0));

                value = field.formatValue(this, p);
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        // This covers both an empty formatted value and a lookup that failed above.
        if (value == null || value.isEmpty())
            value = context.getString(R.string.str_not_set_value);

        return value;
    }

    /**
     * Derives a variant URL from avatarURL. If the URL contains "@", its last "@" becomes "m_";
     * otherwise its last "b_" becomes "m_". For example, ".../b_123.jpg" gives ".../m_123.jpg". A
     * null or empty URL, or the literal text "null", gives null.
     */
    public String getAvatar()
    {
        if (this.avatarURL == null || this.avatarURL.length() <= 0 || "null".equals(this.avatarURL))
            return null;

        else if (this.avatarURL.contains("@"))
            return AppUtils.replaceLast(this.avatarURL, "@", "m_");

        else
            return AppUtils.replaceLast(this.avatarURL, "b_", "m_");
    }

    /**
     * Wraps avatarURL in a new Photo with the fixed id 1. The URL is not looked up in any album.
     */
    public Photo getAvatarAsPhoto()
    {
        Photo photo = new Photo();
        photo.mUrl = this.avatarURL;
        photo.id = 1;
        return photo;
    }

    /**
     * If the URL contains "@", its last "@" becomes "b_"; a URL without "@" is returned unchanged.
     * Unlike getAvatar, the text "null" is not treated as missing.
     */
    public String getBigAvatar()
    {
        if (this.avatarURL == null || this.avatarURL.length() <= 0)
            return null;
        else if (this.avatarURL.contains("@"))
            return AppUtils.replaceLast(this.avatarURL, "@", "b_");
        return this.avatarURL;
    }

    /**
     * Parses the raw attribute value as an int. This happens only when the block, the attribute
     * and the attribute's field definition in BlockManager all exist. Anything missing, or a
     * non-numeric value such as "abc", gives 0.
     */
    public int getBlockAttrIntValue(String blockName, String attrName)
    {
        int value = 0;
        UserBlock block = getBlocksMap().get(blockName);
        if (block != null)
        {
            UserBlockAttr attr = block.getAttributesMap().get(attrName);
            if (attr != null)
            {
                ProfileSection blockInfo = BlockManager.getBlocks().get(block.name);
                if (blockInfo != null)
                {
                    UserBlockField attribute = blockInfo.getFields().get(attr.name);
                    if (attribute != null)
                    {
                        try
                        {
                            value = Integer.parseInt(attr.mValue);
                        }
                        catch (NumberFormatException ignored)
                        {
                        }
                    }
                }
            }
        }
        return value;
    }

    public String getBlockAttrValue(String blockName, String attrName)
    {
        return getBlockAttrValue(blockName, attrName, false);
    }

    /**
     * Returns a new list, so callers can change it without touching profileBlocks. The UserBlock
     * objects inside it are the same instances.
     */
    public ArrayList<UserBlock> getBlocks()
    {
        return new ArrayList<>(profileBlocks.values());
    }

    /**
     * Returns the live map, so changes made through it change this user's blocks.
     */
    public Map<String, UserBlock> getBlocksMap()
    {
        return profileBlocks;
    }

    /**
     * City takes priority over region, and with neither the result is empty. The result is also
     * stored in locationName.
     */
    public String getLocationName()
    {
        if (!TextUtils.isEmpty(this.cityName))
            locationName = this.cityName;
        else if (!TextUtils.isEmpty(regionName))
            locationName = this.regionName;
        else
            locationName = "";

        return locationName;
    }

    public String getSelfWr()
    {
        return getSelfWr(this);
    }

    public List<Photo> getSortedPhotoList(int startIndex)
    {
            return getSortedPhotoList(true, startIndex);
    }

    /**
     * Copies mainAlbum.photos, optionally moves the avatar photo to the front, then drops the
     * first startIndex entries. For photos [A,B,C,D] with avatarIndex 2 and startIndex 1, the
     * reordering gives [C,A,B,D] and the result is [A,B,D]. If avatarIndex is not below the photo
     * count, the result is empty even when photos exist.
     */
    public List<Photo> getSortedPhotoList(boolean updateList, int startIndex)
    {
        List<Photo> list = new ArrayList<>();
        if (this.mainAlbum == null)
            return list;
        if (this.avatarIndex < this.mainAlbum.photos.size())
        {
            list = new ArrayList<>(this.mainAlbum.photos);
            if (updateList)
            {
                Photo avatar = list.get(this.avatarIndex);
                list.remove(this.avatarIndex);
                list.add(0, avatar);
            }
            if (startIndex > 0)
            {
                int size = list.size();
                if (size - startIndex > 0)
                    list = list.subList(startIndex, list.size());
                else
                    list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * A null status renders as empty text. Otherwise the trimmed status is parsed as HTML, so tags
     * in it become styling.
     */
    public Spanned getStatus()
    {
        Spanned spanned;
        if (status == null)
            spanned = Html.fromHtml("");
        else
            spanned = Html.fromHtml(status.trim());
        return spanned;
    }

    /**
     * Merges the "albums" array into albums by id. Every existing album is first marked outDated.
     * Each JSON album is then matched by "id" (0 when missing), reinitialised or created and
     * appended, and unmarked. Albums still marked afterwards were absent from the JSON, and
     * saveUser deletes them. Without an "albums" key nothing changes.
     */
    public void initAllAlbums(JSONObject object) {
        JSONArray newAlbums = object.optJSONArray("albums");
        if (newAlbums != null) {
            for (Album album : albums) {
                album.outDated = true;
            }

            int count = newAlbums.length();

            for (int i = 0; i < count; i++) {
                JSONObject jsonAlbum = newAlbums.optJSONObject(i);
                int id = jsonAlbum.optInt("id", 0);
                boolean find = false;
                Album album = new Album(false);
                for (Album al : albums) {
                    if (al.id == id) {

                        find = true;
                        album = al;
                        break;
                    }
                }
                album.init(jsonAlbum);
                album.outDated = false;

                if (!find)
                    albums.add(album);
            }
        }
    }

    /**
     * Reads photos from "foto", or from "photos" when "foto" is missing, and the avatar position
     * from "ava_idx" (default 0). avatarIndex and avatarPhotoId change only when the array has an
     * entry at that position; for example, ava_idx 3 with two photos keeps the old values.
     * avatarURL is replaced only when a photo with avatarPhotoId exists in the reloaded album.
     */
    public void initMainAlbum(JSONObject object)
    {
        JSONArray fotos = object.optJSONArray("foto");
        if (fotos == null)
            fotos = object.optJSONArray("photos");

        if (fotos != null)
        {
            int idx = object.optInt("ava_idx", 0);
            if (fotos.length() > idx)
            {
                this.avatarIndex = idx;
                JSONObject ava = fotos.optJSONObject(idx);
                if (ava != null)
                    this.avatarPhotoId = ava.optInt("id");
            }

            // The whole response object, not just the photo array, is passed to the album's init.
            this.mainAlbum.init(object);

            if (mainAlbum.photos.size() > 0)
            {
                Photo avatar = mainAlbum.getPhotoById(this.avatarPhotoId);
                if (avatar != null)
                    avatarURL = avatar.mUrl;
            }
        }
    }

    /**
     * Rebuilds albums and profile blocks from rows linked to this model. The link column is "user"
     * for a User and "otherUser" otherwise. Loaded albums replace albums only when at least one
     * exists, and the one with isMain set becomes mainAlbum. Loaded blocks are merged by name over
     * the current map: a block already in memory is replaced by its stored copy, and other
     * in-memory blocks stay.
     */
    public void initORMData()
    {
                ArrayList<Album> newAlbumList = new ArrayList<>();
                String tableField = "otherUser";
                if (AbstractUser.this instanceof User)
                    tableField = "user";


                List<Album> albumList = getMany(Album.class, tableField);
                if (albumList != null && !albumList.isEmpty())
                {
                    for (Album album : albumList)
                    {
                        // Each loaded album, like each block below, loads its own children before
                        // it is used.
                        album.initORMData();
                        if (album.isMain)
                        {
                            mainAlbum = album;
                        }
                        else
                            newAlbumList.add(album);
                    }
                    albums = newAlbumList;
                }

                Map<String, UserBlock> blockMap = new LinkedHashMap<>(profileBlocks);

                String tableField2 = "otherUser";
                if (AbstractUser.this instanceof User)
                    tableField2 = "user";

                List<UserBlock> userBlockList = getMany(UserBlock.class, tableField2);
                if (userBlockList != null && userBlockList.size() > 0)
                    for (UserBlock block : userBlockList)
                    {
                        blockMap.put(block.name, block);
                        block.initORMData();
                    }

                profileBlocks = blockMap;
    }

    public void initUserInterests(JSONObject object)
    {
        // The "tags" array may hold JSON objects or plain strings.
        JSONArray array = object.optJSONArray("tags");
        initUserInterestsArray(array);
    }

    /**
     * Objects become Category(objData), and non-empty strings become Category(text, 11). Other
     * entries are dropped. The result replaces interestList entirely.
     */
    private void initUserInterestsArray(JSONArray array)
    {
        List<Category> categoryList = new ArrayList<>();

        for (int c = 0; c < array.length(); c++)
        {
            JSONObject objData = array.optJSONObject(c);
            if (objData != null)
                categoryList.add(new Category(objData));
            else
            {
                String strDefault = array.optString(c);
                if (!TextUtils.isEmpty(strDefault))
                    categoryList.add(new Category(strDefault, 11));
            }
        }

        this.interestList = categoryList;
    }

    /**
     * Each string becomes a category with its position as the second argument. For example,
     * ["a","b"] gives Category("a", 0) and Category("b", 1).
     */
    private void initUserInterestsArray(ArrayList<String> interests)
    {
        List<Category> categoryList = new ArrayList<>();

        for (int c = 0; c < interests.size(); c++)
        {
            String strDefault = interests.get(c);
            categoryList.add(new Category(strDefault, c));
        }

        this.interestList = categoryList;
    }

    public boolean isFromRussia()
    {
        // True only when countryId is 3159.
        return this.countryId == 3159;
    }

    /**
     * Saves mainAlbum, then the other albums, then profile blocks and their attributes, linking
     * each to this model through user or otherUser. Rows flagged outDated are deleted by _id and
     * removed from the in-memory collections. albums and profileBlocks are then replaced by what
     * remains. The model's own columns are not saved here.
     */
    public void saveUser()
    {
        boolean isUser = (this instanceof User);

        // фотка
        if (this instanceof User)
            mainAlbum.user = (User) this;
        else
            mainAlbum.otherUser = (OtherUser) this;
        mainAlbum.saveAlbum();

        // Очистить лишние альбомы
        List<Album> needToSaveAlbums = new ArrayList<>(albums);
        List<Album> outDateAlbums = new ArrayList<>();
        for (Album album : needToSaveAlbums)
        {
            if (album != null && album.outDated)
                outDateAlbums.add(album);
        }

        for (Album album : outDateAlbums)
        {
            new Delete().from(Album.class).where("_id = ?", album.getId()).execute();
            needToSaveAlbums.remove(album);
        }

        for (Album album : needToSaveAlbums)
        {
            if (isUser)
                album.user = (User) this;
            else
                album.otherUser = (OtherUser) this;
            album.saveAlbum();
        }
        albums = needToSaveAlbums;

        // Блоки профиля
        Map<String, UserBlock> needToSaveBlocks = new LinkedHashMap<>(profileBlocks);
        List<UserBlock> outDateBlocks = new ArrayList<>();
        for (UserBlock block : needToSaveBlocks.values())
        {
            if (block.outDated)
                outDateBlocks.add(block);
        }

        for (UserBlock block : outDateBlocks)
        {
            new Delete().from(UserBlock.class).where("_id = ?", block.getId()).execute();
            needToSaveBlocks.remove(block.name);
        }

        for (UserBlock block : needToSaveBlocks.values())
        {
            // Only a block with no row yet gets its owner set and is saved. Existing blocks keep
            // their stored row and owner, and only their attributes are written below.
            if (block.getId() == null)
            {
                if (isUser)
                    block.user = (User) this;
                else
                    block.otherUser = (OtherUser) this;

                block.save();
            }

            List<UserBlockAttr> outDateAttributes = new ArrayList<>();
            // Outdated attributes are found in a copy, so removing them from the live map below
            // does not disturb the iteration.
            Map<String, UserBlockAttr> attrs = new HashMap<>(block.getAttributesMap());
            ArrayList<UserBlockAttr> attributes = new ArrayList<>(attrs.values());
            for (UserBlockAttr attr : attributes)
            {
                if (attr.outDated)
                {
                    outDateAttributes.add(attr);
                }
            }

            for (UserBlockAttr attr : outDateAttributes)
            {
                new Delete().from(UserBlockAttr.class).where("_id = ?", attr.getId()).execute();
                block.getAttributesMap().remove(attr.name);
            }

            for (UserBlockAttr attr : new ArrayList<>(block.getListAttr()))
            {
                // Attributes with a null value, or an empty one that has no row yet, are not
                // written, though they stay in the block's map.
                if (attr.getValue() == null || (attr.getValue().isEmpty() && attr.getId() == null))
                    continue;

                attr.userBlock = block;
                attr.save();
            }
        }

        profileBlocks = needToSaveBlocks;
    }

    public void setStatus(String statusData)
    {
        // statusData must not be null; the status is stored trimmed.
        status = statusData.trim();
    }

    // данные от сервера
    public OperationResult updateUserData(JSONObject object)
    {
        // A non-zero errno returns an error result carrying the server's "error" text, or a fixed
        // fallback message when none is given, and leaves the user unchanged. Otherwise every
        // field below is overwritten. Missing keys fall back to the opt defaults, so a key absent
        // from the response resets its field instead of keeping the old value.
        String serverResponse = object.toString();
        int errno = object.optInt("errno");
        if (errno != 0)
        {
            String error = object.optString("error");
            if (error == null || error.length() == 0)
            {
                error = "Не удалось загрузить данные пользователя. Повторите попытку позже.";
            }
            return new OperationResult(errno, error, serverResponse);

        }

        this.login = object.optString("login", "");
        // setUID() runs only when "uid" is absent or null, and needs login to be assigned on the
        // line above. When "uid" is absent, the uid becomes the CRC32 of the login.
        this.uid = !object.isNull("uid") ? object.optLong("uid") : setUID();
        // optString with no default gives an empty string for a missing key. A missing "foto",
        // "name", "birth", "nick" or "avaurl" therefore becomes "".
        this.avatarURL = object.optString("foto");
        this.name = object.optString("name");
        this.likes = object.optInt("own_like");
        this.sexId = object.optInt("sex");
        this.age = object.optInt("age");
        this.zodiac = object.optInt("zodiac");
        this.currentAppClientId = object.optInt("client");

        this.countryId = object.optInt("country");
        this.regionId = object.optInt("region");
        this.cityId = object.optInt("city");

        this.countryName = object.optString("country_n", "");
        this.regionName = object.optString("region_n", "");
        this.cityName = object.optString("city_n","");

        this.intim = object.optInt("intim");
        this.isStar = object.optInt("elite") != 0;
        this.isVip = object.optInt("vip") != 0;
        this.birth = object.optString("birth");
        // orientId defaults to 1 when "orient" is missing, unlike most ints here, which default to
        // 0.
        this.orientId = object.optInt("orient", 1);
        this.status = object.optString("status", "");
        this.hasGifts = object.optInt("gifts", 0) != 0;
        this.map_x = object.optInt("map_x", 0);
        this.map_y = object.optInt("map_y", 0);
        this.karma = object.optInt("karma", 0);
        this.nick = object.optString("nick");
        this.lanraVoAvatarURL = object.optString("avaurl");

        this.streamChannelId = object.optString("translation");
        this.galleryPhoto = object.optString("gal_foto", "");
        this.galleryNotice = object.optString("gal_notice", "");

        // The server sends a disable flag, so the value is inverted: 0 means calls are allowed.
        // When the key is absent, the default is derived from the current field, so the field
        // keeps its state. For example, a current true gives the default 0, which maps back to
        // true.
        this.isVideoCallRecieveEnabled = object.optInt("is_disable_income_call", isVideoCallRecieveEnabled ? 0 : 1) == 0;

        // номер профиля для подтверждения (proofnum)
        this.proofNumber = object.optInt("proofnum", 1);
        // 0/1 подтверждён ли профиль (proof)
        this.proofPassed = object.optInt("proof", 0) != 0;

        Map<String, ProfileSection> blockInfos = BlockManager.getBlocks();
        JSONObject blocks = object.optJSONObject("blocks");
        Map<String, UserBlock> tempProfileBlocks = new LinkedHashMap<>();
        // Existing UserBlock objects are reused by name. Saved blocks and attributes therefore
        // keep their ids and are updated rather than re-created.
        Map<String, UserBlock> oldProfileBlocks = new LinkedHashMap<>(profileBlocks);

        // With no "blocks" object, the temporary map stays empty and profileBlocks ends up empty.
        // The old blocks are not marked outDated in that case.
        if (blocks != null)
        {
            // The loop below clears this flag on every block that BlockManager defines. Old blocks
            // outside those definitions keep it and are left out of the new map.
            for (UserBlock block : oldProfileBlocks.values())
            {
                block.outDated = true;
            }

            // One block is produced for every section that BlockManager defines, even when the
            // JSON lacks that block; all its fields then get empty values.
            for (ProfileSection blockInfo : blockInfos.values())
            {
                JSONObject blockJSON = blocks.optJSONObject(blockInfo.name);
                UserBlock userBlock;
                if (oldProfileBlocks.containsKey(blockInfo.name))
                    userBlock = oldProfileBlocks.get(blockInfo.name);
                else
                    userBlock = new UserBlock(blockInfo.name);
                userBlock.outDated = false;

                // Each defined field clears the flag again as it is set. Attributes that are not
                // among the section's fields stay outDated, and saveUser deletes them.
                for (UserBlockAttr blockAttr : userBlock.getAttributesMap().values())
                {
                    blockAttr.outDated = true;
                }

                String value;
                for (UserBlockField attr : blockInfos.get(blockInfo.name).getFields().values())
                {
                    // A field missing from the block's JSON gets an empty value, which overwrites
                    // the stored one. saveUser writes an empty value only over an attribute
                    // that already has a row.
                    if (blockJSON != null && blockJSON.has(attr.title))
                        value = blockJSON.optString(attr.title, null);
                    else
                        value = "";

                    if (value == null)
                        continue;

                    // For the "disabled" field, the block is enabled only when the value is "0".
                    // The value is also stored as an ordinary attribute.
                    if ("disabled".equals(attr.title))
                    {
                        userBlock.setEnable("0".equals(value));
                    }

                    UserBlockAttr blockAttr;
                    if (userBlock.getAttributesMap().containsKey(attr.title))
                    {
                        blockAttr = userBlock.getAttributesMap().get(attr.title);
                        blockAttr.setValue(value);
                    }
                    else
                        blockAttr = new UserBlockAttr(attr.title, value);

                    // An empty "m_pol" is filled with 2 (SEX_WOMAN's value) when sexId is SEX_MAN,
                    // and with 1 otherwise, including the unset sexId of -1.
                    if ("m_pol".equals(blockAttr.name) && value.isEmpty())
                        blockAttr.setValue(String.valueOf((sexId == SEX_MAN) ? 2 : 1));

                    blockAttr.outDated = false;
                    userBlock.put(blockAttr);
                }
                tempProfileBlocks.put(blockInfo.name, userBlock);
            }
        }

        Map<String, UserBlock> userBlocks = new LinkedHashMap<>();
        // Only names listed in blockPosition survive, in that order. A section that BlockManager
        // defines but blockPosition does not list is dropped here.
        for (int index = 0; index < blockPosition.length; index++)
        {
            String blockName = blockPosition[index];

            UserBlock block = tempProfileBlocks.get(blockName);
            if (block != null)
                userBlocks.put(blockName, block);
        }

        profileBlocks = userBlocks;

        // актуализация списка фотографий
        initMainAlbum(object);

        // A present, non-empty "interests" array replaces interestList. Empty strings are skipped,
        // so the positions passed on count only the kept entries. An absent or empty array leaves
        // the old list.
        JSONArray intersArray = object.optJSONArray("interests");
        if (intersArray != null && intersArray.length() > 0)
        {
            ArrayList<String> interests = new ArrayList<>();

            for (int c = 0; c < intersArray.length(); c++)
            {
                String interset = intersArray.optString(c);
                if (!TextUtils.isEmpty(interset))
                    interests.add(interset);
            }

            initUserInterestsArray(interests);
        }

        return new OperationResult();
    }

    public String whoUserIsLookingFor(Context context)
    {
        return whoUserIsLookingFor(context, this);
    }

    // static
    public static String getActivity(AbstractUser profile)
    {
        // Returns the "activityo" value of the "me" block. When the block or attribute is missing,
        // the resulting exception is swallowed and the result is empty.
        String activity = "";
        try
        {
            UserBlock block = profile.getBlocksMap().get("me");
            activity = block.getAttribut("activityo").getValue();
        }
        catch (Exception e)
        {
        }
        return activity;
    }

    public static String getSelfWr(AbstractUser profile)
    {
        // Returns the "selfwr" value of the "meet" block, or empty when either lookup fails.
        String weRelocate = "";
        try
        {
            UserBlock block = profile.getBlocksMap().get("meet");
            weRelocate = block.getAttribut("selfwr").getValue();

        }
        catch (Exception e)
        {
        }
        return weRelocate;
    }

    // ---------------------------------------------------------------------------------------------
    // Собирает строку "кого ищу" из возрастного диапазона и цели знакомства
    public static String whoUserIsLookingFor(Context context, AbstractUser user)
    {
        // Scans the "meet" block's non-empty attributes and keeps the row descriptions built for
        // "m_bage", "m_tage" and "m_purp". A failure on any one attribute skips only that
        // attribute. With both ages set, the result is the formatted string resource. With only a
        // purpose, the result is that purpose. Otherwise the result is "".
        String start = "";
        String end = "";

        String title = "";
        String transGenderValue = "";

        ArrayList<UserBlock> blocks = user.getBlocks();
        for (UserBlock block : blocks)
        {
            if ("meet".equals(block.name))
            {
                ProfileSection sectionInfo = BlockManager.getBlocks().get(block.name);
                ArrayList<UserBlockAttr> attrs = block.getListAttr();

                for (UserBlockAttr item : attrs)
                {
                    if (item.getValue().length() == 0)
                        continue;

                    try
                    {
                        UserBlockField field = sectionInfo.getFields().get(item.name);
                        String value = field.formatValue(user, item);

                        UserBlockRow row = new UserBlockRow(
                                block,
                                item,
                                BlockManager.getBlocks().get(block.name).getFields().get(item.name).description,
                                (field.hint != null && field.hint.length() > 0) ? String.format(field.hint, value) : value,
                                null);

                        if (item.name.equals("m_bage"))     // bage - Age Min
                        {
                            start = row.description;
                        }

                        else if (item.name.equals("m_tage")) // tage - Age Max
                        {
                            end = row.description;
                        }

                        else if (item.name.equals("m_purp") && !TextUtils.isEmpty(row.description)) // purp - значения через ';'
                        {
                            transGenderValue = row.description;
                            // Semicolons become commas, so "a;b" becomes "a,b".
                            transGenderValue = transGenderValue.replace(";", ",");
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
        {
            String fromToString = "";
            boolean addSeparator = false;
            if (!TextUtils.isEmpty(transGenderValue))
            {
                fromToString += transGenderValue;
                addSeparator = true;
            }

            // The comma follows only a purpose. With purpose "x", the first format argument is
            // "x,"; without a purpose it is "".
            if (addSeparator)
                fromToString += ",";

            title = context.getString(R.string.str_other_user_profile_look_for_value_full, fromToString, start.trim(), end.trim());
        }
        else if (!TextUtils.isEmpty(transGenderValue))
        {
            title = transGenderValue;
        }
        else
            return "";

        // The whole title is lowercased and trimmed before AppUtils.capitalize is applied to it.
        return AppUtils.capitalize(title.toLowerCase().trim());
    }

    // ---------------------------------------------------------------------------------------------
    public String getBlockAttrValue(String blockName, String attrName, boolean returnRawValue)
    {
        // Returns the raw attribute text when returnRawValue is set. Otherwise it returns the
        // field's formatted value, placed into the field's hint with String.format when a hint
        // exists; for example, hint "%s cm" and formatted "180" give "180 cm". The result is empty
        // when the block, attribute, section or field is missing.
        String value = "";
        UserBlock block = getBlocksMap().get(blockName);
        if (block != null)
        {
            UserBlockAttr attr = block.getAttributesMap().get(attrName);
            if (attr != null)
            {
                ProfileSection blockInfo = BlockManager.getBlocks().get(block.name);
                if (blockInfo == null)
                    return value;

                UserBlockField attribute = blockInfo.getFields().get(attr.name);
                if (attribute != null)
                {
                    if (returnRawValue)
                        value = attr.getValue();
                    else
                    {
                        if (attribute.hint == null || attribute.hint.length() <= 0)
                            value = attribute.formatValue(this, attr);
                        else
                        {
                            String formatedValue = attribute.formatValue(this, attr);
                            value = String.format(attribute.hint, formatedValue);
                        }
                    }
                }
            }
        }

        return value;
    }

    // CRC32 логина, дополненного нулями до 17 байт
    private long setUID()
    {
        // The login's bytes go into a fixed 17-byte buffer and the rest stays zero, so "abc" is
        // hashed as a, b, c followed by 14 zero bytes. Bytes beyond the buffer are not
        // hashed.
        byte[] buf = new byte[17];
        // getBytes uses the platform's default charset, so a non-ASCII login hashes according to
        // that encoding. login must already be assigned.
        byte[] loginTemp = login.getBytes();
        System.arraycopy(loginTemp, 0, buf, 0, Math.min(loginTemp.length, buf.length));

        CRC32 crc32 = new CRC32();
        crc32.update(buf);

        return crc32.getValue();
    }

    public static OperationResult initCurrentAlbum(Album albumCurrent, JSONObject object)
    {
        // Reinitialises albumCurrent from the first entry of "albums" only. It returns code -1
        // when the array is missing or empty. It returns -10 when that entry has no "foto" key,
        // and in that case it marks every existing photo in albumCurrent outDated instead of
        // reinitialising.
        JSONArray albums = object.optJSONArray("albums");
        if (albums == null)
            return new OperationResult(-1, "", object.toString());
        int count = albums.length();
        if (count == 0)
        {
            return new OperationResult(-1, "", object.toString());
        }
        JSONObject jsonAlbum = albums.optJSONObject(0);

        String serverResponse = object.toString();
        if (jsonAlbum.has("foto"))
        {
            albumCurrent.init(jsonAlbum);
        }
        else
        {
            for (Photo photo : albumCurrent.photos)
            {
                photo.outDated = true;
            }
            return new OperationResult(-10, "", serverResponse);
        }

        return new OperationResult();
    }


}
