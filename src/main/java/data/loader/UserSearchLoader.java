/*
 * Loads pages of users for one search type, stores each user locally and passes the page to a
 * callback. loadPage fetches pageSize users starting at offset and merges each with the stored row
 * of the same login. It drops blocked users unless the search type is 10, saves the rest, and then
 * advances offset. apiClient and blockList come from UserSearchLoaderInjector and must be set
 * before loadPage.
 */
package data.loader;

import android.util.Log;

import com.activeandroid.sebbia.query.Select;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.RemoteConfigManager;
import app.sticker.callback.StickerCountCallback;
import app.users.actions.UserActionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

public class UserSearchLoader {
    public ServerApi apiClient;
    public RemoteConfigManager remoteConfig;
    private int searchType;
    public int offset;
    public int pageSize = 10;
    private int hasMore = 1;

    public UserSearchLoader(int p_type) {
        searchType = p_type;
    }

    private static final String TAG = "a";

    UserActionManager blockList;

    /**
     * offset grows by 10 per successful page, so after 30 pages it is 300 and still allowed, and
     * after 31 it is 310 and loading stops.
     */
    public boolean canLoadMore() {
        return hasMore == 1 && offset <= 300;
    }


    public void loadPage(StickerCountCallback callback) {
        try {
            OperationResult result = apiClient.fetchPagedList(searchType, offset, pageSize);
            JSONObject response = new JSONObject(result.detail);
            int errorno = response.optInt("errno");
            final JSONArray users = response.optJSONArray("user");
            // A server error or a missing user array ends paging and reports the server's error
            // text, or the default failure string.
            if (errorno != 0 || users == null) {
                hasMore = 0;
                callback.onLoadFailed(new OperationResult(errorno,
                        response.optString("error", this.apiClient.context.getString(R.string.err_internet_failed)),
                        result.detail));
                return;
            }
            // A missing has_more reads as 0, which ends paging.
            hasMore = response.optInt("has_more");
            final ArrayList<OtherUser> responseUsers = new ArrayList<OtherUser>();
            for (int i = 0, l = users.length(); i < l; i++) {
                // A stored user with the same login is reloaded through initORMData before the new
                // data is applied; otherwise a new OtherUser is created. A missing login throws
                // and falls through to the generic failure below.
                OtherUser user = new Select().from(OtherUser.class).where("login = ?",
                        new Object[]{users.getJSONObject(i).getString("login")}).executeSingle();

                if (user != null)
                    user.initORMData();
                else
                    user = new OtherUser();
                user.updateUserData(users.getJSONObject(i));

                if (searchType == 10 || !blockList.isBlockedUser(user.uid)) {
                    responseUsers.add(user);
                    user.saveUser();
                }
            }
            if (responseUsers.isEmpty()) {
                hasMore = 0;
            }

            // Always advances by 10, whatever pageSize is and however many users were kept.
            offset += 10;
            callback.onPageLoaded(responseUsers);

            return;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        // Reached only after an exception. It ends paging and reports a failure with the
        // no-messages string and no detail.
        hasMore = 0;
        callback.onLoadFailed(new OperationResult(
                -1,
                this.apiClient.context.getString(R.string.str_messages_no),
                null));
    }
}
