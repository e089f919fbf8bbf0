package app.streams;

import android.content.Context;
import android.util.Log;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.catalog.RemoteConfigManager;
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

/** Video Streaming Loader */
public class VideoStreamingLoader {
    //TAG for Log purpose
    private static final String TAG = "j";
    //Stream mode passed to the search request; 4 shows favorites only
    public int streamMode;
    //Stream Filter
    public int filter = 0;
    //Injected Remote Config Manager
    @Inject public RemoteConfigManager remoteConfig;
    //API for Web Requests
    private ServerApi api;
    //Injected Block List to exclude blocked users from the view
    @Inject public UserActionManager blockList;
    //Whether to Load More Users
    private int hasMore = 1;
    //Currently Loaded page 
    public int page;
    //Context for resources
    private Context context;
    //Current user's Login
    private String login;

    /** Creates the loader for the given stream mode */
    public VideoStreamingLoader(int streamMode, ServerApi api, Context context) {
        // The current login is read once from api here, so api must be non-null. A later change of
        // the current user is not seen.
        this.streamMode = streamMode;
        page = 0;
        this.login = api.getCurrentUser().login;
        this.api = api;
        this.context = context;
    }

    /** Allows to load more Users to the recycler view */
    public boolean canLoadMore() { return hasMore == 1 && page < 200; }

    /** Set the value for the stream filter */
    public void setFilter(int filter) { this.filter = filter; }

    /** Loads the next page of streaming users */
    public void loadPage(final StickerCountCallback stickerCountCallback) {
        // streamMode 1 maps to 1, 2 to 2, and 4 to -1; 3 and any unlisted value map to 0.
        int mode = 0;
        switch (streamMode) {
            case 1:
                mode = 1;
                break;
            case 2:
                mode = 2;
                break;
            case 3:
                mode = 0;
                break;
            case 4:
                mode = -1;
                break;
        }
        // page is passed as is, not multiplied by 20, and the last argument is fixed at 3. There
        // is no try/catch, so exceptions reach the caller instead of onLoadFailed.
        final OperationResult operationResult = api.searchPeople(mode, page, filter, 3);
        JSONObject json = operationResult.extras;
        int errno = json.optInt("errno");
        if (errno != 0) {
            hasMore = 0;
            stickerCountCallback.onLoadFailed(new OperationResult(errno, operationResult.message, operationResult.detail));
            return;
        }
        JSONArray array = operationResult.extras.optJSONArray("data");
        if (array == null) {
            hasMore = 0;
            stickerCountCallback.onLoadFailed(new OperationResult(-1, context.getString(R.string.err_internet_failed), operationResult.detail));
            return;
        }

        hasMore = operationResult.extras.optInt("more");

        List<AbstractUser> users = new ArrayList<>();
        int count = array.length();
        for (int index = 0; index < count; index ++) {
            final OtherUser user = new OtherUser();
            final JSONObject profile = array.optJSONObject(index);
            if (profile != null) {
                final OperationResult userParseResult = user.updateUserData(profile);
                //If user in Block List
                if (blockList.isBlockedUser(user.uid)) continue;
                if (userParseResult.success) {
                    boolean isFavorite = profile.optInt("favor", 0) == 0 ? false : true;
                    // Entries with no stream channel, and the current user's own entry, are
                    // skipped.
                    if (user.streamChannelId == null || user.streamChannelId.isEmpty() || user.login.equals(login)) continue;
                    // In mode 4 only entries with a nonzero "favor" are kept; the condition
                    // reduces to streamMode != 4 || isFavorite.
                    if (streamMode != 4 || (streamMode == 4 && isFavorite)) {
                        boolean isAdded = false;
                        int size = users.size();
                        // Drops duplicate logins within this page only; repeats across pages are
                        // not checked.
                        for (int i = 0; i < size; i++) {
                            if (users.get(i).login.equals(user.login)) {
                                isAdded = true;
                                break;
                            }
                        }
                        if (!isAdded) users.add(user);
                    }
                } else Log.e(TAG, "VdeoStreamingManager parse user error: " + userParseResult.message);
            }
        }

        // A page with no kept users ends paging. canLoadMore also stops at page 200.
        if (users.size() == 0) hasMore = 0;
        //Increase page flag        
        page ++;
        //Pass the loaded users to the caller
        stickerCountCallback.onPageLoaded(users);
    }
}
