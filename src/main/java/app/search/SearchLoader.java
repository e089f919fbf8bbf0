package app.search;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.api.ServerApi;
import app.geo2.LocationTracker;
import app.location.Location2;
import app.api2.OperationResult;
import app.search2.SearchFilterProvider;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.viewmodels.search.SearchFilterModel;

/**
 * SearchLoader responsible for loading search results based on provided filters and parameters. It interacts with
 * the server API to fetch user search results, parses various filters and options, and handles user location.
 */
public class SearchLoader {

	/**
	 * Service responsible for interacting with server API to fetch profiles.
	 */
	public ServerApi profileService;

	/**
	 * Application context.
	 */
	public Context context;

	/**
	 * Remote config for handling feature flags and configurations.
	 */
	public RemoteConfigManager remoteConfig;

	/**
	 * Provider responsible for determining the user's location.
	 */
	public LocationTracker locationProvider;

	/**
	 * Indicates if more pages of search results are available.
	 */
	public int moreCount = 1;

	public boolean isBusy = false;

	/**
	 * Mode of search:
	 * 1 - Regular search.
	 * 2 - Search liked.
	 * 3 - Search by tags.
	 */
	protected int mode = 1;

	/**
	 * String representation of search filters in URL-friendly format.
	 */
	private String filterString = null;

	/**
	 * The search filter model.
	 */
	public SearchFilterModel filter;

	private int minAgeCache = Integer.MIN_VALUE;

	private int minHeightCache = Integer.MIN_VALUE;

	/**
	 * Current page of search results.
	 */
	public Integer page = 0;

	/**
	 * Raw filter string passed to the preferences when the filter is parsed again.
	 */
	private String rawFilter;

	/**
	 * Tag names used for filtering search results.
	 */
	protected String tagNames;

	/**
	 * Supplies the fallback filter when neither the filter string nor the preferences yield one.
	 */
	private final SearchFilterProvider filterFactory;

	/**
	 * Repository for handling application preferences.
	 */
	private AppPreferences filterRepository;

	/**
	 * Constructs a SearchLoader with the given filter string, mode, and filter parameters.
	 *
	 * @param rawFilter The string representation of the filter for saved filter preferences.
	 * @param searchType The search mode.
	 * @param filterString The URL-friendly string representation of the current filter.
	 * @param filterRepository Application preferences repository.
	 * @param filterFactory Provider of the default search filter.
	 */
	public SearchLoader(String rawFilter,
						int searchType,
						String filterString,
						AppPreferences filterRepository,
						SearchFilterProvider filterFactory) {

		this.rawFilter = rawFilter;

		this.filterString = filterString;  // URL-friendly filter string.

		this.mode = searchType;  // Determine the search mode.

		this.filterRepository = filterRepository; // Application preferences repository.


		// parseFilter reads filterRepository and filterFactory, so both must be assigned before
		// the call below. Member-injected fields such as context are still null at this point.
		this.filterFactory = filterFactory;

		// Parse the filter string to extract search parameters.
		parseFilter(rawFilter);
	}

	/**
	 * Adds one "prefixN=on" entry for each set bit, with N counting from 1. For example, mask 5
	 * (binary 101) adds prefix1 and prefix3. Mask 0 adds nothing. A negative mask stops after
	 * checking bit 1.
	 */
	private void appendBitmask(ArrayList<NameValuePair> params,
							   int mask,
							   String prefix) {

		int accumulator = 0; // Sum of the bits added so far

		for (int index = 1; ; ++index) {
			int powerOfTwo = 1 << (index - 1); // Using bit-shift for power of two

			if ((mask & powerOfTwo) != 0) {
				params.add(new BasicNameValuePair(prefix + index, "on"));
				accumulator += powerOfTwo;
			}

			if (accumulator >= mask) break;
		}
	}

	/**
	 * Adds one key built from the value: body 3 sends "body3=on". Zero or a negative value sends
	 * nothing.
	 */
	private void appendOption(ArrayList<NameValuePair> params,
							  int value,
							  String prefix) {

		if (value > 0) {
			params.add(new BasicNameValuePair(prefix + value, "on"));
		}
	}

