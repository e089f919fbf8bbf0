/*
 * Shows a two-column staggered grid of people loaded page by page, a horizontal selector list
 * above it, and the user's own meeting with a running countdown. onViewCreated builds both lists
 * through setupActivityList and setupSearchList. Paginate asks for more through onLoadMore, which
 * runs loadNextPage on the TaskExecutor, and PeopleLoadCallback posts each page back to the main
 * thread. The loading flag is shared by these paths: it is set before a request and cleared when
 * the callback applies the page or reports a failure. Filter changes from SearchViewModel set
 * needsReload, and reloadData restarts the loader from page 0. MeetingViewModel's meeting state
 * drives the countdown, the empty stub and the create button.
 */
package activitylist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.fragment.BaseFragment;
import app.catalog.AppPreferences;
import app.di.TaskExecutor;
import app.event.ScreenTag;
import app.fragment.SearchFilterFragment;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.factory2.ChatFactory;
import app.geo2.LocationTracker;
import app.meeting.MeetingViewModel;
import app.meeting.activity.FilterSelectionListener;
import app.meeting.activity.MeetingFilterAdapter;
import app.meeting.activity.MeetingListAdapter;
import app.push.DisplayUtil;
import app.search2.SearchFilterProvider;
import app.search2.SearchViewModel;
import app.sticker.callback.StickerCountCallback;
import app.util.AppUtils;
import app.util.ScreenFactory;
import app.viewmodel3.OtherUserViewModel;
import analytics.AnalyticsTracker;
import factories.ListIndexFactory;
import factories.OffsetFactory;
import search.SearchResultsLoader;

import com.activeandroid.sebbia.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.meeting.Meeting;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.search.SearchFilterModel;

import timber.log.Timber;

