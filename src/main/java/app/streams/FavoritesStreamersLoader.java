/*
 * Fetches the user's favorite streamers twenty per page through ServerApi, parses the JSON reply
 * into OtherUser objects and hands them to a StickerCountCallback. page and hasMore persist
 * between calls: page advances only after a successful parse, and hasMore drops to 0 on any error,
 * an empty result or a server flag of 0. Deleted users and those reported as blocked are skipped.
 * api and blockList must be injected before loadNextPage runs.
 */
package app.streams;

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

/** Favorites Streamers Loader */
public class FavoritesStreamersLoader {
    //TAG for Log purpose
    private static final String TAG = TopStreamersLoader.class.getSimpleName();
    //Injected API for Web Requests
    @Inject public ServerApi api;
    //Injected Block List to exclude blocked users
    @Inject public UserActionManager blockList;
    //Whether to Load More Users
    public int hasMore = 1;
    //Currently Loaded page
    public int page = 0;

    /** Init the loader with constructor injection */
    @Inject public FavoritesStreamersLoader() {}

    /** Load users for next page */
    public void loadNextPage(final StickerCountCallback stickerCountCallback) {
        try {

            // The offset is page * 20, so page 2 requests users 40 to 59.
            final OperationResult operationResult = api.loadFavorites(page * 20, 20);
            JSONObject json = new JSONObject(operationResult.detail);
      int errno = json.optInt("errno");
            // A nonzero errno stops paging and passes the server's message and detail through.
            if (errno != 0) {
                hasMore = 0;
                stickerCountCallback.onLoadFailed(new OperationResult(errno, operationResult.message, operationResult.detail));
                return;
            }
            JSONArray array = json.optJSONArray("user");
            // A missing user array is treated like a network failure with errno -1.
            if (array == null) {
                hasMore = 0;
                stickerCountCallback.onLoadFailed(new OperationResult(-1, api.context.getString(R.string.err_internet_failed), operationResult.detail));
                return;
            }
      // optInt yields 0 when has_more is absent, which ends paging.
      hasMore = json.optInt("has_more");
           
            List<AbstractUser> users = new ArrayList<>();
            int count = array.length();
            for (int index = 0; index < count; index ++) {
                final OtherUser user = new OtherUser();
                final OperationResult userParseResult = user.updateUserData(array.getJSONObject(index));
                // Users that fail to parse are logged and dropped without failing the page.
                if (userParseResult.success) {
                    //Valid user
                    if (user.isDeleted() || blockList.isBlockedUser(user.uid)) continue;
                    users.add(user);
                } else Log.e(TAG, "StreamStatsManager parse user error: " + userParseResult.message);
            }
            // An empty filtered page ends paging even if has_more was 1.
            if (users.size() == 0) hasMore = 0;
            //Increase page flag
            page ++;
            Log.d("TEST", " FavoritesStreamersManager hasMore = " + hasMore + " curPage = " + page);
            //Pass the loaded users to the caller
            stickerCountCallback.onPageLoaded(users);
        } catch (Exception e) {
            Log.e(TAG, "FavoritesStreamersManager error - ", e);
            // Any exception, including a JSON parse error, reports a -1 failure with no detail and
            // stops paging.
            stickerCountCallback.onLoadFailed(new OperationResult(-1, api.context.getString(R.string.err_internet_failed), null));
            hasMore = 0;
        }
    }
}
