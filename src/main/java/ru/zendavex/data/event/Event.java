/*
 * A persisted event stored in table "event", with an optional User reference, a time, a type
 * string and an attach string holding JSON text. init copies values from a JSONObject onto the
 * instance, and Event$$ActiveAndroidModelFiller does the column mapping.
 */
package ru.zendavex.data.event;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import java.io.Serializable;

import org.json.JSONObject;

import ru.zendavex.data.user.User;

@Table(name = "event", id = "_id")
@Keep
public class Event extends Model implements Serializable {

    /**
     * init stores the JSON "name" value into type as given, without checking it against these
     * constants.
     */
    public static final String EVENT_CONFIRM_TYPE_ACCEPT = "accept";
    public static final String EVENT_CONFIRM_TYPE_CANCEL = "cancel";
    public static final String EVENT_CONFIRM_TYPE_DELETE = "delete";
    public static final String EVENT_CONFIRM_TYPE_JUST_INFO = "info";
    public static final String EVENT_TYPE_MUTUAL_SYMPATHY = "mutualsym";
    public static final String EVENT_TYPE_LIKE = "like";
    public static final String EVENT_TYPE_AVATAR_STATUS = "itemmoder";
    public static final String EVENT_TYPE_EMAIL_CONFIRMED = "email_confirm";
    public static final String EVENT_TYPE_USER_BLOCKED = "userblocked";
    public static final String EVENT_USER_IS_TYPING = "istype";
    public static final String EVENT_TYPE_MODERATOR_ADD = "gcmoderadd";
    public static final String EVENT_TYPE_MODERATOR_DELETE = "gcmoderdel";
    public static final String EVENT_TYPE_PAYMENT = "payment";
    public static final String EVENT_TYPE_GIFT = "gift";
    public static final String EVENT_TYPE_DATING = "dating";
    public static final String EVENT_TYPE_ANALYTICS = "analytics";
    public static final String EVENT_TYPE_INFO_POPUP = "webpage";
    public static final String EVENT_TYPE_INVITE = "gcinvite";
    public static final String EVENT_TYPE_DEEP_LINK = "deeplink";

    /**
     * Holds the JSON "id". The row's own key is the separate "_id" column declared on the table.
     */
    @Column(name = "id")
    public int id;

    /**
     * Indexed reference to a User row, declared with a cascading delete.
     */
    @Column(name = "user", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
    public User user;

    @Column(name = "time")
    public long time;

    @Column(name = "type")
    public String type;

    @Column(name = "attach")
    public String attach;

    /**
     * Only id is reset, to 0, when its key is absent; time, type and attach keep their current
     * values. For example, {"id":5,"name":"like"} sets id to 5 and type to "like", and leaves time
     * and attach as they were.
     */
    public void init(JSONObject event) {
        id = event.optInt("id", 0);
        time = event.optLong("time", time);
        type = event.optString("name", type);
        // optJSONObject gives null when "attach" is missing or is not an object, and in that case
        // attach is left unchanged.
        JSONObject attachJson = event.optJSONObject("attach");
        attach = attachJson != null ? attachJson.toString() : attach;
    }
}
