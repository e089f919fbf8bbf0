/*
 * A chat message stored in table geo_chat_message and filled from server JSON by
 * initLongPolLanraVoMessage or initMessage. Both methods pass the "attach" array to initAttach,
 * which builds attachList, and keep its raw text in attachData. Only attachData is a column, so
 * after a row is loaded, initORM must reparse it to rebuild attachList. Fields without @Column
 * (forceDiffUpdate, newMsgId, attachList, isStub, backColor) are never written by the model
 * filler. Static helpers derive an icon number and a background color from a user id, and the
 * instance versions prefer the server-sent iconId and iconBackColorId when they are usable.
 */
package ru.zendavex.data.lanravo;

import android.text.Html;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import java.util.concurrent.CopyOnWriteArrayList;

import app.api2.OperationResult;
import app.attachment.AnimAttachment;
import app.attachment.Attachment;
import app.attachment.GiftAttachment;
import app.attachment.ImageAttachment;
import app.attachment.StickerAttachment;
import app.attachment.SystemMessageAttachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zendavex.app.LPApplication;

@Table(id = "_id", name = "geo_chat_message")
@Keep
public class LanraVoMessage extends Model {

    public static final int MESSAGE_TYPE_IN = 0; // сообщение мне
    public static final int MESSAGE_TYPE_OUT = 1; // сообщение от меня

    /**
     * muid, type and parentLanraVo form the unique group "lanraVo_muid". Saving a message with the
     * same triple replaces the existing row instead of adding a second one.
     */
    @Column(onUniqueConflicts = Column.ConflictAction.REPLACE, uniqueGroups = "lanraVo_muid", name = "muid")
    public long muid = -1; // ид сообщения

    /**
     * type is in the same unique group as muid and parentLanraVo, so an incoming and an outgoing
     * message with equal muid in one chat are kept as separate rows.
     */
    @Column(index = false, onUniqueConflicts = Column.ConflictAction.REPLACE, uniqueGroups = "lanraVo_muid", name = "type")
    public int type = MESSAGE_TYPE_IN;

    @Column(index = false, name = "user_id_to")
    public long user_id_to = -1; // ид пользователя к которому обращено сообщение?

    @Column(name = "msg")
    public String msg = "";

    @Column(name = "user_id")
    public long user_id = -1; // id человека, отправившего это сообщение

    @Column(name = "isModerator")
    public boolean isModerator = false;

    @Column(name = "timestamp")
    public long timestamp = 0;

    @Column(name = "avaurl")
    public String avaurl = "";

    @Column(name = "blamed")
    public boolean blamed; // пожаловался ли авторизованный ползователь на это сообщение

    /**
     * Deleting the referenced LanraVo row cascades to its messages.
     */
    @Column(index = true, onDelete = Column.ForeignKeyAction.CASCADE, onUniqueConflicts = Column.ConflictAction.REPLACE, uniqueGroups = "lanraVo_muid", name = "parentLanraVo")
    public LanraVo parentLanraVo; // Стример/видео


    @Column(name = "isPhotoComplained")
    public boolean isPhotoComplained = false; //жалоба на аватарку
    /**
     * Not a column, so this flag is lost once the message is saved and loaded again.
     */
    public boolean forceDiffUpdate = false; //нужно обновить диффналогом.

    @Column(name = "adEnabled")
    public boolean adEnabled; // реклама

    @Column(name = "userSubscribed")
    public boolean userSubscribed;

    @Column(name = "sendInProgress")
    public boolean sendInProgress; //сообщение отсылается сейчас

    @Column(name = "lastSendingTryTime")
    public long lastSendingTryTime; // время последнего раза когда мы пытались отправить сообщение

    @Column(name = "sent")
    public boolean sent;

    @Column(name = "attachData")
    public String attachData;

    @Column(name = "streamerName")
    public String streamerName; //здесь это имя стримера с которым этот чат

    @Column(name = "iconId")
    public int iconId; //здесь это идентификатор иконки пользователя

    @Column(name = "iconBackColorId")
    public int iconBackColorId; //здесь это идентификатор фона под иконку пользователя

    public long newMsgId = 0L;

    /**
     * Copy-on-write lets readers iterate while initAttach clears and refills the list without a
     * ConcurrentModificationException; a reader may still see it empty or partly filled during a
     * refill.
     */
    public CopyOnWriteArrayList<Attachment> attachList = new CopyOnWriteArrayList<Attachment>();

    public boolean isStub = false;

    public int backColor = 0;

