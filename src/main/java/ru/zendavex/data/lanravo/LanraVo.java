/*
 * A persisted geo chat row in table "geo_chat", made unique by chat_id. initLanraVo fills the
 * fields from a JSON object, giving defaults for missing keys, and then derives isOwn, isBanned
 * and the cover URL from the values just read. getChatColor turns color_id into one of eight ARGB
 * colors.
 */
package ru.zendavex.data.lanravo;

import android.text.Html;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import app.util.AppUtils;

import org.json.JSONObject;

@Table(name = "geo_chat", id = "_id")
@Keep
public class LanraVo extends Model {

    /**
     * Values for status, read from the JSON key "origin"; 1 is the default when that key is
     * absent.
     */
    public static final int GEO_CHAT_STATUS_ORIG_TRIVIAL = 1;
    public static final int GEO_CHAT_STATUS_ORIG_NOTIFY = 2;
    public static final int GEO_CHAT_STATUS_ORIG_FLOAT = 3;
    public static final int GEO_CHAT_STATUS_ORIG_SIMILAR = 4;
    public static final int GEO_CHAT_STATUS_ORIG_POPULAR = 5;
    public static final int GEO_CHAT_STATUS_ORIG_SUGGESTED = 6;
    public static final int GEO_CHAT_STATUS_ORIG_UP = 7;

    /**
     * Palette indexed by color_id counting from 1, used by getChatColor.
     */
    public static final int[] chatColors = new int[]{0xFFFF3B30, 0xFFFF9500, 0xFFF9C700, 0xFF4CD964, 0xFF34AADC, 0xFF5856D6, 0xFFFF2D55, 0xFF8E8E93};

    @Column(name = "title")
    public String title = "";

    /**
     * Unique with REPLACE on conflict, so saving a second row with the same chat_id replaces the
     * existing row instead of failing.
     */
    @Column(name = "chat_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public long chat_id = 0;

    @Column(name = "msgtotal")
    public int msgtotal = 0;

    @Column(name = "participants")
    public int participants = 0;

    @Column(name = "unread")
    public int unread = 0;

    @Column(name = "color_id")
    public int color_id = 0;

    @Column(name = "coverUrl")
    public String coverUrl = null;

    @Column(name = "coverId")
    public int coverId = -1;

    @Column(name = "lastdate")
    public long lastdate = 0;

    @Column(name = "subscr")
    public boolean subscr;

    @Column(name = "distance")
    public int distance;

    @Column(name = "ban")
    public int ban;

    @Column(name = "user_id")
    public long user_id = -1;

    @Column(name = "userIconId")
    public int userIconId = -1;

    @Column(name = "userIconColorId")
    public int userIconColorId = -1;

    @Column(name = "owner_id")
    public long owner_id = 0;

    @Column(name = "isOwn")
    public boolean isOwn = false;

    @Column(name = "isModerator")
    public boolean canModerate = false;

    @Column(name = "isBanned")
    public boolean isBanned = false;

    @Column(name = "topIsReached")
    public boolean topIsReached = false;

    @Column(name = "avaurl")
    public String avaurl = "";

    @Column(name = "status")
    public int status = GEO_CHAT_STATUS_ORIG_TRIVIAL;

    @Column(name = "canPstPictures")
    public boolean canPostPictures = true;

    @Column(name = "avaOnModeration")
    public boolean avaOnModeration = false;

    /**
     * Maps color_id 1 to 8 onto chatColors[0] to chatColors[7]; 0, negative or larger ids fall
     * back to the first color. For example, color_id 3 gives index 2, while 9 fails the check 9 -
     * 1 < 8 and gives chatColors[0].
     */
    public int getChatColor() {
        int intColor = chatColors[0];
        if (color_id > 0 && color_id - 1 < chatColors.length) {
            intColor = chatColors[color_id - 1];
        }
        return intColor;
    }

    public void initLanraVo(JSONObject gcInfo) {
        // HTML in the title is decoded to plain text, and any "&quot;" left after that becomes a
        // quote. A missing title shows as "--".
        title = Html.fromHtml(gcInfo.optString("title", "--")).toString().replace("&quot;", "\"");
        chat_id = gcInfo.optLong("chat_id", 0);
        msgtotal = gcInfo.optInt("msgtotal", 0);
        // participants keeps its current value when the key is absent, while most other fields
        // reset to a fixed default.
        participants = gcInfo.optInt("participants", participants);
        unread = gcInfo.optInt("unread", 0);
        color_id = gcInfo.optInt("color_id", 1);
        coverUrl = gcInfo.optString("cover_url", null);
        coverId = gcInfo.optInt("background_id", -1);
        // A missing lastdate defaults to the current time in milliseconds.
        lastdate = gcInfo.optLong("lastdate", System.currentTimeMillis());
        distance = gcInfo.optInt("dist", 0);
        user_id = gcInfo.optInt("user_id", -1);
        userIconId = gcInfo.optInt("icon_id", -1);
        userIconColorId = gcInfo.optInt("icolor_id", -1);
        subscr = gcInfo.optInt("subscr", 0) != 0;
        ban = gcInfo.optInt("ban", 0);
        owner_id = gcInfo.optLong("owner_id", 0);
        // canModerate and canPostPictures need exactly 1, whereas subscr and avaOnModeration
        // accept any non-zero value.
        canModerate = gcInfo.optInt("is_moder", 0) == 1;
        canPostPictures = gcInfo.optInt("can_pic_post", 0) == 1;
        avaurl = gcInfo.optString("avaurl", "");
        avaOnModeration = gcInfo.optInt("avaurl_moder", 0) != 0;

        // These are derived after owner_id, user_id and ban are read. With both ids absent, 0 !=
        // -1, so isOwn is false. Only a ban of exactly 1 sets isBanned.
        isOwn = owner_id == user_id;
        isBanned = ban == 1;

        // A missing or empty cover URL becomes null; any other is passed through
        // AppUtils.replaceLast with "@" and "b_".
        coverUrl = coverUrl != null && !coverUrl.isEmpty() ? AppUtils.replaceLast(coverUrl, "@", "b_") : null;

        status = gcInfo.optInt("origin", GEO_CHAT_STATUS_ORIG_TRIVIAL);
    }
}
