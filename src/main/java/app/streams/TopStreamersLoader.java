package app.streams;

import android.content.Context;
import android.util.Log;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;
import app.users.actions.UserActionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

/** Top Streamers Loader */
public class TopStreamersLoader {
    //TAG for Log purpose
    private static final String TAG = "g";
    //Injected Context
    @Inject public Context context;
    //Injected Block List to exclude blocked users from the view
    @Inject public UserActionManager blockList;
    //Injected API for Web Requests
    @Inject public ServerApi api;
    //Whether to Load More Users
    private int hasMore = 1;
    //Type - to navigate between Tops
    public int type;
    //Currently Loaded page
    public int page;

    /** Creates the loader for the given top type */
    public TopStreamersLoader(int type) {
        // page starts at 0; hasMore starts at 1.
        this.type = type;
        page = 0;
    }

    /** Load users of the top selected by type: 1 - by sum, 2 - by likes, otherwise presenters */
    public void loadPage(final StickerCountCallback stickerCountCallback) {
        try {
            // type 1 requests "topsum", 2 requests "toplike", and any other value requests
            // "toppresenter". setType does not reset page, so a switch continues from the current
            // offset.
            final String pozhir = type == 1 ? "topsum" : (type == 2 ? "toplike" : "toppresenter");
            // The offset is page * 20. No page cap applies here; only hasMore limits paging.
            final OperationResult operationResult = api.fetchTranslationTop(pozhir, page * 20, 20);
            JSONObject json = new JSONObject(operationResult.detail);
            int errno = json.optInt("errno");
            if (errno != 0) {
                hasMore = 0;
                stickerCountCallback.onLoadFailed(new OperationResult(errno, operationResult.message, operationResult.detail));
                return;
            }
            JSONArray array = json.optJSONArray("data");
            if (array == null) {
                hasMore = 0;
                stickerCountCallback.onLoadFailed(new OperationResult(-1, context.getString(R.string.err_internet_failed), operationResult.detail));
                return;
            }

      // A missing "more" reads as 0, which stops paging.
      hasMore = json.optInt("more");

            List<AbstractUser> users = new ArrayList<>();
            int count = array.length();
            for (int i = 0; i < count; i ++) {
                OtherUser otherUser = new OtherUser();
                JSONObject userData = array.getJSONObject(i).optJSONObject("prof");
                if (userData != null) {
                    OperationResult operationResult_ = otherUser.updateUserData(userData);
                    // Only type 3 stores "sum" in presentCount. Every other type, including values
                    // that request "toppresenter", fills diamondCount and likesCount.
                    if (type != 3) { otherUser.diamondCount = array.getJSONObject(i).optInt("sum"); otherUser.likesCount = array.getJSONObject(i).optInt("like");}
                    else otherUser.presentCount = array.getJSONObject(i).optInt("sum");
                    if (operationResult_.success) {
                        // Deleted or blocked users are dropped without logging.
                        if (otherUser.isDeleted() || blockList.isBlockedUser(otherUser.uid)) continue;
                        users.add(otherUser);
                    } else Log.e(TAG, "StreamStatsManager parse user error: " + operationResult_.message);
                }
            }
            // A page with no kept users ends paging. page advances only on this path.
            if (users.size() == 0) hasMore = 0;
            //Increase page flag
            page ++;
            //Pass the loaded users to the caller
            stickerCountCallback.onPageLoaded(users);
        } catch (Exception e) {
            Log.e(TAG, "", e);
            // Any exception reports a generic error with null detail and stops paging.
            stickerCountCallback.onLoadFailed(new OperationResult(-1, context.getString(R.string.err_internet_failed), null));
            hasMore = 0;
        }
    }

    /** Set type to switch between tops of streamers */
    public void setType(int type) { this.type = type; }
}
