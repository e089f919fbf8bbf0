/*
 * Loads the messages of one chat in pages and keeps messageCount as the server offset and hasMore
 * as the "more pages" flag. loadMessages sends a request and passes the result to handleResponse.
 * That method builds LanraVoMessage objects, copies chat settings from the reply onto the chat and
 * saves it. It then either delivers the page or returns false, and the loop sends the request
 * again, up to five times in all.
 */
package app.dalmetia;

import android.util.Log;

import com.activeandroid.sebbia.query.Select;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

import ru.zendavex.app.R;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.lanravo.LanraVoMessage;

import timber.log.Timber;

public class LanraVoMessageLoader {
    private static final String TAG = "d";


    @Inject
    public ServerApi serverApi;
    private LanraVo chat;
    /**
     * 1 means the server reported more messages. It is set to 0 on errors and on empty pages,
     * which stops further loads once messageCount is above 0.
     */
    private int hasMore = 1;
    public int messageCount;
    private int mode;

    public boolean hasMoreMessages() {
        return this.hasMore == 1;
    }

    public LanraVoMessageLoader(LanraVo chat, int mode) {
        this.mode = mode;
        this.chat = chat;
    }

    /**
     * Returns true when the caller must stop, after a page or a failure has been reported, and
     * false when the request should be sent again.
     */
    private boolean handleResponse(OperationResult message, StickerCountCallback callback, int maxCount) {
        int startingApiCount = this.messageCount;
        List<LanraVoMessage> gcs = new ArrayList();
        try {
            OperationResult result = message;
            if (result.success) {
                JSONArray msgarray = result.extras.optJSONArray("messages");
                if (msgarray != null) {
                    hasMore = result.extras.optInt("has_more", 0);
                    LanraVoMessage last_gcm = new Select().from(LanraVoMessage.class).where("parentLanraVo = ?", this.chat.getId()).limit(1).orderBy("timestamp DESC").executeSingle();
                    // The array is walked from its last entry to its first. Each muid reuses an
                    // existing row or gets a new object.
                    for (int i = msgarray.length() - 1; i >= 0; i--) {
                        LanraVoMessage gcm = new Select().from(LanraVoMessage.class).where("muid = ?", msgarray.getJSONObject(i).optLong("muid", -1L)).executeSingle();
                        if (gcm == null) {
                            gcm = new LanraVoMessage();
                        }
                        gcm.initMessage(msgarray.getJSONObject(i), this.chat);
                        gcm.sent = true;
                        gcs.add(gcm);
                    }
                    chat.ban = result.extras.optInt("ban", chat.ban);
                    chat.subscr = result.extras.optInt("subscr", chat.subscr ? 1 : 0) == 1;
                    chat.user_id = result.extras.optLong("user_id", chat.user_id);
                    // Icon, colour, owner and moderator fields fall back to -1 or false when
                    // absent instead of keeping the chat's old values.
                    chat.userIconId = result.extras.optInt("icon_id", -1);
                    chat.userIconColorId = result.extras.optInt("icolor_id", -1);
                    chat.owner_id = result.extras.optInt("owner_id", -1);
                    chat.canModerate = result.extras.optInt("is_moder", 0) == 1;
                    chat.isOwn = chat.owner_id == chat.user_id;
                    chat.isBanned = result.extras.optInt("ban", chat.isBanned ? 1 : 0) == 1;
                    // topIsReached is only ever set from false here, and only on a non-empty page,
                    // so once it is true this method keeps it true.
                    if (!chat.topIsReached && gcs.size() > 0) {
                        chat.topIsReached = hasMore == 0;
                    }
                    chat.save();
                    Log.v("TEST", "lanraVo.topIsReached:"+chat.topIsReached);
                    if (gcs.size() == 0)
                        hasMore = 0;
                    int newMsgsCount = msgarray.length();
                    messageCount += msgarray.length();
                    Log.e("TEST", "more:" + hasMore + " newMsgCount:" + newMsgsCount + " maxCount:" + maxCount + " currentMessagesNumber:" + messageCount);
                    // false asks the caller to load another page
                    if ((hasMore != 1 || newMsgsCount < 50) && hasMore != 0 && maxCount - 1 != 0 && startingApiCount != 0) {
                        // gcs is dropped here, so the next request starts again from this page
                        messageCount = startingApiCount;
                        return false;
                    }
                    callback.onPageLoaded(gcs);
                    // Passing null marks the chat seen without a second onPageLoaded call.
                    markRead((StickerCountCallback) null);
                    return true;
                }
                // A successful result without a messages array is reported as a failure and stops
                // paging.
                callback.onLoadFailed(new OperationResult(-1, this.serverApi.context.getString(R.string.err_internet_failed), result.detail));
                hasMore = 0;
                return true;
            }
            String error = result.extras.optString("error", this.serverApi.context.getString(R.string.err_internet_failed));
            callback.onLoadFailed(new OperationResult(message.code, error, message.detail));
            hasMore = 0;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // This path reports a failure and still returns false, so loadMessages sends the
            // request again while attempts remain.
            callback.onLoadFailed(new OperationResult(-1, this.serverApi.context.getString(R.string.err_internet_failed), message.detail));
        }
        return false;
    }

    public void loadMessages(StickerCountCallback callback) {

        // When messageCount is 0 the load always runs, even after hasMore was set to 0.
        if (hasMore != 0 || messageCount <= 0) {
            OperationResult res;
            int maxCount = 5;
            Timber.tag(TAG).e("---about to load geo chat messages starting from " + messageCount);
            do {
                // The first attempt asks for 50 messages and every retry asks for 100, because
                // maxCount drops from 5 to 4, 3, 2 and 1.
                res = this.serverApi.loadChatMessages(this.chat.chat_id, this.messageCount, maxCount < 5 ? 100 : 50);
            } while (!handleResponse(res, callback, maxCount) && (maxCount = maxCount - 1) != 0);
        }
    }

    public void markRead(StickerCountCallback callback) {
        // Mode 1 never reports the chat as seen.
        if (this.mode == 1) return;
        this.serverApi.markChatSeen(this.chat.chat_id);
        if (callback != null){
            callback.onPageLoaded(null);
        }
    }

}
