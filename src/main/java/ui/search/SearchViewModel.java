/*
 * Builds the candidate list for the match search. SearchLoader fetches pages on taskExecutor, and
 * SearchCallback merges them into loadedUsers and publishes them through usersData. A liked user
 * is removed, pushed on a history stack for goBack, and the like is either sent now or carried
 * into the next page request. Profiles and big avatars load in the background and are posted one
 * at a time as Event values on profile. While loading is set, tryRunSearch queues one retry in
 * pendingTask instead of starting another page. The three public service fields are assigned after
 * construction and are needed before any search or like runs.
 */
package ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;
import app.search.SearchLoader;

import app.catalog.AppPreferences;
import app.search2.SearchFilterProvider;
import app.api.ServerApi;
import app.geo2.LocationTracker;
import app.fragment.DatingCardFragment;
import app.factory2.ExtendedChatFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dagger.hilt.android.lifecycle.HiltViewModel;

import ru.zendavex.data.user.OtherUser;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.search.SearchFilterModel;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Подбор пары
 */
@HiltViewModel
public class SearchViewModel extends ViewModel {
    /**
     * Read-only views of navigationLive and profileLive, assigned in the constructor.
     */
    public LiveData navigation;
    public LiveData profile;
    /**
     * Candidates in display order. Page loads and goBack swap in a new list. onUserLiked and
     * clearUsers change it in place, which also changes the list last posted to usersData.
     */
    private ArrayList loadedUsers = new ArrayList();
    /**
     * Last action passed to onUserLiked. runSearch sends it as likes= together with a deferred
     * login.
     */
    private int likesFilter;
    /**
     * Login of a liked user whose like was deferred. runSearch uses it once and then sets it back
     * to null.
     */
    private String loginFilter;
    private ObservableBoolean loading = new ObservableBoolean(false);
    private MutableLiveData navigationLive = new MutableLiveData();
    /**
     * setPageIndex stores its argument plus one, so setPageIndex(3) gives 4. onUserLiked compares
     * the list size with it.
     */
    private int pageIndex;
    private ObservableInt peopleCount = new ObservableInt(0);
    /**
     * Holds at most one queued tryRunSearch retry. SearchCallback runs and clears it while holding
     * lock.
     */
    private Runnable pendingTask;
    /**
     * Pair of (result ready, matched). It starts as (false, false), and goBack sets it back to
     * that.
     */
    private MutableLiveData pairState = new MutableLiveData(new Pair(Boolean.FALSE, Boolean.FALSE));
    private MutableLiveData profileLive = new MutableLiveData();
    /**
     * Guards pendingTask, which is set here and consumed in SearchCallback, and loadedUsers while
     * a like and a page load change it.
     */
    private final Object lock = new Object();

    public LocationTracker locationTracker;

    public AnalyticsTracker analyticsTracker;

    public TaskExecutor taskExecutor;
    /**
     * Users removed by onUserLiked, with the most recent on top, kept for goBack.
     */
    private Stack history = new Stack();
    private ServerApi serverApi;
    private SearchLoader searchLoader;
    private MutableLiveData usersLive = new MutableLiveData();
    public LiveData<ArrayList<OtherUser>> usersData = this.usersLive;

    public SearchViewModel(ServerApi serverApi, ExtendedChatFactory chatFactory, AppPreferences appPreferences, SearchFilterProvider searchFilterProvider) {
        this.navigation = this.navigationLive;
        this.profile = this.profileLive;
        this.serverApi = serverApi;
        // The loader is tied to the current user's login when it is created. applyFilter later
        // changes only its filter and paging fields.
        this.searchLoader = chatFactory.create(serverApi.getCurrentUser().login, 2, null, appPreferences, searchFilterProvider);
    }

    /**
     * Starts at most one load per call: the first user that is neither loading nor loaded. For a
     * snapshot of [A loaded, B loading, C new], only C loads. If no user qualifies, nothing
     * happens.
     */
    private void loadNextProfile(ArrayList users) {
        int size = users.size();
        for (int i = 0; i < size; i++) {
            OtherUser otherUser = (OtherUser) users.get(i);
            if (!otherUser.profileIsLoading && !otherUser.profileDataIsLoaded) {
                loadProfile(otherUser);
                return;
            }
        }
    }

