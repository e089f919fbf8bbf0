/*
 * Shows a two-column staggered grid of people for one activity type, with the user's own meeting
 * held in the same adapter. onViewCreated builds the adapter, a SearchResultsLoader and a Paginate
 * binding. Paging, pull-to-refresh and filter-triggered refreshes all end in postPeopleLoad, which
 * runs requestPeopleLoad on taskExecutor and hands a PeopleLoadCallback to the loader. The
 * loadingInProgress flag is set here and cleared by that callback, so requestPeopleLoad starts no
 * second load while one is pending. MeetingViewModel drives the own-meeting slot, the empty stub,
 * the create button and a CountDownTimer that ends the meeting when it expires.
 */
package activitylist;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.activeandroid.sebbia.query.Select;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;

import dagger.hilt.android.AndroidEntryPoint;

import app.catalog.AppPreferences;
import app.event.ScreenTag;
import app.factory2.ChatFactory;
import app.fragment.SearchFilterFragment;
import app.geo2.LocationTracker;
import app.meeting.MeetingViewModel;
import app.meeting.activity.MeetingListAdapter;
import app.meeting.activity.MeetingTypes;
import app.push.DisplayUtil;
import app.search2.SearchFilterProvider;
import app.search2.SearchViewModel;
import app.viewmodel3.OtherUserViewModel;
import factories.ListIndexFactory;
import search.SearchResultsLoader;

import java.util.ArrayList;
import java.util.Collections;

import ru.zendavex.app.R;
import ru.zendavex.data.meeting.Meeting;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.search.SearchFilterModel;

import timber.log.Timber;

/**
 * Paginated grid of people for one activity type, together with the user's own meeting.
 */
@AndroidEntryPoint
public class ActivitySearchFragment extends ContextAwareFragmentC implements MeetingListAdapter.MeetingListListener, Paginate.Callbacks {

    /**
     * Builds dataSource in onViewCreated from the current user's login, activityType, preferences
     * and searchFilterProvider.
     */
    public ChatFactory searchFactory;

    public ListIndexFactory adapterFactory;

    /**
     * Read only by sendPeopleCountEvent, which puts the current location into the analytics
     * bundle.
     */
    public LocationTracker locationTracker;

    public MeetingTypes meetingTypes;
    public AppPreferences preferences;
    public SearchFilterProvider searchFilterProvider;

    /**
     * Null before onViewCreated and after releaseResources; requestPeopleLoad then does nothing,
     * and hasLoadedAllItems reports false.
     */
    protected SearchResultsLoader dataSource;
    protected User currentUser;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MeetingListAdapter adapter;
    /**
     * Pixel width of one grid column, computed in onViewCreated and passed to the adapter.
     */
    public int itemWidth;
    private Paginate paginator;
    MeetingViewModel meetingViewModel;
    private OtherUserViewModel userViewModel;
    private SearchViewModel filterViewModel;
    /**
     * At most one timer exists, because startExpiryTimer always cancels the previous one first;
     * null when none is running.
     */
    private CountDownTimer expiryTimer;

    /**
     * Indexes the meeting type names in getTitle and the activity icon array in onViewCreated, so
     * it must be a valid index into both; it is saved and restored with the instance state.
     */
    private int activityType = 1;
    private String sectionFrom = "menu";
    /**
     * Column count used by the layout manager, the column width formula, the loading row span and
     * the array passed to findFirstCompletelyVisibleItemPositions.
     */
    private final int gridSpanCount = 2;
    private boolean scrolledDown = false;

    private boolean loadingInProgress = false;
    /**
     * Set by onFilterChanged and cleared by refreshData, so a filter change leads to one reload at
     * the next refresh chance.
     */
    private boolean needsRefresh = false;

    public ActivitySearchFragment() {
        useHeaderInset = false;
        isVisible = true;
    }

    /**
     * These static accessors give PeopleLoadCallback access to private state that it reads and
     * updates when a page arrives.
     */
    static SwipeRefreshLayout getRefreshLayout(ActivitySearchFragment fragment) {
        return fragment.refreshLayout;
    }

    static String getSectionFrom(ActivitySearchFragment fragment) {
        return fragment.sectionFrom;
    }

    static void setLoadingInProgress(ActivitySearchFragment fragment, boolean loading) {
        fragment.loadingInProgress = loading;
    }

    static void reportPeopleCount(ActivitySearchFragment fragment, int count) {
        fragment.sendPeopleCountEvent(count);
    }

    static boolean isScrolledDown(ActivitySearchFragment fragment) {
        return fragment.scrolledDown;
    }

