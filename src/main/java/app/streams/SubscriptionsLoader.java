package app.streams;

import android.content.Context;
import android.util.Log;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

/** Subscriptions Loader */
public class SubscriptionsLoader {
    //TAG for Log
    private static final String TAG = "d";
    //Injected Network API
    @Inject public ServerApi api;
    //Injected Context
    @Inject public Context context;
    //Whether to Load More
    private int hasMore = 1;
    //List type: 1 - subscribers list, otherwise sum list
    public int type;
    //Currently loaded page
    public int page;
    //User id passed to the list request
    public String userId;

    /** Creates the loader for the given list type and user */
    public SubscriptionsLoader(int type, String userId) {
        // hasMore starts at 1 and page at 0, so the first canLoadMore returns true.
        this.type = type;
        page = 0;
        this.userId = userId;
    }

    /** Allows to load more Users to the recycler view */
    public boolean canLoadMore() { return hasMore == 1 && page < 200; }

    /** Loads the next page of users */
    public void loadPage(final StickerCountCallback stickerCountCallback) {
        try {
            // type 1 requests "subscribelist"; any other value requests "sumlist". The offset is
            // page * 20, and canLoadMore stops at page 200, so at most 4000 rows are requested.
            OperationResult result = api.fetchTranslationList(type == 1 ? "subscribelist" : "sumlist", userId, page * 20, 20);
            JSONObject json = new JSONObject(result.detail);
            int errno = json.optInt("errno");
            // A server error stops paging and forwards the server's errno, message and detail.
            if (errno != 0) {
                hasMore = 0;
                stickerCountCallback.onLoadFailed(new OperationResult(errno, result.message, result.detail));
                return;
            }
            JSONArray array = json.optJSONArray("data");
            if (array == null) {
                hasMore = 0;
                stickerCountCallback.onLoadFailed(new OperationResult(-1, context.getString(R.string.err_internet_failed), result.detail));
                return;
            }

      // canLoadMore needs "more" to be exactly 1; any other value, including a missing key, ends
      // paging.
      hasMore = json.optInt("more");

            List<AbstractUser> users = new ArrayList<>();
            int count = array.length();
            for (int i = 0; i < count; i ++) {
                OtherUser otherUser = new OtherUser();
                // Entries without a "prof" object are skipped without logging.
                JSONObject userData = array.getJSONObject(i).optJSONObject("prof");
        if (userData != null) {
              OperationResult operationResult = otherUser.updateUserData(userData);
              // A missing "sum" gives 0. It is written before the parse check, but users that fail
              // to parse are dropped anyway.
              otherUser.diamondCount = array.getJSONObject(i).optInt("sum");
              if (operationResult.success) {
                // Only deleted users are dropped; no block list is consulted here.
                if (!otherUser.isDeleted()) users.add(otherUser);
              } else Log.e(TAG, "StreamStatsManager parse user error: " + operationResult.message);
            }
            }
            // A page with no kept users ends paging. page advances only when the response parsed.
            if (users.size() == 0) hasMore = 0;
            //Increases pages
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
}