    /**
     * Loads the profile synchronously, then warms Glide's disk and memory cache with the big
     * avatar at original size before notifying observers. Callers run it on taskExecutor.
     */
    private void loadProfile(OtherUser otherUser) {
        // The loading flag is set before the blocking server call so that a concurrent
        // loadNextProfile pass skips this user. These flags are plain fields written without the
        // lock.
        otherUser.profileIsLoading = true;
        this.serverApi.loadOtherUserProfile(otherUser);
        otherUser.profileDataIsLoaded = true;
        otherUser.profileIsLoading = false;
        Glide.with(this.serverApi.context).load(otherUser.getBigAvatar()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.profileLive.postValue(new Event(otherUser));
    }

    private void trackPeopleCount(int peopleCount) {
        Bundle searchFilterBundle = this.analyticsTracker.buildSearchFilterBundle(getSearchLoader().filter, DatingCardFragment.sTutorialShown, this.locationTracker.getLocation());
        searchFilterBundle.putString("people_count", String.valueOf(peopleCount));
        // The loader's page is reported minus one, so a page value of 3 is sent as "2".
        searchFilterBundle.putString("page", String.valueOf(getSearchLoader().page.intValue() - 1));
        this.analyticsTracker.logEventAll("scr_dating", searchFilterBundle);
    }

    // Доступ к закрытым членам для SearchCallback.
    static MutableLiveData getUsersLive(SearchViewModel viewModel) {
        return viewModel.usersLive;
    }

    static ObservableInt getPeopleCount(SearchViewModel viewModel) {
        return viewModel.peopleCount;
    }

    static Runnable getPendingTask(SearchViewModel viewModel) {
        return viewModel.pendingTask;
    }

    static Object getLock(SearchViewModel viewModel) {
        return viewModel.lock;
    }

    static ObservableBoolean getLoading(SearchViewModel viewModel) {
        return viewModel.loading;
    }

    static SearchLoader getSearchLoader(SearchViewModel viewModel) {
        return viewModel.searchLoader;
    }

    /**
     * Returns the live list, not a copy. onPageLoaded copies it while holding lock.
     */
    static ArrayList getLoadedUsers(SearchViewModel viewModel) {
        return viewModel.loadedUsers;
    }

    static void setPendingTask(SearchViewModel viewModel, Runnable pendingTask) {
        viewModel.pendingTask = pendingTask;
    }

    /**
     * Replaces the reference and leaves the old list unchanged for anyone who still holds it.
     */
    static void setLoadedUsers(SearchViewModel viewModel, ArrayList loadedUsers) {
        viewModel.loadedUsers = loadedUsers;
    }

    static ArrayList selectUnseen(SearchViewModel viewModel, ArrayList users) {
        return viewModel.filterUnseen(users);
    }

    static void startProfileLoad(SearchViewModel viewModel, OtherUser otherUser) {
        viewModel.loadProfile(otherUser);
    }

    static void reportPeopleCount(SearchViewModel viewModel, int count) {
        viewModel.trackPeopleCount(count);
    }

    /**
     * Keeps each incoming user whose uid matches none in a fixed copy of loadedUsers, in page
     * order. Because the copy does not grow during the pass, duplicates within one page all stay:
     * loaded [uid 1] and a page with [1, 2, 2] give [2, 2].
     */
    private ArrayList filterUnseen(ArrayList users) {
        ArrayList unseen = new ArrayList();
        ArrayList loaded = new ArrayList(this.loadedUsers);
        int size = users.size();
        for (int i = 0; i < size; i++) {
            OtherUser otherUser = (OtherUser) users.get(i);
            int j = 0;
            while (j < loaded.size() && otherUser.uid != ((OtherUser) loaded.get(j)).uid) {
                j++;
            }
            if (j >= loaded.size()) {
                unseen.add(otherUser);
            }
        }
        return unseen;
    }

    private void runSearch() {
        SearchCallback searchCallback = new SearchCallback(this);
        // A non-empty loginFilter makes this request carry login= and likes=. It is cleared right
        // away, so only one request sends them.
        if (!TextUtils.isEmpty(this.loginFilter)) {
            this.searchLoader.loadPage(searchCallback, "login=" + this.loginFilter, "likes=" + this.likesFilter);
            this.loginFilter = null;
            return;
        }
        this.searchLoader.loadPage(searchCallback, new String[0]);
    }

    public void tryRunSearch() {
        // While a page is in flight, only one retry is queued. Further calls made while
        // pendingTask is set change nothing.
        if (this.loading.get()) {
            synchronized (this.lock) {
                if (this.pendingTask == null) {
                    this.pendingTask = new Runnable() {
                        @Override
                        public final void run() {
                            SearchViewModel.this.tryRunSearch();
                        }
                    };
                }
            }
            return;
        }
        int moreCount = this.searchLoader.moreCount;
        // A new page starts only when moreCount equals 1. loading is set before the hand-off so
        // that a second call queues a retry instead.
        if (moreCount == 1 || (moreCount == 1 && (this.loginFilter != null || this.pendingTask != null))) {
            this.loading.set(true);
            this.taskExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    SearchViewModel.this.runSearch();
                }
            });
        }
    }

    public void applyFilter(SearchFilterModel searchFilterModel) {
        // The empty list is posted before the search so observers clear at once. moreCount 1 and
        // page 0 restart paging, and any leftover loginFilter is dropped.
        this.searchLoader.filter = searchFilterModel;
        this.loadedUsers = new ArrayList();
        this.usersLive.postValue(this.loadedUsers);
        this.searchLoader.moreCount = 1;
        this.searchLoader.page = 0;
        this.loginFilter = null;
        tryRunSearch();
        // Reads the list size after the search has only been queued.
        this.peopleCount.set(this.loadedUsers.size());
    }

    private void checkMatch(OtherUser otherUser, int action) {
        // The like request blocks, so this runs on taskExecutor. Only a response code of 15 posts
        // a match; any other code leaves pairState unchanged.
        if (this.serverApi.sendLikes(otherUser.login, action, 0).code == 15) {
            setMatchResult(true);
        }
    }

    public ObservableBoolean getLoadingFlag() {
        return this.loading;
    }

    public MutableLiveData<Pair<Boolean, Boolean>> getMatchResult() {
        return this.pairState;
    }

    public ObservableInt getPeopleCountValue() {
        return this.peopleCount;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public SearchLoader getSearchLoader() {
        return this.searchLoader;
    }

    public int historySize() {
        return this.history.size();
    }

    public OtherUser peekHistory() {
        // Returns null when no user has been liked yet or history was cleared.
        if (this.history.size() > 0) {
            return (OtherUser) this.history.peek();
        }
        return null;
    }

    /**
     * Posts (true, matched); the first flag tells observers a result is ready.
     */
    public void setMatchResult(boolean matched) {
        this.pairState.postValue(new Pair(true, Boolean.valueOf(matched)));
    }

    public void goBack() {
        // Puts the most recently liked user at the front of a new list: history [A, B] and loaded
        // [C, D] give loaded [B, C, D]. Unlike the postValue calls elsewhere, setValue must be
        // called on the main thread.
        if (!this.history.isEmpty()) {
            OtherUser otherUser = (OtherUser) this.history.pop();
            ArrayList restored = new ArrayList(this.loadedUsers);
            restored.add(0, otherUser);
            this.loadedUsers = restored;
            this.usersLive.postValue(this.loadedUsers);
            this.pairState.setValue(new Pair(Boolean.FALSE, Boolean.FALSE));
        }
    }

    public void setPageIndex(int i) {
        this.pageIndex = i + 1;
    }

    public void onUserLiked(OtherUser otherUser, int action, boolean fromButton) {
        if (otherUser == null) {
            return;
        }
        this.likesFilter = action;
        // The like is sent now when moreCount is 1 and the list holds more users than pageIndex,
        // or when moreCount is 0. Otherwise the login is kept in loginFilter. Example: moreCount
        // 1, pageIndex 4 and 3 users give 3 > 4, which is false, so the like waits for the next
        // page.
        if ((this.searchLoader.moreCount == 1 && this.loadedUsers.size() > getPageIndex()) || this.searchLoader.moreCount == 0) {
            this.taskExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    SearchViewModel.this.checkMatch(otherUser, action);
                }
            });
        } else {
            this.loginFilter = otherUser.login;
        }
        this.history.push(otherUser);
        // In place: usersData still holds this list for a recreated view.
        synchronized (this.lock) {
            this.loadedUsers.remove(otherUser);
        }
        this.peopleCount.set(this.loadedUsers.size());
        // The copy is taken after the removal, so the background pass never sees the liked user
        // and works on its own list.
        final ArrayList snapshot = new ArrayList(this.loadedUsers);
        this.taskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                SearchViewModel.this.loadNextProfile(snapshot);
            }
        });
    }

    public void clearUsers() {
        // Empties the list in place, which also empties the list usersData holds, without posting
        // a new value. peopleCount keeps its old value.
        this.loadedUsers.clear();
        this.history.clear();
    }
}