    static int getActivityType(ActivitySearchFragment fragment) {
        return fragment.activityType;
    }

    static MeetingListAdapter getAdapter(ActivitySearchFragment fragment) {
        return fragment.adapter;
    }

    static RecyclerView getRecyclerView(ActivitySearchFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * Paginate calls this as the list nears its end, unless isLoading or hasLoadedAllItems returns
     * true.
     */
    @Override
    public void onLoadMore() {
        postPeopleLoad();
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // A null dataSource counts as not fully loaded; otherwise the loader's own page state
        // decides.
        return dataSource != null && !dataSource.hasMorePages();
    }

    @Override
    public String getTitle() {
        return meetingTypes.getMeetingTypeNames()[activityType];
    }

    /**
     * Posts the cancel to the main handler, so a caller on any thread can stop the timer.
     */
    public void scheduleCancelTimer() {
        mainHandlerHolder.handler.post(this::cancelExpiryTimer);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Reloads only when this screen's title matches the search settings tag and a filter
        // change is still pending.
        if (ScreenTag.SEARCH_SETTINGS_TAG.tag.equals(this.title) && needsRefresh) {
            refreshData();
        }
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        // item 1 opens the search settings
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.str_action_bar_menu_title_search))
                .setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_search_settings))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the search settings item added in onPrepareMenu.
        if (item.getItemId() == 1) {
            if (isInteractionEnabled()) {
                SearchFilterFragment searchSettingsFragment = new SearchFilterFragment();
                UserHomeActivity homeActivity = UserHomeActivity.getInstance();
                if (homeActivity != null) {
                    searchSettingsFragment.setFilterMode(2);
                    router.show(searchSettingsFragment, ScreenTag.SEARCH_SETTINGS_TAG);
                }
                analytics.logEventAll("filter_activity",
                        analytics.buildSectionBundle(activityType, sectionFrom));
                // Interaction stays off until onViewCreated turns it on again, which blocks
                // repeated taps; analytics and this step run even when no home activity instance
                // exists.
                setInteractionEnabled(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped while paused; onResume refreshes the meeting and starts a fresh
        // timer from the current expiration time.
        cancelExpiryTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        meetingViewModel.onRefresh();
        startExpiryTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreateView, where the stored values replace the defaults.
        outState.putInt("activity_type", activityType);
        outState.putString("section_from", sectionFrom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The ViewModels are scoped to the activity, so other screens in it share them; observers
        // use the view lifecycle so they stop when the view is destroyed.
        meetingViewModel = new ViewModelProvider(requireActivity()).get(MeetingViewModel.class);
        userViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        userViewModel.userStateALive.observe(getViewLifecycleOwner(), this::onOtherUserChanged);
        filterViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        filterViewModel.results.observe(getViewLifecycleOwner(), this::onFilterChanged);

        rootView = inflater.inflate(R.layout.fragment_activity_search, null);
        if (savedInstanceState != null && savedInstanceState.containsKey("activity_type")) {
            activityType = savedInstanceState.getInt("activity_type", activityType);
            sectionFrom = savedInstanceState.getString("section_from", sectionFrom);
        }
        // The meeting ViewModel gets activityType and sectionFrom before the observer is attached.
        meetingViewModel.setUserId(activityType);
        meetingViewModel.setSource(sectionFrom);
        meetingViewModel.meetingState.observe(getViewLifecycleOwner(), this::onMeetingChanged);

        return rootView;
    }

    /**
     * Refreshes the own-meeting info and restarts the expiry timer for it. Example: with meeting
     * null and an adapter count of exactly 1, the empty stub shows, and the create button also
     * shows only if scrolledDown is true.
     */
    private void onMeetingChanged(Meeting meeting) {
        adapter.setOwnMeetingInfo(meeting);
        startExpiryTimer();
        boolean itemsEmpty = meeting == null && adapter.getItemCount() == 1;
        rootView.findViewById(R.id.meeting_empty_stub).setVisibility(itemsEmpty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.create_meeting_fab).setVisibility(scrolledDown && itemsEmpty ? View.VISIBLE : View.GONE);
    }

    public void onFilterChanged(SearchFilterModel model) {
        // Only marks the list stale; the reload happens in refreshData. The new filter is copied
        // onto dataSource when one exists, so the next loadFilter and load use it.
        needsRefresh = true; //refresh at the next opportunity
        if (dataSource != null) {
            dataSource.filter = model;
        }
    }

    private void onOtherUserChanged(Event change) {
        // The event's data is cast to OtherUser, and addUserToList removes that user's login from
        // the grid.
        addUserToList((OtherUser) change.getData());
    }

    @Override
    public void releaseResources() {
        // After this, requestPeopleLoad skips because dataSource is null, and the adapter's loaded
        // content is cleared.
        dataSource = null;
        if (adapter != null) {
            adapter.clearLoaded();
        }
        userViewModel = null;
        filterViewModel = null;
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and the view fields nulled before super; callbacks posted later
        // check these fields for null and return.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }
        if (paginator != null) {
            paginator.unbind();
            paginator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInteractionEnabled(true);
        currentUser = serverApi.getCurrentUser();
        recyclerView = rootView.findViewById(R.id.activity_search_list);
        refreshLayout = rootView.findViewById(R.id.activity_search_list_container);
        // The spinner shows from the start; PeopleLoadCallback hides it when a page arrives or a
        // load fails.
        refreshLayout.setRefreshing(true);
        adapter = adapterFactory.create(new ArrayList<>(), activityType, this);
        dataSource = searchFactory.create(serverApi.getCurrentUser().login, activityType, preferences, searchFilterProvider);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(gridSpanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        int paddingWidth = getResources().getDimensionPixelSize(R.dimen.search_grid_small_padding);
        // The refresh layout's margin params get a left margin of one padding and are then applied
        // to the list.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        layoutParams.setMargins(paddingWidth, 0, 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        // Example: with a screen 1080 px wide and 12 px padding, (1080 - 12 * 3) / 2 = 522 px per
        // column, leaving room for three gaps.
        itemWidth = (DisplayUtil.realMetrics.widthPixels - paddingWidth * (gridSpanCount + 1)) / gridSpanCount;
        adapter.setColumnWidth(itemWidth);
        adapter.setRowHeight(gridSpanCount);
        recyclerView.setAdapter(adapter);
        // The first Meeting row in the local database, or null, fills the own-meeting slot before
        // the view model reports.
        adapter.setOwnMeeting(new Select().from(Meeting.class).executeSingle()); //load own meeting from the local DB
        refreshLayout.setOnRefreshListener(this::onPullToRefresh);
        // Loading starts when the user is within 40 items of the end, and the loading row spans
        // both columns.
        paginator = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(40)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingItemCreator())
                .setLoadingListItemSpanSizeLookup(this::getLoadingSpanSize)
                .build();
        // The paginator starts with no more data flagged.
        paginator.setHasMoreDataToLoad(false);
        ((TextView) rootView.findViewById(R.id.meeting_empty_stub_icon))
                .setText(getResources().getStringArray(R.array.activity_icons_list)[activityType]);
        // The empty-stub button and the floating button share one listener, so both go through
        // onCreateMeetingClicked.
        final View.OnClickListener listener = this::onCreateMeetingClicked;
        rootView.findViewById(R.id.meeting_empty_stub_create_btn).setOnClickListener(listener);
        rootView.findViewById(R.id.create_meeting_fab).setOnClickListener(listener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped while the spinner shows, so a refresh does not toggle the button.
                if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                    int[] positions = layoutManager.findFirstCompletelyVisibleItemPositions(new int[gridSpanCount]);
                    // Only the first column is checked. Example: first fully visible position 4
                    // gives true, while 0 or 1 gives false; the button then shows only when no own
                    // meeting exists.
                    scrolledDown = positions[0] > 1;
                    boolean exposeCreateFab = scrolledDown && meetingViewModel.meetingState.getValue() == null;
                    rootView.findViewById(R.id.create_meeting_fab).setVisibility(exposeCreateFab ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private int getLoadingSpanSize() {
        return gridSpanCount;
    }

    /**
     * Disables interaction after one click, so a second tap is ignored until interaction is
     * enabled again.
     */
    private void onCreateMeetingClicked(View view) {
        if (isInteractionEnabled()) {
            meetingViewModel.onCreateClick();
            setInteractionEnabled(false);
        }
    }

    private void onPullToRefresh() {
        Timber.tag("BaseFragment").e("about to pull to refresh");
        // Turning the spinner on makes refreshData's guard pass even when no filter change is
        // pending.
        refreshLayout.setRefreshing(true);
        refreshData();
    }

    /**
     * Runs only while both views exist, and only if the spinner shows or a filter change is
     * pending. It resets the loader to page 0 and reloads its filter on the calling thread. It
     * then clears loadingInProgress so the posted requestPeopleLoad is not blocked by this
     * method's own flag.
     */
    public void refreshData() {
        Timber.tag("TEST").e("about to update (reset) data");
        if (refreshLayout != null && recyclerView != null) {
            if (refreshLayout.isRefreshing() || needsRefresh) {
                needsRefresh = false;
                loadingInProgress = true;
                refreshLayout.setRefreshing(true);
                dataSource.page = 0;
                dataSource.loadFilter();
                loadingInProgress = false;
                postPeopleLoad();
            }
        }
    }

    private void postPeopleLoad() {
        // The load itself runs on taskExecutor, off the calling thread.
        taskExecutor.execute(this::requestPeopleLoad);
    }

    private void requestPeopleLoad() {
        // Skips when the view or loader is gone, or when a load is already pending; the
        // PeopleLoadCallback clears the flag again when the load ends.
        if (rootView != null && dataSource != null && !loadingInProgress) {
            loadingInProgress = true;
            dataSource.loadResults(new PeopleLoadCallback(this));
        }
    }

    @Override
    public void onOwnMeetingAction(boolean canceled) {
        meetingViewModel.onDeleteClick(canceled);
    }

    @Override
    public void onCreateClick() {
        meetingViewModel.onCreateClick();
    }

    private void addUserToList(OtherUser user) {
        if (user != null) {
            // Removes any grid entry with this user's login; a null user is ignored.
            removeUsersFromList(new ArrayList<>(Collections.singletonList(user)));
        }
    }

    /**
     * Works on a copy of the adapter's items. Each removed user takes out only the first entry
     * with a matching login, and users not found are skipped. The adapter then gets the new list
     * even if nothing changed; with no adapter, nothing happens.
     */
    private void removeUsersFromList(ArrayList<OtherUser> removed) {
        if (adapter != null) {
            ArrayList<OtherUser> people = new ArrayList<>(adapter.getItems());
            for (OtherUser user : removed) {
                int index = indexOfLogin(new ArrayList<>(people), user.login);
                if (index >= 0) {
                    people.remove(index);
                }
            }

            adapter.setItems(people);
        }
    }

    /**
     * Returns the first index whose login equals the given one; null entries are skipped, and a
     * null list or no match gives -1.
     */
    private int indexOfLogin(ArrayList<OtherUser> people, String login) {
        if (people != null) {
            for (int i = 0; i < people.size(); i++) {
                OtherUser u = people.get(i);
                if ( u != null && u.login.equals(login)) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void sendPeopleCountEvent(int size) {
        Bundle data = analytics.buildSearchFilterBundle(dataSource.filter, false, locationTracker.getLocation());
        analytics.putSearchText(data, activityType);
        data.putString("section_from", sectionFrom);
        data.putString("people_count", String.valueOf(size));
        // Logs the loader's page counter minus one, so a counter of 1 is reported as page 0.
        data.putString("page", String.valueOf(dataSource.page - 1));
        analytics.logEventAll("scr_activity_meeting", data);
    }

    /**
     * Always cancels the old timer first, so only one runs. A negative expiration time triggers a
     * meeting refresh instead of a timer, and a null meeting starts nothing.
     */
    private void startExpiryTimer() {
        cancelExpiryTimer();
        Meeting meeting = meetingViewModel.meetingState.getValue();
        if (meeting != null) {
            long timeout = meeting.getExpirationTime();
            if (timeout < 0) {
                meetingViewModel.onRefresh();
            } else {
                // Ticks every 1000 ms for the remaining time in milliseconds; each tick pushes the
                // latest meeting into the adapter and stops the timer once the meeting is gone.
                expiryTimer = new CountDownTimer(timeout, 1000) {
                    @Override
                    public void onTick(long rest) {
                        Meeting currentMeeting = meetingViewModel.meetingState.getValue();
                        adapter.setOwnMeetingInfo(currentMeeting);
                        if (currentMeeting == null) {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out and a meeting still exists, it is deleted through
                        // onDeleteClick(true).
                        if (meetingViewModel.meetingState.getValue() != null) {
                            meetingViewModel.onDeleteClick(true);
                        }
                    }
                };
                expiryTimer.start();
            }
        }
    }

    private void cancelExpiryTimer() {
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View parent) {
            super(parent);
        }
    }

    /**
     * Supplies Paginate's loading row, inflated from list_loading, and stretches it across every
     * column of the staggered grid.
     */
    private class LoadingItemCreator implements LoadingListItemCreator {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LoadingViewHolder vh = (LoadingViewHolder) holder;
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loading, parent, false);

            return new LoadingViewHolder(view);
        }
    }
}
