/*
 * Loads the chat history with one other user page by page and merges each message with its stored
 * database row. loadMessages requests 50 messages starting at loadedCount, and parseMessages turns
 * the JSON into ChatMessage objects, updates hasMore and loadedCount, and passes the page to the
 * listener given for that call. The callback given at construction only receives
 * onPageLoaded(null), as a signal that a page arrived. markReadInBackground sends the read mark
 * through taskRunner.
 */
package data.loader;

import android.content.Context;

import com.activeandroid.sebbia.query.Select;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.user.OtherUser;

import timber.log.Timber;

public class ChatMessagesLoader {
    public ServerApi apiClient;
    public Context context;
    private final OtherUser otherUser;
    StickerCountCallback callback;
    /**
     * Offset for the next page request; it grows by the number of messages parsed.
     */
    public int loadedCount;
    public TaskExecutor taskRunner;

    public ChatMessagesLoader(OtherUser user, StickerCountCallback callback) {
        this.callback = callback;
        otherUser = user;
    }

    private static final String TAG = "e";

    /**
     * 1 while the server reports more pages. It is set to 0 on a server error, a missing message
     * list or an empty page.
     */
    private int hasMore = 1;

    private void markRead() {
        apiClient.submitSrd(otherUser.login);
    }

    private void parseMessages(final String p_response, StickerCountCallback p_countListener) {
        try {
            JSONObject response = new JSONObject(p_response);
            int errorno = response.optInt("errno");
            // A nonzero errno is reported with the server's error text, or the default failure
            // string when that text is absent.
            if (errorno != 0) {
                p_countListener.onLoadFailed(new OperationResult(errorno,
                        response.optString("error", context.getString(R.string.err_internet_failed)),
                        p_response));
                hasMore = 0;
                return;
            }
            // Accepts the list under "messages" or, failing that, under "mess"; when neither is
            // present the load is reported as failed.
            JSONArray mess = response.optJSONArray("messages");
            if (mess == null) {
                mess = response.optJSONArray("mess");
                if (mess == null) {
                    p_countListener.onLoadFailed(new OperationResult(-1,
                            context.getString(R.string.err_internet_failed),
                            p_response));
                    hasMore = 0;
                    return;
                }
            }
            // Reads has_more, then more, and finally defaults to 0.
            hasMore = response.optInt("has_more", response.optInt("more", 0));

            final ArrayList<ChatMessage> usersChatMessages = new ArrayList<ChatMessage>();
            // Walks the array from last to first, so the page list is in the reverse of server
            // order. Each message reuses the stored row with the same muid, or a new row tied to
            // otherUser; a message without a muid is looked up as -1.
            for (int i = mess.length() - 1; 0 <= i; i--) {
                ChatMessage chatMessage = new Select().from(ChatMessage.class).where("muid = ?", new Object[]{mess.getJSONObject(i).optLong("muid", -1)}).executeSingle();
                if (chatMessage == null) {
                    chatMessage = new ChatMessage();
                    chatMessage.otherUser = otherUser;
                }
                chatMessage.sent = true;
                chatMessage.initMessage(mess.getJSONObject(i));
                usersChatMessages.add(chatMessage);
            }

            if (usersChatMessages.isEmpty()) {
                hasMore = 0;
            }
            if (callback != null)
                callback.onPageLoaded(null);

            loadedCount += usersChatMessages.size();
            p_countListener.onPageLoaded(usersChatMessages);
        } catch (Exception e) {
            e.printStackTrace();
            p_countListener.onLoadFailed(new OperationResult(-1,
                    context.getString(R.string.err_internet_failed),
                    p_response));
            return;
        }

    }

    public boolean hasMorePages() {
        return hasMore == 1;
    }

    /**
     * True only while more pages exist and at most 2500 messages have been counted. For example,
     * another page is still allowed at 2500 but not at 2550.
     */
    public boolean canLoadMore() {

        Timber.tag(TAG).e("about to load messages isNext %s",
                hasMore == 1 && loadedCount <= 2500);
        return hasMorePages() && loadedCount <= 2500;
    }

    /**
     * The first call, with loadedCount at 0, always sends a request even when canLoadMore is
     * false; later calls stop once it is false. Request exceptions reach the listener as a failure
     * with the exception text as detail.
     */
    public void loadMessages(StickerCountCallback callback) {
        if (!canLoadMore() && loadedCount > 0)
            return;
        OperationResult result;
        Timber.tag(TAG).e("---about to load messages starting from %s", loadedCount);
        int count = 50;
        try {
            result = apiClient.loadGmhList(otherUser.login, loadedCount, count);
            parseMessages(result.detail, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onLoadFailed(new OperationResult(-1,
                    context.getString(R.string.err_internet_failed),
                    e.toString()));
            return;
        }
    }

    public void markReadInBackground() {

        taskRunner.execute(this::markRead);
    }
}
