/*
 * Models one chat message as an ActiveAndroid table row and builds it from a server JSON object.
 * initMessage fills the persisted fields from JSON and turns the date and time strings into an
 * epoch-seconds string in time. It also parses the attach array through getAttach and initAttach
 * into attachList, keeping the raw array text in attachData. Because attachList is not a column, a
 * row loaded from the database has only attachData until initORM re-parses it. The display helpers
 * read the first attachment's type code and the message direction to choose an icon or label, and
 * getRelativeTime formats time against the current day.
 */
package ru.zendavex.data.chat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import app.attachment.Attachment;
import app.attachment.CallAttachment;
import app.attachment.GiftAttachment;
import app.attachment.GroupInviteAttachment;
import app.attachment.ImageAttachment;
import app.attachment.QuoteAttachment;
import app.attachment.StickerAttachment;
import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "chat_message", id = "_id")
@Keep
public class ChatMessage extends Model {

    /**
     * Direction codes for type, with 2 and 3 marking the same directions with a restriction. The
     * attachment helpers compare only against MESSAGE_TYPE_OUT, so every other value counts as
     * incoming there.
     */
    public static final int MESSAGE_TYPE_IN = 0;
    public static final int MESSAGE_TYPE_OUT = 1;

    /**
     * Values for isRead: 0 means read, so a new object defaults to unread.
     */
    public static final int MESSAGE_READ_STATUS_READED = 0;
    public static final int MESSAGE_READ_STATUS_NOT_READED = 1;

    public static final int MESSAGE_TYPE_IN_WITH_RESTRICTION = 2;
    public static final int MESSAGE_TYPE_OUT_WITH_RESTRICTION = 3;

    public static final int MESSAGE_RESTRICTION_TYPE_DEFAULT = 0;
    public static final int MESSAGE_RESTRICTION_TYPE_REDESIGN = 1;
    public static final int MESSAGE_RESTRICTION_TYPE_OVERLOADED_WOMAN = 2;
    public static final int MESSAGE_RESTRICTION_TYPE_ANSWER_PREMIUM_GIFT = 100;
    public static final int MESSAGE_RESTRICTION_TYPE_ANSWER_PREMIUM_GIFT_FROM_BOT = 101;

    /**
     * muid, mid, type and otherUser form one unique group with REPLACE. Saving a row whose four
     * values match an existing row replaces that row instead of adding another. The -1 default is
     * what initMessage treats as no id.
     */
    @Column(name = "muid", uniqueGroups = {"otherUser_muid"}, onUniqueConflicts = Column.ConflictAction.REPLACE)
    public long muid = -1;

    @Column(name = "mid", uniqueGroups = {"otherUser_muid"}, onUniqueConflicts = Column.ConflictAction.REPLACE)
    public long mid = -1;

    /**
     * Filled from the JSON time key read as a number, so it stays -1 when that key is missing or
     * not numeric.
     */
    @Column(name = "timestamp")
    public long timestamp = -1;

    @Column(name = "type", uniqueGroups = {"otherUser_muid"}, onUniqueConflicts = Column.ConflictAction.REPLACE)
    public int type = -1;

    @Column(name = "isRead")
    public int isRead = MESSAGE_READ_STATUS_NOT_READED;

    /**
     * Holds the raw time text until initMessage converts it to epoch seconds as text, the form
     * getRelativeTime requires.
     */
    @Column(name = "time")
    public String time = "";

    @Column(name = "date")
    public String date = "";

    @Column(name = "message")
    public String message = "";

    /**
     * Not a column: it is derived from attachData by initAttach. The copy-on-write list can be
     * iterated while its contents are being replaced.
     */
    public CopyOnWriteArrayList<Attachment> attachList = new CopyOnWriteArrayList<>();

    @Column(name = "attachData")
    public String attachData;

    @Column(name = "showRestrictions")
    public boolean showRestrictions = false;

    @Column(name = "isQuickMessage")
    public boolean isQuickMessage = false;

    public boolean blockEventWasSended = false;

    public String restrictionsText = null;

    public boolean isLastMsgWithRestriction = false;

    @Column(name = "sendInProgress")
    public boolean sendInProgress;

    @Column(name = "lastSendingTryTime")
    public long lastSendingTryTime;

    public boolean forceDiffUpdate = false;

