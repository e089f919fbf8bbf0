/*
 * Searches user tags on the server for the current query and turns each element of the returned
 * "tags" array into a Category. setQuery must be called first, because the default empty query
 * makes loadTags return at once. apiClient is injected from outside and is used both for the
 * request and for the error message text.
 */
package app.tag;

import android.util.Log;

import app.api.ServerApi;

import app.api2.OperationResult;

import app.category.Category;

import app.sticker.callback.StickerSetCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;

public class TagLoader {
    private static final String LOG_TAG = "a";

    public ServerApi apiClient;

    /**
     * Defaults to empty, so loadTags returns nothing until a query of at least three characters is
     * set.
     */
    private String query = "";

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Runs synchronously on the calling thread. It always returns a list, which is empty on every
     * error path. Errors go to callback.onLoadFailed, and success goes to onItemsLoaded.
     */
    public ArrayList loadTags(StickerSetCallback callback) {
        ArrayList items = new ArrayList();

        try {
            // Short queries return the empty list without calling either callback method. For
            // example, "ab" gives an empty list and no callback.
            if (query.length() < 3) {
                return items;
            }

            OperationResult opResult = apiClient.searchUserTags(query);
            JSONObject json = new JSONObject(opResult.detail);
            // A response without "errno" reads as 0 and is treated as success.
            int errno = json.optInt("errno");
            if (errno != 0) {
                // Keeps the original message and detail but substitutes the error number from the
                // JSON body.
                opResult = new OperationResult(errno, opResult.message, opResult.detail);
                if (callback != null) {
                    callback.onLoadFailed(opResult);
                }
                return items;
            }

            JSONArray tagsArray = json.optJSONArray("tags");
            if (tagsArray == null) {
                if (callback != null) {
                    // A success errno with no "tags" array is reported as error -1 with the
                    // connection-failed string.
                    opResult = new OperationResult(-1, apiClient.context.getString(R.string.err_internet_failed), opResult.detail);
                    callback.onLoadFailed(opResult);
                }
                return items;
            }

            int tagsArraySize = tagsArray.length();

            for (int i = 0; i < tagsArraySize; i++) {
                JSONObject obj = tagsArray.getJSONObject(i);
                Category category = new Category(obj);
                items.add(category);
            }

            if (callback != null) {
                callback.onItemsLoaded(items);
            }

            return items;
        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
            if (callback != null) {
                OperationResult opResult = new OperationResult(-1, apiClient.context.getString(R.string.err_internet_failed), null);
                callback.onLoadFailed(opResult);
            }

            return new ArrayList();
        }
    }
}
