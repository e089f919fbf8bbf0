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

    AppPreferences filterStorage;
    public SearchFilterProvider filterFactory;
    public SearchFilterModel filter;
    public RemoteConfigManager remoteConfig;
    public ServerApi apiClient;
    public LocationTracker locationProvider;
    /**
     * 1 means the server reported more results. It is set from the "more" field and forced to 0 by
     * an empty page.
     */
    public int hasMore = 1;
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

    public void loadFilter() {
        this.filter = this.filterStorage.getSearchFilter(this.filterKey);
        if (this.filter == null) {
            this.filter = this.filterFactory.create();
        }
    }

    public boolean hasMorePages() {
        // Hard cap of 200 pages regardless of the server flag.
        return this.hasMore == 1 && this.page.intValue() < 200;
    }

    /**
     * Runs the request on the calling thread. Results go to countItems; failures go to
     * onItemSelected with code -1. A null callback gets neither.
     */
    public void loadResults( StickerCountCallback callback) {
        ArrayList arrayList = new ArrayList();
        // Sends the page before the increment: the first call sends p=0 and leaves page at 1.
        arrayList.add(new BasicNameValuePair("p", String.valueOf(this.page)));
        if (this.filter == null) {
            loadFilter();
        }
        arrayList.add(new BasicNameValuePair("pol", String.valueOf(this.filter.pol)));
        arrayList.add(new BasicNameValuePair("spol", String.valueOf(this.filter.spol)));
        // Advanced before the request, so a failed call still moves on; the next call asks for the
        // following page.
        this.page = Integer.valueOf(this.page.intValue() + 1);
        arrayList.add(new BasicNameValuePair("bage", String.valueOf(this.filter.startAge)));
        arrayList.add(new BasicNameValuePair("tage", String.valueOf(this.filter.endAge)));
        if (!this.filter.showNearMe) {
            // 0 and -1 both mean "not chosen", and the parameter is omitted.
            if (!(this.filter.countryId == 0 || this.filter.countryId == -1)) {
                arrayList.add(new BasicNameValuePair("country", String.valueOf(this.filter.countryId)));
            }
            if (!(this.filter.regionId == 0 || this.filter.regionId == -1)) {
                arrayList.add(new BasicNameValuePair("region", String.valueOf(this.filter.regionId)));
            }
            if (!(this.filter.cityId == 0 || this.filter.cityId == -1)) {
                arrayList.add(new BasicNameValuePair("city", String.valueOf(this.filter.cityId)));
            }
        } else {
            Location location = this.locationProvider.getLocation();
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // A missing location or either coordinate equal to 0.0 sends gmap=1 instead of
                // coordinates. For example, lat 55.75 with lon 0.0 sends only gmap=1.
                if (longitude == 0.0 || latitude == 0.0) {
                    arrayList.add(new BasicNameValuePair("gmap", "1"));
                } else {
                    arrayList.add(new BasicNameValuePair("lon", String.valueOf(longitude)));
                    arrayList.add(new BasicNameValuePair("lat", String.valueOf(latitude)));
                    arrayList.add(new BasicNameValuePair("radius", String.valueOf(this.filter.searchRadius)));
                }
            } else {
                arrayList.add(new BasicNameValuePair("gmap", "1"));
            }
        }
        if (this.remoteConfig.isCascadeSearchEnabled()) {
            arrayList.add(new BasicNameValuePair("cascade", "1"));
        }
        OperationResult searchMeetings = this.apiClient.searchMeetings(this.requestType, arrayList);
        try {
            if (!searchMeetings.success) {
                if (callback != null) {
                    callback.onItemSelected(new OperationResult(-1, this.apiClient.context.getString(R.string.err_internet_failed), ""));
                }
            } else {
                this.hasMore = searchMeetings.extras.optInt("more");
                JSONArray optJSONArray = searchMeetings.extras.optJSONArray("data");
                ArrayList arrayList2 = new ArrayList();
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        if (optJSONObject != null) {
                            // A missing "type" gives meetingType 0.
                            int optInt = optJSONObject.optInt("type", 0);
                            optJSONObject.optInt("form", 0);
                            optJSONObject.optInt("id", -1);
                            JSONObject optJSONObject2 = optJSONObject.optJSONObject("prof");
                            // Entries without "prof", or whose profile fails to parse, are dropped
                            // silently.
                            if (optJSONObject2 != null) {
                                OtherUser otherUser = new OtherUser();
                                OperationResult updateUserData = otherUser.updateUserData(optJSONObject2);
                                if (updateUserData.success) {
                                    otherUser.meetingType = optInt;
                                    arrayList2.add(otherUser);
                                    otherUser.saveUser();
                                    // Warms Glide's disk cache so avatars show without a fresh
                                    // download.
                                    Glide.with(this.apiClient.context).load(otherUser.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).preload();
                                }
                            }
                        }
                    }
                }
                // An empty parsed page ends paging even if the server sent more=1.
                if (arrayList2.size() == 0) {
                    this.hasMore = 0;
                }
                if (callback != null) {
                    callback.countItems(arrayList2);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onItemSelected(new OperationResult(-1, this.apiClient.context.getString(R.string.err_internet_failed), ""));
            }
        }
    }
}