    @Column(name = "adSupported")
    public boolean adSupported = false;

    public long newMsgId = 0;

    public int status = 1;

    @Column(name = "sent")
    public boolean sent;

    /**
     * The column is indexed, and deleting the referenced OtherUser row cascades to its messages.
     */
    @Column(index = true, onDelete = Column.ForeignKeyAction.CASCADE, name = "otherUser", onUniqueConflicts = Column.ConflictAction.REPLACE, uniqueGroups = {"otherUser_muid"})
    public OtherUser otherUser;

    public boolean isSupportChatErrorMsg = false;

    public int restrictionType = MESSAGE_RESTRICTION_TYPE_DEFAULT;

    public int giftCommentPaySource = 0;

    /**
     * Overwrites attachData and attachList only for a non-empty array. A missing or empty attach
     * key leaves both as they were, so a reused object keeps its previous attachments.
     */
    private void getAttach(JSONObject json)
    {
        JSONArray attachArray = json.optJSONArray("attach");

        if(attachArray != null && attachArray.length() > 0)
        {
            attachData = attachArray.toString();
            initAttach(attachArray);
        }
    }

    /**
     * Null attachments, which initAttach produces for unknown types or incomplete entries, are
     * dropped here.
     */
    public void addAttach(Attachment attach, String attachTypeString)
    {
        if(attach != null)
        {
            attachList.add(attach);
        }
    }

    /**
     * Only the first attachment decides the icon. The result 0 means no icon, both for an empty
     * list and for type codes other than 1, 2, 3 and 6.
     */
    public int getAttachDependedIcon()
    {
        if(attachList.size() == 0)
        {
            return 0;
        }

        int attachType = attachList.get(0).type;

        int attachIconId;
        switch(attachType)
        {
            case 1:
                attachIconId = R.drawable.ic_message_gift;
                break;
            case 2:
                attachIconId = R.drawable.ic_message_photo;
                break;
            case 3:
                attachIconId = R.drawable.ic_message_sticker;
                break;
            default:
                attachIconId = 0;
        }

        // call attachment
        if(attachType == 6)
        {
            // Code 6 is handled outside the switch because its icon depends on direction. Any type
            // other than MESSAGE_TYPE_OUT, including the restriction variants, gets the incoming
            // icon.
            if(type == MESSAGE_TYPE_OUT)
            {
                return R.drawable.ic_message_outgoing_call;
            }
            else
            {
                return R.drawable.ic_message_incoming_call;
            }
        }

        return attachIconId;
    }

    /**
     * Returns null for no attachments, otherwise a label for the first attachment. Every code
     * other than 1, 3 and 6 falls to the photo string, so a group invite (4) or a quote (8) also
     * gets that label.
     */
    public String getAttachDependedString(Context context)
    {
        if(attachList.size() == 0)
        {
            return null;
        }

        int attachType = attachList.get(0).type;

        int attachContentId;
        switch(attachType)
        {
            case 1:
                attachContentId = R.string.str_message_attach_depend_gift;
                break;
            case 3:
                attachContentId = R.string.str_message_attach_depend_sticker;
                break;
            default:
                attachContentId = R.string.str_message_attach_depend_photo;
        }

        // call attachment
        if(attachType != 6)
        {
            // Non-call labels are wrapped in double quotes; call labels are returned bare.
            return "\"" + context.getString(attachContentId) + "\"";
        }
        else
        {
            if(type == MESSAGE_TYPE_OUT)
            {
                return context.getString(R.string.str_message_attach_depend_video_call_outgoing);
            }
            else
            {
                return context.getString(R.string.str_message_attach_depend_video_call_incoming);
            }
        }
    }