    /**
     * Decodes HTML entities in msg once, and when the keys are absent it keeps the current blamed
     * and avaurl values; missing ids and icon ids fall back to -1 and a missing time to 0.
     */
    public OperationResult initLongPolLanraVoMessage(JSONObject jsonLanraVoMessage, LanraVo parentLanraVo) throws JSONException {
        this.muid = jsonLanraVoMessage.optLong("muid", -1);
        this.user_id = jsonLanraVoMessage.optLong("user_id", -1);
        this.user_id_to = jsonLanraVoMessage.optLong("user_id_to", -1);
        this.msg = Html.fromHtml(jsonLanraVoMessage.optString("msg","")).toString();
        this.timestamp = jsonLanraVoMessage.optLong("time", 0);
        // The fallback is the current flag as 1 or 0, so a missing key keeps it: blamed true with
        // no "blamed" key gives default 1, which stays true.
        this.blamed = jsonLanraVoMessage.optInt("blamed", this.blamed ? 1 : 0) != 0;
        this.parentLanraVo = parentLanraVo;
        this.avaurl = jsonLanraVoMessage.optString("avaurl", this.avaurl);
        this.adEnabled = jsonLanraVoMessage.optInt("adv", 0) != 0;
        this.isModerator = jsonLanraVoMessage.optInt("is_moder", 0) == 1;
        this.userSubscribed = jsonLanraVoMessage.optInt("subscr", 0) != 0;
        // With a null fallback, an absent "name" leaves streamerName null rather than empty.
        this.streamerName = jsonLanraVoMessage.optString("name", null);
        // -1 marks the icon as unset, which sends getIconColor and getIconResourceId to their
        // user_id based fallbacks.
        this.iconId = jsonLanraVoMessage.optInt("icon_id", -1);
        this.iconBackColorId = jsonLanraVoMessage.optInt("icolor_id", -1);

        // attachData and attachList change only when a non-empty "attach" array is present, so a
        // message without attachments keeps any earlier values.
        getAttach(jsonLanraVoMessage);

        return new OperationResult();
    }

    /**
     * Unlike the long-poll variant, a missing "blamed" resets the flag to false, and the avatar
     * URL may come from either "foto" or "avaurl".
     */
    public OperationResult initMessage(JSONObject jsonLanraVoMessage, LanraVo parentLanraVo) {
        this.muid = jsonLanraVoMessage.optLong("muid", -1);
        this.user_id = jsonLanraVoMessage.optLong("user_id", -1);
        this.user_id_to = jsonLanraVoMessage.optLong("user_id_to", -1);
        this.msg = jsonLanraVoMessage.optString("msg", "");
        this.timestamp = jsonLanraVoMessage.optLong("time", 0);
        this.blamed = jsonLanraVoMessage.optInt("blamed", 0) != 0;
        this.parentLanraVo = parentLanraVo;
        // The inner call reads "avaurl" with default "" and also assigns it; the outer call then
        // prefers "foto". For example, {"foto":"a","avaurl":"b"} gives "a", {"avaurl":"b"} gives
        // "b", and neither key gives "".
        this.avaurl = jsonLanraVoMessage.optString("foto", this.avaurl = jsonLanraVoMessage.optString("avaurl", ""));
        this.adEnabled = jsonLanraVoMessage.optInt("adv", 0) != 0;
        // Two passes turn "&amp;lt;" into "<": the first pass yields "&lt;", the second "<".
        this.msg = Html.fromHtml(Html.fromHtml(this.msg).toString()).toString(); //двойное декодирование HTML-сущностей
        this.isModerator=jsonLanraVoMessage.optInt("is_moder", 0) == 1;
        this.userSubscribed = jsonLanraVoMessage.optInt("subscr", 0) != 0;
        this.streamerName = jsonLanraVoMessage.optString("name", null);
        this.iconId = jsonLanraVoMessage.optInt("icon_id", -1);
        this.iconBackColorId = jsonLanraVoMessage.optInt("icolor_id", -1);

        getAttach(jsonLanraVoMessage);


        return new OperationResult();
    }


    /**
     * Stores the array's text in attachData so that it can be persisted, and parses the same array
     * into attachList.
     */
    private void getAttach(JSONObject jsonLanraVoMessage){

        JSONArray jsonAttachs = jsonLanraVoMessage.optJSONArray("attach");
        if (jsonAttachs != null && jsonAttachs.length() > 0) {
            attachData = jsonAttachs.toString();
            initAttach(jsonAttachs);
        }
    }

