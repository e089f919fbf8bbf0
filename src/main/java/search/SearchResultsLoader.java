/*
 * Fetches pages of user search results from the server and turns them into OtherUser objects. The
 * constructor loads a stored filter or a default one; the members injector must then set apiClient
 * and remoteConfig, and locationProvider for near-me searches, before loadResults is called. Each
 * loadResults call builds request parameters from the filter and the page counter, runs the
 * request on the calling thread, saves each parsed user, preloads avatars and reports through the
 * callback. Paging state lives in page and hasMore, which hasMorePages reads to decide whether
 * another call is worthwhile.
 */
package search;

import android.location.Location;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.geo2.LocationTracker;
import app.search2.SearchFilterProvider;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.viewmodels.search.SearchFilterModel;

public class SearchResultsLoader {

    /**
     * Source of the saved filter, looked up by filterKey in loadFilter.
     */
    AppPreferences filterStorage;
    public SearchFilterProvider filterFactory;
    public SearchFilterModel filter;
    public RemoteConfigManager remoteConfig;
    public ServerApi apiClient;
    public LocationTracker locationProvider;
    /**
     * 1 while the server reports more results; set from the "more" field and forced to 0 by an
     * empty page.
     */
    public int hasMore = 1;
    /**
     * Number of the next page to request; starts at 0 and advances once per loadResults call.
     */
    public Integer page = 0;

    private String filterKey;
    private int requestType;

    /**
     * The filter is loaded right away. apiClient, remoteConfig and locationProvider stay null until
     * the members injector runs.
     */
    public SearchResultsLoader( String filterKey, int requestType, 
                                 AppPreferences filterStorage, SearchFilterProvider filterFactory) {
        this.filterKey = filterKey;
        this.requestType = requestType;
        this.filterStorage = filterStorage;
        this.filterFactory = filterFactory;
        loadFilter();
    }

    /**
     * Replaces the current filter with the stored one for filterKey, or a fresh factory filter
     * when none is stored.
     */
    public void loadFilter() {
        this.filter = this.filterStorage.getSearchFilter(this.filterKey);
        if (this.filter == null) {
            this.filter = this.filterFactory.create();
        }
    }

    /**
     * Caps paging at 200 requests: with page 200 this is false even when hasMore is 1.
     */
    public boolean hasMorePages() {
        return this.hasMore == 1 && this.page.intValue() < 200;
    }

    /**
     * Runs the request on the calling thread. Results go to onPageLoaded; failures go to
     * onLoadFailed with code -1. A null callback gets neither.
     */
    public void loadResults( StickerCountCallback callback) {
        ArrayList params = new ArrayList();
        // Sends the value before the increment below: the first call sends p=0 and leaves page at
        // 1.
        params.add(new BasicNameValuePair("p", String.valueOf(this.page)));
        if (this.filter == null) {
            loadFilter();
        }
        params.add(new BasicNameValuePair("pol", String.valueOf(this.filter.pol)));
        params.add(new BasicNameValuePair("spol", String.valueOf(this.filter.spol)));
        // The increment happens before the request, so a failed call still advances and a retry
        // asks for the next page.
        this.page = Integer.valueOf(this.page.intValue() + 1);
        params.add(new BasicNameValuePair("bage", String.valueOf(this.filter.startAge)));
        params.add(new BasicNameValuePair("tage", String.valueOf(this.filter.endAge)));
        if (!this.filter.showNearMe) {
            // 0 and -1 both mean no country and are omitted; countryId 5 sends country=5. Region
            // and city follow the same rule.
            if (!(this.filter.countryId == 0 || this.filter.countryId == -1)) {
                params.add(new BasicNameValuePair("country", String.valueOf(this.filter.countryId)));
            }
            if (!(this.filter.regionId == 0 || this.filter.regionId == -1)) {
                params.add(new BasicNameValuePair("region", String.valueOf(this.filter.regionId)));
            }
            if (!(this.filter.cityId == 0 || this.filter.cityId == -1)) {
                params.add(new BasicNameValuePair("city", String.valueOf(this.filter.cityId)));
            }
        } else {
            // Near-me searches need locationProvider to be injected; plain region searches never
            // touch it.
            Location location = this.locationProvider.getLocation();
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // A coordinate of exactly 0.0 is treated like a missing fix, so gmap=1 is sent
                // instead of lon, lat and radius.
                if (longitude == 0.0 || latitude == 0.0) {
                    params.add(new BasicNameValuePair("gmap", "1"));
                } else {
                    params.add(new BasicNameValuePair("lon", String.valueOf(longitude)));
                    params.add(new BasicNameValuePair("lat", String.valueOf(latitude)));
                    params.add(new BasicNameValuePair("radius", String.valueOf(this.filter.searchRadius)));
                }
            } else {
                params.add(new BasicNameValuePair("gmap", "1"));
            }
        }
        if (this.remoteConfig.isCascadeSearchEnabled()) {
            params.add(new BasicNameValuePair("cascade", "1"));
        }
        // Blocking call; loadResults must therefore not run on a thread that cannot block.
        OperationResult result = this.apiClient.searchMeetings(this.requestType, params);
        try {
            // The server's own error is not passed on; the callback gets code -1 and a localized
            // connection message.
            if (!result.success) {
                if (callback != null) {
                    callback.onLoadFailed(new OperationResult(-1, this.apiClient.context.getString(R.string.err_internet_failed), ""));
                }
            } else {
                // optInt gives 0 when "more" is missing, which ends paging.
                this.hasMore = result.extras.optInt("more");
                JSONArray data = result.extras.optJSONArray("data");
                ArrayList users = new ArrayList();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject entry = data.optJSONObject(i);
                        if (entry != null) {
                            int meetingType = entry.optInt("type", 0);
                            entry.optInt("form", 0);
                            entry.optInt("id", -1);
                            JSONObject profile = entry.optJSONObject("prof");
                            if (profile != null) {
                                OtherUser otherUser = new OtherUser();
                                OperationResult parseResult = otherUser.updateUserData(profile);
                                // Profiles that fail to parse are skipped silently and do not
                                // count toward the page.
                                if (parseResult.success) {
                                    // meetingType comes from the entry's "type" field, 0 when
                                    // absent.
                                    otherUser.meetingType = meetingType;
                                    users.add(otherUser);
                                    otherUser.saveUser();
                                    // Warms Glide's disk cache for each accepted user's avatar
                                    // before the page is delivered.
                                    Glide.with(this.apiClient.context).load(otherUser.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).preload();
                                }
                            }
                        }
                    }
                }
                // If every profile fails to parse, paging stops even when the server reported
                // more.
                if (users.size() == 0) {
                    this.hasMore = 0;
                }
                if (callback != null) {
                    callback.onPageLoaded(users);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing drops the users gathered so far, while hasMore may
            // already hold the new value.
            if (callback != null) {
                callback.onLoadFailed(new OperationResult(-1, this.apiClient.context.getString(R.string.err_internet_failed), ""));
            }
        }
    }
}