    /**
     * time must hold epoch seconds as decimal text. The default empty string, or a time that
     * initMessage could not convert, makes Long.valueOf throw NumberFormatException. Both instants
     * are read in the device's default time zone.
     */
    public String getRelativeTime(Context context)
    {
        Calendar cal = Calendar.getInstance();

        long timestamp = Long.valueOf(time)*1000;
        cal.setTimeInMillis(timestamp);
        int telDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int telYear = cal.get(Calendar.YEAR);
        int telHour = cal.get(Calendar.HOUR_OF_DAY);
        int telMinute = cal.get(Calendar.MINUTE);
        // Calendar.MONTH counts from 0, so 1 is added for display: a MONTH value of 2 prints as
        // 03.
        int telMonth = cal.get(Calendar.MONTH)+1;
        int telDate = cal.get(Calendar.DAY_OF_MONTH);

        long nowTime = System.currentTimeMillis();
        cal.setTimeInMillis(nowTime);
        int nowDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int nowYear = cal.get(Calendar.YEAR);

        if(nowYear == telYear && nowDayOfYear == telDayOfYear)
        {
            return String.format("%s, %02d:%02d", context.getString(R.string.str_today), telHour, telMinute);
        }

        // This is only reached when the message is not from today. Any message from the previous
        // calendar day shows as yesterday, whatever its age. At 10:00, yesterday 23:00 (11 h ago)
        // and yesterday 08:00 (26 h ago) both show as yesterday.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        // YEAR is compared after moving now back a day, so on the first day of a year a message
        // from the last day of the previous year still matches.
        if(cal.get(Calendar.YEAR) == telYear && cal.get(Calendar.DAY_OF_YEAR) == telDayOfYear)
        {
            return String.format("%s, %02d:%02d" , context.getString(R.string.str_yesterday), telHour, telMinute);
        }

        // Older messages within the current year print as dd.MM, HH:mm. Earlier years add the
        // four-digit year, as dd.MM.yyyy, HH:mm.
        if(nowYear == telYear)
        {
            return String.format("%02d.%02d, %02d:%02d", telDate, telMonth, telHour, telMinute);
        }

        return String.format("%02d.%02d.%d, %02d:%02d", telDate, telMonth, telYear, telHour, telMinute);
    }

    public boolean hasAttach()
    {
        return attachList.size() > 0;
    }