    /**
     * Rebuilds attachList from the persisted attachData after loading. If parsing throws, the
     * trace is printed and initAttach is not called, so attachList keeps whatever it held.
     */
    public void initORM() {
        if (attachData != null && attachData.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(attachData);
                initAttach(jsonArray);
            }  catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Clearing first makes repeated calls replace the list rather than append to it. Entries that
     * are not objects, are of an unhandled type or fail their branch's check are dropped without
     * error.
     */
    public void initAttach(JSONArray jsonAttachs) {
        attachList.clear();

        if (jsonAttachs != null && jsonAttachs.length() > 0) {
            for(int i=0; i< jsonAttachs.length(); i++) {
                JSONObject jsonAttach = jsonAttachs.optJSONObject(i);
                if (jsonAttach == null) {
                    continue;
                }
                Attachment newAttach = null;
                String type = jsonAttach.optString("type");
                if (Attachment.typeOf(type) == 1) {
                    int id_gift = jsonAttach.optInt("id_gift", -1);
                    String giftText = jsonAttach.optString("text");
                    // A missing or negative id_gift drops the gift, since the fallback of -1 fails
                    // this check.
                    if (id_gift >= 0) {
                        newAttach = new GiftAttachment(id_gift, giftText);
                    }
                } else if (Attachment.typeOf(type) == 2) {
                    String photoUrl = jsonAttach.optString("url", "");

                    // An image needs a non-empty url. If a "photoId" key is present, it must be
                    // positive (for example, photoId 0 adds nothing); without the key, the image
                    // is built from the url alone.
                    if (photoUrl.length() > 0) {
                        if (jsonAttach.has("photoId")) {
                            int photoId = jsonAttach.optInt("photoId", 0);
                            if (photoId > 0) {
                                newAttach = new ImageAttachment(photoUrl, jsonAttach.optInt("photoId"));
                            }
                        } else {
                            newAttach = new ImageAttachment(photoUrl);
                        }
                    }
                } else if (Attachment.typeOf(type) == 3) {
                    // Stickers, animations and system messages need only an "id" key to be
                    // present; a non-numeric id becomes 0.
                    if (jsonAttach.has("id")) {
                        //это значит пришел стикер
                        int smileId = jsonAttach.optInt("id", 0);
                        newAttach = new StickerAttachment(smileId);
                    }
                } else if (Attachment.typeOf(type) == 5) {
                    if (jsonAttach.has("id")) {
                        //это значит пришла анимашка
                        int animId = jsonAttach.optInt("id", 0);
                        newAttach = new AnimAttachment(animId);
                    }
                } else if (Attachment.typeOf(type) == 7) {
                    if (jsonAttach.has("id")) {
                        //это системное сообщение
                        int messageId = jsonAttach.optInt("id", 0);
                        newAttach = new SystemMessageAttachment(messageId);
                    }
                }

                if (newAttach != null) {
                    attachList.add(newAttach);
                }
            }
        }
    }



    public boolean isMyMessage() {
        // Compares the sender with the parent's user_id and is false when there is no parent.
        return this.parentLanraVo != null && this.parentLanraVo.user_id == this.user_id;
    }


    public boolean isOwnerMessage() {
        // Same comparison as isMyMessage but against the parent's owner_id.
        return this.parentLanraVo != null && this.parentLanraVo.owner_id == this.user_id;
    }



    private static final int chatAuthorColor = 0xff2a70b7;

    /**
     * Palette of 20 ARGB colors, indexed either by iconBackColorId or by a group number derived
     * from a user id.
     */
    private static final int[] messageColors = new int[] {
            0xffff41b4,
            0xffff7376,
            0xffff9500,
            0xfff9c700,
            0xff9b59b6,
            0xfff36279,
            0xffd3461e,
            0xffff8030,
            0xff773dbe,
            0xff003c71,
            0xff3d7dca,
            0xff5b8ab5,
            0xff3db5e6,
            0xff7baed4,
            0xff00956e,
            0xff4a9463,
            0xff1abc9c,
            0xff6bc04b,
            0xff34495e,
            0xff867875,
    };

    public static int getRandomColor() {
        // The mask keeps the RGB part and turns the 0xff alpha into 0x80, so the picked color is
        // about half transparent.
        return (messageColors[LPApplication.random.nextInt(messageColors.length)]) & 0x80ffffff;

    }

    //для автора чата (id=1) всегда свой цвет
    private static final int TOTAL_ICON_COUNT = 90; //кол-во иконок в наборе
    public static int getIconColor(long id) {
        if (id == 1L) {
            return chatAuthorColor;
        }
        // Ids fall into groups of 90 that share a color: ids 2 to 90 give (id-1)/90 = 0, the first
        // color; id 91 gives 1, the second; id 1801 gives 20, which wraps to 0. The long is
        // truncated to int first.
        return messageColors[(((int)id -1)/TOTAL_ICON_COUNT) % messageColors.length];
    }

    //для автора чата (id=1) всегда нулевая иконка
    public static int getIconResourceId(long id){
        if (id == 1L) {
            return 0;
        }
        // Ids from 2 upward cycle through 1 to 90: id 2 gives 2, id 90 gives 90, and id 91 gives
        // (90 % 90) + 1 = 1.
        return (((int)id -1) % TOTAL_ICON_COUNT) + 1;
    }

    public int getIconColor() {
        if (user_id == 1L) {
            return chatAuthorColor;
        }
        // The server color id is used only when it indexes the palette (0 to 19); the parse
        // default of -1 or a larger value falls back to the user_id grouping.
        if (iconBackColorId >= 0 && iconBackColorId < messageColors.length) {
            return messageColors[iconBackColorId];
        } else {
            return getIconColor(user_id);
        }
    }

    public int getIconResourceId(){
        if (user_id == 1L) {
            return 0;
        }
        // A set iconId is returned minus one: iconId 5 gives 4 and iconId 0 gives -1. The fallback
        // returns the static 1 to 90 value unshifted.
        if (iconId >= 0) {
            return iconId-1;
        } else {
            return getIconResourceId(user_id);
        }
    }


}
