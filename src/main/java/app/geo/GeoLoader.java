/*
 * Runs a place search for one region. The caller sets a query, then fetchGeo sends it through the
 * injected ServerApi and parses the JSON reply into Location2 items. It reports either those items
 * or an OperationResult error to an optional callback, and also returns the list, which is left
 * empty when the server answers with an error or no list.
 */
package app.geo;

import android.util.Log;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.location.Location2;
import app.sticker.callback.StickerSetCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;

public class GeoLoader {

    private int regionId;
    /**
     * Starts empty, so fetchGeo returns an empty list until setQuery supplies at least 3
     * characters.
     */
    private String query = "";
    public ServerApi api;
    private static final String TAG = "a";

    public GeoLoader(int regionId) {
        this.regionId = regionId;
    }

    // Looks up places once the query has at least 3 characters and reports them to the callback.
    public ArrayList fetchGeo(StickerSetCallback callback) {
        ArrayList list = new ArrayList();
        try {
            // With fewer than 3 characters, e.g. "ab", neither callback method runs and the empty
            // list is returned.
            if (query.length() >= 3) {
                OperationResult result = api.fetchGeo(regionId, query);
                JSONObject response = new JSONObject(result.detail);
                // optInt gives 0 when "errno" is absent, so a reply without it counts as success.
                int errnum = response.optInt("errno");
                if (errnum != 0) {
                    if (callback != null) {
                        callback.onLoadFailed(new OperationResult(errnum, result.message, result.detail));
                    }
                    return list;
                }
                JSONArray geo = response.optJSONArray("geo");
                if (geo == null) {
                    if (callback != null)
                        callback.onLoadFailed(new OperationResult(-1, api.context.getString(R.string.err_internet_failed), result.detail));
                    return list;
                } else {
                    int sz = geo.length();
                    for (int i = 0; i < sz; i++) {
                        // If any element is not an object, the catch reports failure, while the
                        // returned list keeps the items parsed up to that point.
                        list.add(new Location2(geo.getJSONObject(i)));
                    }
                    if (callback != null)
                        callback.onItemsLoaded(list);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            if (callback != null)
                callback.onLoadFailed(new OperationResult(-1, api.context.getString(R.string.err_internet_failed), null));
        }
        return list;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