@AndroidEntryPoint
public class ActivityListFragment extends ContextAwareFragmentA implements
        MeetingListAdapter.MeetingListListener, FilterSelectionListener, Paginate.Callbacks {
    private SwipeRefreshLayout swipeRefreshLayout;
    private MeetingListAdapter peopleAdapter;
    private MeetingFilterAdapter activityAdapter;
    /**
     * Index into R.array.activity_icons_list and passed to the adapter and loader factories; it is
     * saved and restored under "activity_type".
     */
    private int activityType = 0;
    /**
     * Analytics value for "section_from"; stays "menu" unless setSectionFrom or a restored state
     * replaces it.
     */
    private String sectionFrom = "menu";
    protected User currentUser;
    public int itemWidth;
    private RecyclerView recyclerView;
    /**
     * True once the first fully visible item of the first span is past index 1; together with an
     * empty list and no own meeting, it decides whether the floating create button shows.
     */
    private boolean scrolledDown = false;
    private Paginate paginate;
    private OtherUserViewModel peopleViewModel;
    private SearchViewModel searchViewModel;
    private MeetingViewModel meetingViewModel;
    private CountDownTimer countDownTimer;
    /**
     * Column count of the grid, fixed to 2 by the constructor. The same value sizes the columns,
     * the span arrays and the loading row's span.
     */
    private final int spanCount;

    @Inject
    public TaskExecutor taskRunner;

    @Inject
    public AppUtils appUtils;

    @Inject
    public ListIndexFactory listAdapterFactory;

    @Inject
    public OffsetFactory activityAdapterFactory;

    @Inject
    public ScreenFactory screenFactory;

    @Inject
    public ServerApi api;

    @Inject
    public LocationTracker locationTracker;

    @Inject
    public ChatFactory loaderFactory;

    @Inject
    public SearchFilterProvider searchFilterProvider;

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public AppPreferences searchSettings;

    /**
     * Created in setupSearchList and set to null by releaseResources; every path that loads checks
     * it for null first.
     */
    protected SearchResultsLoader peopleLoader;

    /**
     * Guards against two page requests at once and is what Paginate reads through isLoading. Only
     * the callbacks clear it after a request starts.
     */
    private boolean loading = false;
    /**
     * Set by a filter change so that the next reloadData runs even if no pull-to-refresh is in
     * progress.
     */
    private boolean needsReload = false;

    /**
     * Builds the row Paginate shows at the end of the list while a page is loading.
     */
    private class LoadingItemCreator implements LoadingListItemCreator {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActivitySearchFragment.LoadingViewHolder vh = (ActivitySearchFragment.LoadingViewHolder) holder;
            // In the staggered grid the loading row is marked full span, so it covers both columns
            // instead of sitting in one of them.
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) vh.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_loading, parent, false);
            return new ActivitySearchFragment.LoadingViewHolder(view);
        }
    }

    // CONSTRUCTORS

    public ActivityListFragment() {
        spanCount = 2;
        useHeaderInset = true;
        isSplitScreen = true;
    }

    // METHODS

    private void loadNextPage() {
        // The three checks keep a request from starting before the view exists, after
        // releaseResources, or while another page is still loading.
        if (rootView != null && peopleLoader != null && !loading) {
            // The flag is raised before the request, so a second call made before the callback
            // runs is ignored.
            loading = true;
            peopleLoader.loadResults(new PeopleLoadCallback(this));
        }
    }

    private void onUserChanged(Event event) {
        // The event content is cast to OtherUser; removeUser ignores a null, so an event without a
        // user changes nothing.
        removeUser((OtherUser) event.getContent());
    }

    private void onMeetingChanged(Meeting meeting) {
        // Runs on every meeting state change. It also restarts the countdown, so each new meeting
        // value gets a timer for its own expiration time.
        peopleAdapter.setOwnMeetingInfo(meeting);
        startCountDown();
        // An adapter count of 1 is treated as an empty list, the same test PeopleLoadCallback
        // uses. The stub shows only when the user also has no own meeting.
        boolean showEmpty = (meeting == null && peopleAdapter.getItemCount() == 1);
        rootView.findViewById(R.id.meeting_empty_stub)
                .setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.create_meeting_fab)
                .setVisibility(scrolledDown && showEmpty ? View.VISIBLE : View.GONE);
    }

    private void onPullToRefresh() {
        Timber.tag("BaseFragment").e("about to pull to refresh");
        // reloadData returns early unless a refresh is showing or a reload is pending, so the
        // spinner must be set first for the pull to take effect.
        swipeRefreshLayout.setRefreshing(true);
        reloadData();
    }

    private int getLoadingSpanSize() {
        // Span size for Paginate's loading row; returning spanCount makes the row as wide as the
        // whole grid.
        return spanCount;
    }

    private void onCreateMeetingClick(View parent) {
        if (isInteractionEnabled()) {
            meetingViewModel.onCreateClick();
            // Interaction is turned off after the first tap, so further taps do nothing until
            // something enables it again.
            setInteractionEnabled(false);
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void scheduleLoadMore() {
        // Runs loadNextPage through the injected executor instead of calling it directly. Results
        // still come back through PeopleLoadCallback, which posts to the main handler.
        taskRunner.execute(this::loadNextPage);
    }

    private void removeUser(OtherUser otherUser) {
        if (otherUser != null) {
            // Wraps the single user in a list so one removal goes through the same path as a
            // batch.
            removeUsers(new ArrayList<OtherUser>(Collections.singletonList(otherUser)));
        }
    }

    private void removeUsers(ArrayList<OtherUser> itemsToChange) {
        if (peopleAdapter != null) {
            // Works on a copy of the adapter's items and hands the result back with setItems once
            // every removal is done.
            ArrayList<OtherUser> items = new ArrayList<OtherUser>(peopleAdapter.getItems());
            for (OtherUser otherUser: itemsToChange) {
                int index = indexOfLogin(new ArrayList<OtherUser>(items), otherUser.login);
                // Only the first item with a matching login is removed for each requested user. A
                // login that is not in the list gives -1 and is skipped.
                if (index >= 0) {
                    items.remove(index);
                }
            }
            peopleAdapter.setItems(items);
        }
    }

    private int indexOfLogin(ArrayList<OtherUser> items, String otherUserLogin) {
        if (items != null) {
            for (int index = 0; index < items.size(); ++index) {
                OtherUser item = items.get(index);
                // Null entries are skipped. The first match by login wins, so of two items with
                // the same login the later one is never found here.
                if (item != null && item.login.equals(otherUserLogin)) {
                    return index;
                }
            }
        }
        return -1;
    }

    private void trackMeetingScreen(int peopleCount) {
        Bundle bundle = analytics.buildSearchFilterBundle(peopleLoader.filter, false, locationTracker.getLocation());
        analytics.putSearchText(bundle, activityType);
        bundle.putString("section_from", sectionFrom);
        bundle.putString("people_count", String.valueOf(peopleCount));
        // The loader's page is reported minus one, so a loader at page 1 logs "0".
        bundle.putString("page", String.valueOf(peopleLoader.page - 1));
        analytics.logEventAll("scr_activity_meeting", bundle);
    }

    private void setupActivityList() {
        RecyclerView list = rootView.findViewById(R.id.activity_list);
        // The selector scrolls sideways: it gets a horizontal LinearLayoutManager, and the
        // fragment is passed to the factory as its listener, which is how canSelect is called.
        activityAdapter = activityAdapterFactory.create(this, meetingViewModel.getUserId());
        list.setAdapter(activityAdapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void setupSearchList() {
        currentUser = api.getCurrentUser();
        recyclerView = rootView.findViewById(R.id.activity_search_list);
        swipeRefreshLayout = rootView.findViewById(R.id.activity_search_list_container);
        // The spinner starts on, so the first reloadData passes its refreshing check.
        swipeRefreshLayout.setRefreshing(true);
        peopleAdapter = listAdapterFactory.create(new ArrayList<>(), activityType, this);
        peopleLoader = loaderFactory.create(api.getCurrentUser().login, activityType,
                searchSettings, searchFilterProvider);
        StaggeredGridLayoutManager layoutManager
                = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // This gap strategy lets the layout manager move items between the two columns to close
        // gaps as items change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, item updates are drawn without change animations.
        recyclerView.setItemAnimator(null);
        int smallPadding = getResources().getDimensionPixelSize(R.dimen.search_grid_small_padding);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) swipeRefreshLayout.getLayoutParams();
        // Only a left margin of one small padding is set. The same params object is then given to
        // the RecyclerView.
        params.setMargins(smallPadding, 0, 0, 0);
        recyclerView.setLayoutParams(params);
        // Screen width minus three small paddings, split over the columns; for example 1080 px
        // with a 12 px padding gives (1080 - 36) / 2 = 522 px per item.
        itemWidth = (DisplayUtil.realMetrics.widthPixels - smallPadding * 3)
                / spanCount;
        peopleAdapter.setColumnWidth(itemWidth);
        peopleAdapter.setRowHeight(spanCount);
        recyclerView.setAdapter(peopleAdapter);
        // Reads a single stored Meeting row from the local database, so the own-meeting item can
        // show before the view model delivers a value.
        peopleAdapter.setOwnMeeting(new Select().from(Meeting.class).executeSingle());
        swipeRefreshLayout.setOnRefreshListener(this::onPullToRefresh);
        // Paginate calls onLoadMore when the user scrolls within 10 items of the end, provided
        // isLoading and hasLoadedAllItems both return false.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(10)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingItemCreator())
                .setLoadingListItemSpanSizeLookup(this::getLoadingSpanSize)
                .build();
        // Automatic loading starts switched off; the first page comes from reloadData rather than
        // from Paginate.
        paginate.setHasMoreDataToLoad(false);
        TextView emptyStubIcon = rootView.findViewById(R.id.meeting_empty_stub_icon);
        String[] iconsList = getResources().getStringArray(R.array.activity_icons_list);
        // The empty-state icon is picked by activityType used directly as the array index.
        emptyStubIcon.setText(iconsList[activityType]);
        View.OnClickListener listener = this::onCreateMeetingClick;
        View emptyStubCreateBtn = rootView.findViewById(R.id.meeting_empty_stub_create_btn);
        emptyStubCreateBtn.setOnClickListener(listener);
        View fab = rootView.findViewById(R.id.create_meeting_fab);
        fab.setOnClickListener(listener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll changes are ignored while a refresh is showing or after the view was
                // destroyed.
                if (swipeRefreshLayout == null || swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                int[] startPositions = new int[spanCount];
                // The array has spanCount entries; only the first column's position is used to
                // decide whether the list is scrolled down.
                int[] positions = layoutManager.findFirstCompletelyVisibleItemPositions(startPositions);
                scrolledDown = positions[0] > 1;
                rootView.findViewById(R.id.create_meeting_fab)
                        .setVisibility(!scrolledDown || meetingViewModel.meetingState.getValue() != null
                                ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void startCountDown() {
        // The cancel runs now, so any running timer is stopped before a new one is created.
        cancelCountDown();
        Meeting meeting = meetingViewModel.meetingState.getValue();
        if (meeting != null) {
            // A negative expiration time makes the view model refresh instead of starting a timer.
            // Zero or more starts a timer of that many milliseconds.
            long countDownInterval = meeting.getExpirationTime();
            if (countDownInterval < 0) {
                meetingViewModel.onRefresh();
                return;
            }
            // Ticks once per second. Each tick pushes the current meeting into the adapter, and
            // the timer stops itself once the meeting becomes null.
            countDownTimer = new CountDownTimer(countDownInterval, 1000) {
                public void onTick(long millisUntilFinished) {
                    Meeting meeting = meetingViewModel.meetingState.getValue();
                    peopleAdapter.setOwnMeetingInfo(meeting);
                    if (meeting == null) {
                        cancel();
                    }
                }

                public void onFinish() {
                    // When time runs out, deletion is requested only if the meeting still exists,
                    // with true as the argument.
                    if (meetingViewModel.meetingState.getValue() != null) {
                        meetingViewModel.onDeleteClick(true);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void onCreateClick() {
        meetingViewModel.onCreateClick();
    }

    @Override
    public void onOwnMeetingAction(boolean success) {
        meetingViewModel.onDeleteClick(success);
    }

    public void onSearchFilterChanged(SearchFilterModel filter) {
        // The filter is stored now but applied later: reloadData runs only when onViewReady sees
        // this flag.
        needsReload = true;
        if (peopleLoader != null) {
            peopleLoader.filter = filter;
        }
    }

    public String source;

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void releaseResources() {
        // With the loader set to null, loadNextPage no longer starts requests, hasLoadedAllItems
        // reports false and reloadData must not run before setupSearchList runs again.
        peopleLoader = null;
        if (peopleAdapter != null) {
            peopleAdapter.clearLoaded();
        }
        peopleViewModel = null;
        searchViewModel = null;
    }

    public void reloadData() {
        Timber.tag("TEST").e("about to update (reset) data");
        if (swipeRefreshLayout == null || recyclerView == null ||
                (!swipeRefreshLayout.isRefreshing() && !needsReload)) {
            return;
        }
        needsReload = false;
        // The flag stays raised while the loader resets to page 0 and loads its filter, then drops
        // so the guard in loadNextPage lets the first page through.
        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        peopleLoader.page = 0;
        peopleLoader.loadFilter();
        loading = false;
        scheduleLoadMore();
    }

    @Override
    public String getTitle() {
        return getString(R.string.str_meeting_title);
    }

    public void setSectionFrom(String sectionFrom) {
        this.sectionFrom = sectionFrom;
    }

    public void updateActionBarAvatar() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity != null) {
            // The tinted default profile icon is set first. A non-empty avatar then replaces it
            // with a 30 dp circle-cropped image once Glide finishes.
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String avatar = api.getCurrentUser().getAvatar();
            Drawable iconAttachmentMyProfile =
                    viewUtil.getTintedDrawable(activity, R.drawable.ic_menu_my_profile);
            activity.getSupportActionBar().setHomeAsUpIndicator(iconAttachmentMyProfile);
            if (!TextUtils.isEmpty(avatar)) {
                int iconSize = viewUtil.toPixels(activity, 30);
                Glide.with(this).asDrawable().transform(new CircleCrop())
                        .override(iconSize, iconSize).load(avatar)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                applyDrawable(resource, transition);
                            }

                            private void applyDrawable(@NonNull Drawable resource,
                                                                                 @Nullable Transition<? super Drawable> transition) {
                                // The activity is looked up again when the image arrives, since
                                // the load finishes some time after the call.
                                AppCompatActivity activity = UserHomeActivity.getInstance();
                                if (activity != null) {
                                    activity.getSupportActionBar().setHomeAsUpIndicator(resource);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setInteractionEnabled(false);
        // A pending filter change is applied only when the fragment's title equals the class name
        // of the search settings screen tag.
        if (ScreenTag.SEARCH_SETTINGS_TAG.className.equals(title) && needsReload) {
            reloadData();
        }
    }

    public void cancelCountDownLater() {
        // Posts the cancel to the main handler, so it runs after work already queued there.
        mainHandlerHolder.handler.post(this::cancelCountDown);
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        // Item id 2 is support and id 1 is search settings; onOptionsItemSelected matches these
        // ids. The support item is added only when the remote config flag is on and the current
        // user's isStar is true.
        if (remoteConfigManager.isSupportIconEnabled() && api.getCurrentUser().isStar) {
            MenuItem supportMenuItem = menu.add(Menu.NONE, 2, Menu.NONE,
                    getString(R.string.str_write_to_support));
            supportMenuItem.setIcon(R.drawable.ic_support);
            supportMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        MenuItem searchMenuItem = menu.add(Menu.NONE, 1, Menu.NONE,
                getString(R.string.str_action_bar_menu_title_search));
        Drawable iconAttachment = viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_search_settings);
        searchMenuItem.setIcon(iconAttachment);
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        String photoUrl = api.getCurrentUser().getAvatar();
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).asDrawable().transform(new CircleCrop()).load(photoUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            applyDrawable(resource, transition);
                        }

                        private void applyDrawable(@NonNull Drawable resource,
                                                                             @Nullable Transition<? super Drawable> transition) {
                            // The circle-cropped avatar is set as the action bar icon; unlike
                            // updateActionBarAvatar, this path does not check that the activity
                            // still exists.
                            UserHomeActivity.getInstance().getSupportActionBar()
                                    .setIcon(resource);
                        }
                    });
        }
        return true;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // False while the loader is null, so Paginate counts all items as loaded only when a
        // loader exists and reports no more pages.
        return (peopleLoader != null && !peopleLoader.hasMorePages());
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    // FRAGMENT LIFECYCLE OVERRIDES

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // All three view models come from the activity's provider, so every fragment of the same
        // activity shares their state.
        meetingViewModel = new ViewModelProvider(requireActivity()).get(MeetingViewModel.class);
        peopleViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        peopleViewModel.userStateALive.observe(getViewLifecycleOwner(), this::onUserChanged);
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        searchViewModel.results.observe(getViewLifecycleOwner(), this::onSearchFilterChanged);
        rootView = inflater.inflate(R.layout.fragment_activity_list, null);
        // The saved values are restored only when "activity_type" is present; otherwise the field
        // defaults are used.
        if (savedInstanceState != null && savedInstanceState.containsKey("activity_type")) {
            activityType = savedInstanceState.getInt("activity_type", activityType);
            sectionFrom = savedInstanceState.getString("section_from", sectionFrom);
        }
        meetingViewModel.setUserId(activityType);
        meetingViewModel.setSource(sectionFrom);
        meetingViewModel.meetingState.observe(getViewLifecycleOwner(), this::onMeetingChanged);
        analytics.logEventAll("scr_activity_section", analytics.buildSectionBundle(-1, sectionFrom));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        activityAdapter = null;
        // Detaching listeners and setting the views to null is what lets PeopleLoadCallback see a
        // destroyed view and skip its work.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }
        if (paginate != null) {
            // Unbinding stops Paginate from calling onLoadMore on a list that is going away.
            paginate.unbind();
            paginate = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            updateActionBarAvatar();
        }
    }

    @Override
    public void onLoadMore() {
        scheduleLoadMore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A click arriving while interaction is off is consumed without any action.
        if (!isInteractionEnabled()) {
            return true;
        }
        setInteractionEnabled(false);
        // The home button opens the start screen only when this fragment is on top of the stack,
        // and header insets are turned off for that screen.
        if (isTopOfStack() && menuItem.getItemId() == android.R.id.home) {
            BaseFragment fragment = screenFactory.createStartScreen();
            fragment.useHeaderInset = false;
            router.show(fragment, ScreenTag.MY_PROFILE_TAG);
            return true;
        } else if (menuItem.getItemId() == 1) {
            SearchFilterFragment searchFilterFragment = new SearchFilterFragment();
            if (UserHomeActivity.getInstance() != null) {
                // Filter mode 2 is passed to the filter screen, which is shown only when the home
                // activity instance exists.
                searchFilterFragment.setFilterMode(2);
                router.show(searchFilterFragment, ScreenTag.SEARCH_SETTINGS_TAG);
            }
            analytics.logEventAll("filter_activity",
                    analytics.buildSectionBundle(activityType, sectionFrom));
            setInteractionEnabled(false);
            return true;
        } else if (menuItem.getItemId() == 2) {
            appUtils.openSupportChat(router, "meetings");
            Bundle params = new Bundle();
            params.putString("from_section", "support");
            analytics.logEventAll("tap_icon", params);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped on pause; onResume refreshes the meeting and starts it again.
        cancelCountDownLater();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            updateActionBarAvatar();
        }
        // The meeting is refreshed, and the countdown starts from whatever meeting state is
        // already held.
        meetingViewModel.onRefresh();
        startCountDown();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("activity_type", activityType);
        bundle.putString("section_from", sectionFrom);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInteractionEnabled(false);
        setupActivityList();
        setupSearchList();
    }

    // INTERFACE OVERRIDES

    @Override
    public boolean canSelect(int position) {
        // A tap is refused while interaction is off, while a page is loading, or when the position
        // equals the value already stored by setUserId.
        if (!isInteractionEnabled() || loading || position == meetingViewModel.getUserId()) {
            return false;
        }
        meetingViewModel.setUserId(position);
        // Only item 0 is redrawn, so the own-meeting entry reflects the new selection.
        peopleAdapter.notifyItemChanged(0);
        swipeRefreshLayout.setRefreshing(true);
        reloadData();
        TextView emptyStubIcon = rootView.findViewById(R.id.meeting_empty_stub_icon);
        String[] iconsList = getResources().getStringArray(R.array.activity_icons_list);
        // Position 0 uses icon index 1; any other position uses the index one lower, so position 3
        // shows icon 2.
        emptyStubIcon.setText(iconsList[position == 0 ? 1 : position - 1]);
        setInteractionEnabled(false);
        return true;
    }

    // Receives loaded pages of people and applies them to the list on the main thread
    static class PeopleLoadCallback implements StickerCountCallback {
        /**
         * Refers to the fragment directly and reads its fields, so each step must check for views
         * that were set to null in onDestroyView.
         */
        final ActivityListFragment fragment;

        PeopleLoadCallback(ActivityListFragment fragment) {
            this.fragment = fragment;
        }

        private void stopRefreshing() {
            if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }

        private void onPeopleLoaded(List items) {
            // Skip updating if the view has already been destroyed
            if (fragment.swipeRefreshLayout == null) {
                return;
            }
            if (fragment.peopleLoader != null) {
                fragment.trackMeetingScreen(items.size());
            }
            // The old emptiness is read before updateItems, so it can decide below whether to
            // scroll back to the top.
            boolean isEmptyListOld = fragment.peopleAdapter.getItemCount() == 1;
            // The adapter is told whether a refresh is in progress together with the new page.
            fragment.peopleAdapter.updateItems(new ArrayList<>(items), fragment.swipeRefreshLayout.isRefreshing());
            boolean showEmpty = (fragment.meetingViewModel.meetingState.getValue() == null
                    && fragment.peopleAdapter.getItemCount() == 1);
            fragment.rootView.findViewById(R.id.meeting_empty_stub)
                    .setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.create_meeting_fab)
                    .setVisibility(fragment.scrolledDown && showEmpty ? View.VISIBLE : View.GONE);
            // if we have loaded an empty list
            if (fragment.peopleAdapter.getItemCount() == 1) {
                fragment.analytics.logEventAll("scr_activity_meeting_empty",
                        fragment.analytics.buildSectionBundle(fragment.activityType, fragment.sectionFrom));
            }
            // The list returns to the top after a refresh, or when it was empty before this page
            // arrived.
            if (isEmptyListOld || fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.recyclerView.scrollToPosition(0);
            }
            if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            // The flag is cleared on the main thread, after the page is in the adapter.
            fragment.loading = false;
        }

        @Override
        public void onLoadFailed(@NonNull OperationResult result) {
            // The flag is cleared on the calling thread, but the spinner is stopped through the
            // main handler because it is a view.
            fragment.loading = false;
            Timber.tag("BaseFragment").e("loadActivityPeople error: %s", result.message);
            fragment.mainHandlerHolder.handler.post(this::stopRefreshing);
        }

        @Override
        public int onPageLoaded(List items) {
            // Nothing is posted when the view or adapter is already gone, and the page counts as
            // zero items.
            if (fragment.rootView == null || fragment.peopleAdapter == null) {
                return 0;
            }
            fragment.mainHandlerHolder.handler.post(() -> onPeopleLoaded(items));
            Timber.tag("BaseFragment").e("loadActivityPeople: " + items.size() + " persons");
            // The item count is returned at once, before the posted update runs.
            return items.size();
        }
    }
}
