/*
 * Hilt view model for search that holds the current SearchFilterModel and the profile sections
 * from BlockManager. Filter fields are read and written by name through reflection. Each write
 * saves the filter under the cached login and posts it to results. The constructor loads the
 * filter at once through SearchFilterProvider.
 */
package app.search2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.api.ServerApi;

import app.blocks.BlockManager;

import app.catalog.AppPreferences;

import java.lang.reflect.Field;
import app.blocks.ProfileSection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.viewmodels.search.SearchFilterModel;

@HiltViewModel
public class SearchViewModel extends ViewModel {
    @Inject AppPreferences preferences;

    private final ServerApi api;
    private final SearchFilterProvider filterProvider;
    private String login;

    /**
     * A raw map of profile sections; getParams reloads it from BlockManager when it is null.
     */
    Map params = new HashMap();

    SearchFilterModel filter;

    private final MutableLiveData mutableResults = new MutableLiveData<>();
    public LiveData<SearchFilterModel> results = mutableResults;

    private final MutableLiveData mutableEvents = new MutableLiveData<>();
    public LiveData events = mutableEvents;

    /**
     * preferences is field-injected, so it is still null while this constructor runs. loadFilter()
     * also persists the filter through filterProvider.create().
     */
    @Inject
    public SearchViewModel(ServerApi api, SearchFilterProvider filterProvider) {
        this.api = api;
        this.filterProvider = filterProvider;
        setParams(BlockManager.getBlocks());

        loadFilter();
    }

    private void loadFilter() {
        AbstractUser user = api.getCurrentUser();
        // Cached so that later saves in applyFilter use this login as their key.
        login = user.login;
        filter = filterProvider.create();
    }

    private void setParams(Map params) {
        this.params = params;
    }

    /**
     * Reads the current filter field, not the value posted to results. Returns 0 when there is no
     * filter, or when the name is unknown or not an int field.
     */
    public int getFilterInt(String filterVarName) {
        try {
            SearchFilterModel searchFilter = filter;
            // getDeclaredField finds only fields that SearchFilterModel declares itself, not
            // inherited ones. For example, 'startAge' returns the lower age bound.
            Field f = searchFilter.getClass().getDeclaredField(filterVarName);
            f.setAccessible(true);
            return f.getInt(searchFilter);
        } catch (Exception e) {}

        return 0;
    }

    public SearchFilterModel getFilter() {
        return filter;
    }

    public Map<String, ProfileSection> getParams() {
        if (this.params == null) {
            this.setParams(BlockManager.getBlocks());
        }

        return this.params;
    }

    public void applyFilter(SearchFilterModel filter) {
        this.filter = filter;
        // preferences must already be injected. The save happens before the post, and postValue
        // delivers on the main thread, so this can be called from any thread.
        preferences.setSearchFilter(filter, login);
        mutableResults.postValue(filter);
    }

    public void setFilterInt(String filterVarName, int value) {
        try {
            // A null filter is rebuilt by the provider, which also saves it.
            if (filter == null) loadFilter();

            Field f = filter.getClass().getDeclaredField(filterVarName);
            f.setAccessible(true);
            f.setInt(filter, value);

            applyFilter(filter);
        } catch (Exception e) {
            // Unknown names, wrong field types and a null preferences all end here and are only
            // reported. By then the filter may already hold the new value.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