	/**
	 * Returns the first non-empty name among city, region and country. Fallback is used only when
	 * all three filter names are empty. Every name reaching isEmpty() must be non-null.
	 */
	public String getDisplayLocation(Location2 fallback) {

		if (filter == null) {
			parseFilter(rawFilter);
		}

		String city = filter.cityName;
		String region = filter.regionName;
		String country = filter.countryName;

		if (TextUtils.isEmpty(city) && TextUtils.isEmpty(region) && TextUtils.isEmpty(country)) {
			city = fallback.getCity().getName();
			region = fallback.getRegion().getName();
			country = fallback.getCountry().getName();
		}

		if (!city.isEmpty()) {
			return city;
		}

		if (!region.isEmpty()) {
			return region;
		}

		if (!country.isEmpty()) {
			return country;
		} else {
			return "";
		}

	}

	/**
	 * Parses the provided filter string into individual search filter parameters.
	 *
	 * @param rawFilter The saved filter string containing filter parameters.
	 */
	public void parseFilter(String rawFilter) {
		// If the preferences lookup throws, filter keeps whatever it held before. The factory
		// default below applies only when filter is null.
		try {
			// A non-null filterString takes precedence, and the rawFilter argument is then
			// ignored.
			if (filterString == null) {
				// No filter string provided; load filter from preferences.
				filter = filterRepository.getSearchFilter(rawFilter);
			} else {
				// Initialize a new filter model.
				filter = new SearchFilterModel();

				// Split the filter string into key-value pairs.
				String[] filterDataRemaining = filterString.split("\\&");

				// Pairs are joined by '&', and key and value by '-'. For example,
				// "bage-18&tage-30" gives startAge 18 and endAge 30.
				for (String expected : filterDataRemaining) {
					String[] split = expected.split("-");

					// A pair with no '-' or with several is skipped. For example, "city--1" splits
					// into 3 parts, so a negative value is dropped.
					if (split.length != 2)
						continue;

					String key = split[0];
					String value = split[1];

					// A bad number skips only that key. Fields parsed earlier stay set, and the
					// rest keep the model's defaults.
					try {

						// Keys not matched below are ignored silently.
						if ("pol".equals(key)) {
							filter.pol = Integer.parseInt(value);
						} else if ("spol".equals(key)) {
							filter.spol = Integer.parseInt(value);
						} else if ("purp".equals(key)) {
							filter.purpose = Integer.parseInt(value);
						} else if ("online".equals(key)) {
							// For online and newface, only exactly 1 means true; any other number
							// gives false.
							filter.online = Integer.parseInt(value) == 1;
						} else if ("bage".equals(key)) {
							filter.startAge = Integer.parseInt(value);
						} else if ("tage".equals(key)) {
							filter.endAge = Integer.parseInt(value);
						} else if ("country".equals(key)) {
							filter.countryId = Integer.parseInt(value);
						} else if ("region".equals(key)) {
							filter.regionId = Integer.parseInt(value);
						} else if ("city".equals(key)) {
							filter.cityId = Integer.parseInt(value);
						} else if ("foto".equals(key)) {
							filter.foto = Integer.parseInt(value);
						} else if ("newface".equals(key)) {
							filter.newUsers = Integer.parseInt(value) == 1;
						} else if ("elite".equals(key)) {
							filter.elite = Integer.parseInt(value);
						}

					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				}
			}
		} catch (Exception ignore) {
		}

		if (filter == null) {
			// If filter is still null, take the default one from the provider.
			filter = filterFactory.create();
		}
	}

	/**
	 * Checks if there are more pages of search results available.
	 *
	 * @return True if there are more pages; false otherwise.
	 */
	public boolean hasMorePages() {
		// Check if the API indicates more results are available and if the page is below the limit (200).
		return this.moreCount == 1 && page < 200;
	}

	public void loadPage(StickerCountCallback callback, String... params) {
		load2(callback, params);
	}

	/**
	 * The server call returns its result directly, so this blocks the calling thread. The outcome
	 * goes to callback, which may be null.
	 */
	public void load2(final StickerCountCallback callback,
					  String... params) {

		// Prepare the API request.
		final ArrayList<NameValuePair> postParams = new ArrayList<>();
		OperationResult response;

		// Tag mode with null tagNames sends an empty request and does not advance page.
		if (this.mode == 3 /* tags */) {

			if (tagNames != null) {
				postParams.add(new BasicNameValuePair("p", String.valueOf(page)));
				postParams.add(new BasicNameValuePair("tag_names", tagNames));
				++page;
				// This clears online on the shared filter, so a later load in another mode sends
				// online=0.
				filter.online = false;
			}

			response = profileService.search(postParams);

		} else {
			// Liked mode (2) sends no page number. It sends next=1 from its second request on
			// instead.
			if (this.mode != 2) {
				//** user search mode
				postParams.add(new BasicNameValuePair("p", String.valueOf(page)));
			}

			// If no filter model is provided, parse the filter again.
			if (filter == null) {
				parseFilter(this.rawFilter);
			}

			// Add user's gender and seeking gender to the request parameters.
			postParams.add(new BasicNameValuePair("pol", String.valueOf(filter.pol)));
			postParams.add(new BasicNameValuePair("spol", String.valueOf(filter.spol)));

			if (this.mode == 2 && page > 0) {
				postParams.add(new BasicNameValuePair("next", "1"));
			}

			// Page advances before the response, so a failed request still moves to the next page.
			++page;

			// Add age range to the request parameters.
			postParams.add(new BasicNameValuePair("bage", String.valueOf(filter.startAge)));
			postParams.add(new BasicNameValuePair("tage", String.valueOf(filter.endAge)));

			// Handle location-based search.
			if (!filter.showNearMe) {
				// Both 0 and -1 mean unset, so neither value is sent.
				if (filter.countryId != 0 && filter.countryId != -1) {
					postParams.add(new BasicNameValuePair("country", String.valueOf(filter.countryId)));
				}
				if (filter.regionId != 0 && filter.regionId != -1) {
					postParams.add(new BasicNameValuePair("region", String.valueOf(filter.regionId)));
				}
				if (filter.cityId != 0 && filter.cityId != -1) {
					postParams.add(new BasicNameValuePair("city", String.valueOf(filter.cityId)));
				}
			} else {
				Location location = locationProvider.getLocation();
				if (location == null) {
					postParams.add(new BasicNameValuePair("gmap", "1"));
				} else {
					double longitude = location.getLongitude();
					double latitude = location.getLatitude();

					// A zero in either coordinate counts as no fix, so points on the equator or
					// prime meridian also send gmap=1.
					if (longitude != 0 && latitude != 0) {
						postParams.add(new BasicNameValuePair("lon", String.valueOf(longitude)));
						postParams.add(new BasicNameValuePair("lat", String.valueOf(latitude)));
						postParams.add(new BasicNameValuePair("radius", String.valueOf(filter.searchRadius)));
					} else {
						postParams.add(new BasicNameValuePair("gmap", "1"));
					}
				}
			}

			// Add the purpose filter.
			if (filter.purpose > 0) {
				postParams.add(new BasicNameValuePair("purp", String.valueOf(filter.purpose)));
			}

			// Add information about whether the user is online.
			postParams.add(new BasicNameValuePair("online", filter.online ? "1" : "0"));

			// Add information about the presence of a photo.
			postParams.add(new BasicNameValuePair("foto", String.valueOf(filter.foto)));

			// Add information about new users.
			if (filter.newUsers) {
				postParams.add(new BasicNameValuePair("newface", "1"));
			}

			// Add VIP status information.
			if (filter.elite == 1) {
				// Only elite 1 is sent; any other value adds nothing.
				postParams.add(new BasicNameValuePair("elite", String.valueOf(filter.elite)));
			}

			if (remoteConfig.isCascadeSearchEnabled()) {
				postParams.add(new BasicNameValuePair("cascade", "1"));
			}

			// Add extra parameters if provided.
			if (params != null && params.length > 0) {
				// Each extra must be "key=value". Items with no '=' or with several, such as
				// "a=b=c", are skipped. A key already present is sent twice.
				for (String item : params) {
					String[] pair = item.split("=");
					if (pair.length == 2) {
						postParams.add(new BasicNameValuePair(pair[0], pair[1]));
					}
				}
			}

			// Add height and weight ranges.
			if (filter.heightFrom > 0) {
				// heightTo is sent only when heightFrom is above 0. Weight below follows the same
				// rule.
				postParams.add(new BasicNameValuePair("height_fr", String.valueOf(filter.heightFrom)));
				postParams.add(new BasicNameValuePair("height_to", String.valueOf(filter.heightTo)));
			}
			if (filter.weightFrom > 0) {
				postParams.add(new BasicNameValuePair("weightFrom", String.valueOf(filter.weightFrom)));
				postParams.add(new BasicNameValuePair("weightTo", String.valueOf(filter.weightTo)));
			}

			// Add other filter parameters (e.g., couple status, body type).
			appendBitmask(postParams, filter.couple, "couple");
			// Bitmask fields (couple, tattoo, flang, zodiac) can send several keys. Option fields
			// like this one send at most one.
			appendOption(postParams, filter.body, "body");
			appendBitmask(postParams, filter.tattoo, "tattoo");
			appendOption(postParams, filter.orient, "orient");
			appendOption(postParams, filter.marr, "marr");
			appendOption(postParams, filter.child, "child");
			appendOption(postParams, filter.finpos, "finpos");
			appendOption(postParams, filter.education, "education");
			appendBitmask(postParams, filter.flang, "flang");
			appendOption(postParams, filter.habit, "habit");
			appendOption(postParams, filter.carexist, "carexist");
			appendOption(postParams, filter.drink, "drink");
			appendOption(postParams, filter.smoke, "smoke");
			appendBitmask(postParams, filter.zodiac, "zodiac");
			appendOption(postParams, filter.pets, "pets");
			appendOption(postParams, filter.relig, "relig");
			appendOption(postParams, filter.sport_attitude, "sport_attitude");

			// Make the API request to search for users.
			if (this.mode == 2) {
				response = profileService.searchLiked(postParams);
			} else {
				response = profileService.search(postParams);
			}
		}

		// Process the search results.
		try {
			// A null response throws here and is reported by the catch as the same network error.
			if (!response.success) {
				// Inform the user if the search fails.
				if (callback != null) {
					callback.onLoadFailed(new OperationResult(-1, context.getString(R.string.err_internet_failed), ""));
				}
				return;
			}

			// Handle the search results.
			JSONArray data;
			JSONObject row;

			// optInt gives 0 when "more" is absent, which ends paging unless liked mode resets it
			// below.
			moreCount = response.extras.optInt("more");

			// A missing "data" throws into the error callback, after moreCount has already been
			// updated.
			data = response.extras.getJSONArray("data");

			// Parse the search results and download user avatars.
			ArrayList<OtherUser> list = new ArrayList<>();
			for (int i = 0; i < data.length(); ++i) {
				// A row that is not an object throws and discards the whole page via the catch.
				row = data.getJSONObject(i);

				OtherUser user = new OtherUser();

				// Rows whose update fails are dropped without any error.
				OperationResult result = user.updateUserData(row);
				if (result.success) {
					list.add(user);

					if (this.mode != 2) {
						// Preloading runs in the background; the list is returned without waiting
						// for the avatars.
						Glide.with(context)
								.load(user.getAvatar())
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.skipMemoryCache(false)
								.preload();
					}
				}
			}

			// Determine if there are more pages of results.
			if (this.mode != 2 && list.isEmpty()) {
				// An empty page ends paging outside liked mode. In liked mode, a non-empty page
				// keeps paging on whatever "more" said.
				moreCount = 0;
			} else if (this.mode == 2 && !list.isEmpty()) {
				moreCount = 1;
			}

			// Return the search results via the callback.
			if (callback != null) {
				callback.onPageLoaded(list);
			}
		} catch (Exception ignore) {
			// Inform the user if an exception occurs during processing.
			if (callback != null) {
				callback.onLoadFailed(new OperationResult(-1, context.getString(R.string.err_internet_failed), ""));
			}
		}
	}

	/**
	 * Must be set before a mode 3 load. If it is null, that load sends no parameters.
	 */
	public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * @param filterString the filterString to set
     */
    public void setFilterString(String filterString) {
        // Takes effect only at the next parseFilter call; the current filter is not rebuilt here.
        this.filterString = filterString;
    }

    /**
     * @param mode to set
     */
    public void setMode(int mode) {
        // page is not reset, so switching modes continues from the current page.
        this.mode = mode;
    }

    /**
     * A null page throws on unboxing at the next hasMorePages call or paged load.
     */
    public void setPage(Integer page) {
		this.page= page;
	}
}
