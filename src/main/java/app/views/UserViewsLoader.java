/*
 * Pages through a server list of other users for a given mode, turning each JSON entry into an
 * OtherUser and dropping deleted or blocked ones. Callers check canLoadMore, then call loadUsers,
 * which returns the page and also reports it to the callback. The page and hasMore fields carry
 * state between calls. UserViewsLoaderInjector fills the api and blockList fields before use.
 */
package app.views;

import android.util.Log;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;
import app.users.actions.UserActionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

public class UserViewsLoader {
    private static final String TAG = "a";

    public int page = 0;

	public int mode;
    /**
     * 1 while more pages exist; any other value stops canLoadMore, and every failure path sets it
     * to 0.
     */
    public int hasMore = 1;
    ServerApi api;
    UserActionManager blockList;
    private boolean extended = false;

    /**
     * For example, 13 becomes mode 3 with extended on, while 10 stays mode 10 with extended off.
     */
    public UserViewsLoader(int mode) {
        // modes above 10 request the extended list
        if (mode > 10) {
            extended = true;
            mode -= 10;
        }

        this.mode = mode;
        this.page = 0;
    }

    public boolean canLoadMore() {
        // Stops at 200 pages whatever the server reports.
        return hasMore == 1 && page < 200;
    }

    /*
     * получаем список
     */
	public ArrayList loadUsers(StickerCountCallback callback) {
		ArrayList users = new ArrayList();

		try {
			OperationResult result = api.fetchLookList(mode, page, extended);
			JSONObject json = new JSONObject(result.detail);

			int errno = json.optInt("errno");

			if (0 != errno) {
				// код возврата не 0

				hasMore = 0;

				if (callback != null) {
					callback.onLoadFailed(new OperationResult(errno, result.message,
																result.detail));
				}
            } else {
				// код возврата ок

				JSONArray list = json.optJSONArray("data");
				if (null == list) {
					hasMore = 0;

					if (callback != null) {
						callback.onLoadFailed(new OperationResult(-1,
								api.context.getString(R.string.err_internet_failed),
								result.detail));
					}
                } else {
					// The server's more flag; the empty-page check below can still force it to 0.
					hasMore = json.optInt("more");

					int length = list.length();
					for (int i = 0; i < length; i++) {
						OtherUser user = new OtherUser();
						OperationResult res = user.updateUserData(list.getJSONObject(i));
						if (res.success) {
							if (!user.isDeleted()
									&& !blockList.isBlockedUser(user.uid)
                                    && !user.isBlocked) {
								users.add(user);
							}
                        } else {
							Log.e(TAG, "ViewsManager parse user error: " + res.message);
						}
					}

					// A page with no kept users ends paging even if the server said more, for
					// example when every entry was blocked.
					if (users.size() == 0) {
						hasMore = 0;
					}
					// The page advances only after a successful parse, so a failed page is
					// requested again with the same number.
					page++;

					if (callback != null) {
						callback.onPageLoaded(users);
					}
				}
			}
		} catch (Exception e) {
			// JSON and network errors land here; users added before the failure are still
			// returned, while the callback gets a failure.
			Log.e(TAG, "", e);
			if (callback != null) {
				callback.onLoadFailed(new OperationResult(-1, api.context
						.getString(R.string.err_internet_failed), null));
			}
			hasMore = 0;
		} catch (OutOfMemoryError e) {
			if (callback != null) {
				callback.onLoadFailed(new OperationResult(-1, api.context
						.getString(R.string.err_internet_failed), null));
			}
			hasMore = 0;
		}

		return users;
	}
}