    /**
     * isInstance also matches subclasses of clazz. The hasAttach check only skips the loop for an
     * empty list.
     */
    public boolean hasAttachOf(Class<?> clazz)
    {
        if (hasAttach())
        {
            for (Attachment attachment : attachList)
            {
                if (clazz.isInstance(attachment))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears first, so repeated calls such as initMessage followed by initORM replace the list
     * rather than append to it. Array elements that are not objects are skipped. Each object
     * yields at most one attachment, and unknown types or missing required fields yield null,
     * which addAttach drops.
     */
    public void initAttach(JSONArray attachArray) {
        attachList.clear();
        if(attachArray != null && attachArray.length() > 0)
        {
            JSONObject attachJSON;
            String attachTypeString;
            int attachType;
            for(int i = 0; i < attachArray.length(); i++)
            {
                attachJSON = attachArray.optJSONObject(i);
                Attachment attach = null;

                if(attachJSON != null)
                {
                    attachTypeString = attachJSON.optString("type");

                    attachType = Attachment.typeOf(attachTypeString);

                    // A missing or non-numeric id_gift falls back to -1 and creates nothing, while
                    // 0 is accepted.
                    if(attachType == 1)
                    {
                        int giftID = attachJSON.optInt("id_gift", -1);
                        String giftDescription = attachJSON.optString("text");
                        if(giftID >= 0)
                        {
                            attach = new GiftAttachment(giftID, giftDescription);
                        }
                    }
                    else if(Attachment.typeOf(attachTypeString) == 2)
                    {
                        String url = attachJSON.optString("url", "");
                        if(url.length() > 0)
                        {
                            // A photoId key that is present but 0, negative or not numeric creates
                            // nothing. An absent key creates an image with the URL only.
                            if(attachJSON.has("photoId"))
                            {
                                if(attachJSON.optInt("photoId", 0) > 0)
                                {
                                    int photoId = attachJSON.optInt("photoId");
                                    attach = new ImageAttachment(url, photoId);
                                }
                            }
                            else
                            {
                                attach = new ImageAttachment(url);
                            }
                        }
                    }
                    else if(Attachment.typeOf(attachTypeString) == 3)
                    {
                        // The id key only has to exist; a non-numeric value becomes sticker 0.
                        if(attachJSON.has("id"))
                        {
                            int id = attachJSON.optInt("id", 0);
                            attach = new StickerAttachment(id);
                        }
                    }
                    else if(Attachment.typeOf(attachTypeString) == 4)
                    {
                        // Group invites are always created, with 0 or empty-string defaults for
                        // any missing key.
                        long inviteId = attachJSON.optLong("id", 0);
                        long groupId = attachJSON.optLong("chat_id_to", 0);
                        String avaUrl = attachJSON.optString("avaurl", "");
                        String title = attachJSON.optString("title", "");
                        String csum = attachJSON.optString("csum", "");

                        attach = new GroupInviteAttachment(inviteId, groupId, avaUrl, title, csum);
                    }
                    else if(Attachment.typeOf(attachTypeString) == 6)
                    {
                        // The call duration comes from this entry's time key, 0 when absent.
                        int duration = attachJSON.optInt("time", 0);
                        String subType = attachJSON.optString("subtype");

                        if(subType != null)
                        {
                            attach = new CallAttachment(subType, duration);
                        }
                    }
                    else if(Attachment.typeOf(attachTypeString) == 8)
                    {
                        // A quote needs non-empty msg text. Its muid defaults to 0 when missing.
                        long reply_to_muid = attachJSON.optLong("muid", 0);
                        String text = attachJSON.optString("msg");

                        if(!TextUtils.isEmpty(text))
                        {
                            attach = new QuoteAttachment(text, reply_to_muid);
                        }
                    }

                    addAttach(attach, attachTypeString);
                }
            }
        }
    }

    /**
     * Returns true only when the JSON carries a non-negative muid. All other fields are filled
     * either way, so a false result still leaves the object overwritten.
     */
    public boolean initMessage(JSONObject message)
    {
        muid = message.optLong("muid", -1);
        mid = message.optLong("mid", -1);
        // The time key is read twice: as a number here, giving -1 when it is not numeric, and as
        // text below for the date conversion.
        timestamp = message.optLong("time", -1);

        type = message.optInt("type", MESSAGE_TYPE_IN);
        isRead = message.optInt("status", MESSAGE_READ_STATUS_NOT_READED);
        // The status key fills both isRead and status, and both defaults are 1.
        status = message.optInt("status", 1);

        time = message.optString("time");
        date = message.optString("date");

        String rawMessage = message.optString("msg");

        // Html.fromHtml strips markup and decodes entities, so message holds plain text.
        this.message = Html.fromHtml(rawMessage).toString();

        // These fields are not in the JSON, so they are reset to keep a reused object from
        // carrying old values.
        isQuickMessage = false;

        giftCommentPaySource = message.optInt("msg_psr",0);

        restrictionsText = null;

        // Expects date as dd.MM.yy and time as HH:mm. The first six characters keep dd.MM., and
        // the two-digit year becomes 2000 plus it, so year 21 gives dd.MM.2021-HH:mm for the
        // formatter. Only ParseException is caught, so a date shorter than eight characters or a
        // non-numeric year throws from substring or parseInt.
        if(date.length() > 1)
        {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy-HH:mm");

            try
            {
                String originalDate = date.substring(0, 6) + (2000 + Integer.parseInt(date.substring(6, 8))) +  "-" + time;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(originalDate));
                TimeZone mTimeZone = calendar.getTimeZone();
                // The offset is taken at the parsed instant, so daylight saving applies. Adding it
                // gives the epoch of the same wall-clock reading taken as UTC: in a UTC+3 zone,
                // 14:30 parses to 11:30 UTC, and adding 3 h gives 14:30 UTC.
                int mGMTOffset = mTimeZone.getOffset(calendar.getTimeInMillis());

                calendar.setTimeInMillis(calendar.getTimeInMillis() + mGMTOffset);

                // Stored as whole seconds in text, which getRelativeTime multiplies back by 1000.
                // On a parse failure, time keeps its raw HH:mm text.
                time = String.valueOf(calendar.getTimeInMillis() / 1000);
            }
            catch(ParseException e)
            {
                e.printStackTrace();
            }
        }

        getAttach(message);

        return muid >= 0;
    }

    /**
     * Call this after loading a row from the database, because the ORM restores only attachData.
     * Malformed JSON is caught and printed, leaving attachList as it was. A null or empty
     * attachData also leaves it untouched.
     */
    public void initORM()
    {
        if(attachData != null && attachData.length() > 0)
        {
            try
            {
                JSONArray attachArray = new JSONArray(attachData);
                initAttach(attachArray);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
