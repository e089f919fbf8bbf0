/*
 * Shows a two-column grid of people in a paged search that can be refreshed. onCreateView binds
 * the activity-scoped user and filter view models and inflates the root view. onViewCreated then
 * builds the SearchLoader, the adapter layout and Paginate. Page loads go from Paginate's
 * onLoadMore to scheduleLoad and then to loadPeople on the task executor, and results come back
 * through PeopleLoadCallback on the main handler. The volatile loading flag is shared by all of
 * these steps. A filter change only sets filterChanged; applyInsetPadding or a pull-to-refresh
 * then runs reloadData, which resets the loader to page 0 and schedules a fresh load.
 */
package app.fragment;

import app.user.CurrentUser;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsTracker;

import app.base.fragment.BaseFragment;
import app.event.ScreenTag;
import app.geo2.LocationTracker;
import app.factory2.ExtendedChatFactory;
import app.location.Location2;
import app.push.DisplayUtil;
import app.search.SearchLoader;
import app.search2.SearchFilterProvider;
import app.search2.SearchViewModel;
import app.search3.SearchAdapter;
import app.trends.fragments.GoTrendFragment;
import app.trends.fragments.TrendsMiniFragment;
import app.util.AppUtils;
import app.util.ScreenFactory;
import app.viewmodel3.OtherUserViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.viewmodels.Event;
import ru.zendavex.viewmodels.search.SearchFilterModel;

@AndroidEntryPoint
public class PeopleNearbyFragment extends HiltFragmentBase2 implements Paginate.Callbacks {

    /**
     * Used as the log tag here and, through getLogTag, by PeopleLoadCallback.
     */
    private static final String TAG = "o1";
    /**
     * Created in onViewCreated and set to null in releaseResources; every load path checks it for
     * null first.
     */
    protected SearchLoader dataLoader;
    protected User currentUser;
    @Inject
    public ExtendedChatFactory dataLoaderFactory;
    @Inject
    public SearchAdapter adapter;
    @Inject
    public AppUtils appUtils;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public LocationTracker locationTracker;
    @Inject
    public SearchFilterProvider searchFilter;
    @Inject
    public ScreenFactory screenFactory;
    /**
     * Static, so it is shared by every instance; it only selects the values of the analytics
     * events sent in trackSearchResults.
     */
    public static boolean justRegistered;
    /**
     * The width of one grid column in pixels, worked out in onViewCreated and passed to the
     * adapter as the avatar size.
     */
    public int columnWidth;
    private final int spanCount = 2;
    /**
     * Written from the task executor thread in loadPeople and from the main thread in the callback
     * and in reloadData, so it is volatile to keep reads current across threads.
     */
    private volatile boolean loading = false;
    /**
     * When it is non-empty, the screen becomes a tag search: it is used as the title, it switches
     * the loader to mode 3 and it hides the search-settings menu item.
     */
    private String searchQuery;
    /**
     * When it is set before the view is created, it is passed to the loader factory; reloadData
     * clears it, so it applies to the first load only.
     */
    private String initialQuery = null;
    boolean showNearMe = false;
    /**
     * Set by onFilterChanged; consumed and reset by reloadData.
     */
    private boolean filterChanged = false;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Paginate paginate;
    private OtherUserViewModel userListViewModel;
    private SearchViewModel filterViewModel;
    /**
     * Sent to analytics as refresh_type: 1 for the first load, 2 after a pull-to-refresh and 3
     * after a filter change.
     */
    private int refreshType = 1;

    public PeopleNearbyFragment() {
        useHeaderInset = true;
        isVisible = true;
    }

    public SearchLoader getDataLoader() {
        return dataLoader;
    }

    /**
     * Builds the Paginate loading row; in the staggered grid, the row is made full-span so it runs
     * across both columns instead of filling one.
     */
    private class LoadingItemCreator implements LoadingListItemCreator {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_loading, parent, false);
            return new LoadingViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) loadingViewHolder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Runs only when remote config enables the trends promo and a current user exists; otherwise
     * the container keeps its layout visibility.
     */
    private void setupTrendsMini() {
        if (!remoteConfigManager.isTrendsMiniEnabled())
            return;

        AbstractUser user = CurrentUser.getUser();
        if (user == null)
            return;

        rootView.findViewById(R.id.trends_mini_container).setVisibility(View.VISIBLE);

        // Use 72dp avatar
        int avatarSize = DisplayUtil.dpToPx(72);
        // The thumbnail URL is requested at the same 72dp square size that is used for display.
        String trendsAvatarUrl = imageLoader.buildThumbnailUrl(user, user.avatarURL, avatarSize, avatarSize);
        imageLoader.loadImage(trendsAvatarUrl, rootView.findViewById(R.id.user_trends_avatar),
                R.drawable.no_photo, true, 300, null, null, 5);

        rootView.findViewById(R.id.user_trends_card).setOnClickListener(this::onTrendsCardClick);

        TextView promoText = rootView.findViewById(R.id.trends_mini_promo);
        // A sexId of 1 selects the male promo text, and any other value selects the female text.
        promoText.setText(user.sexId == 1 ? R.string.str_trends_mini_promo_male : R.string.str_trends_mini_promo_female);

        View trendsMiniContainer = rootView.findViewById(R.id.trends_mini_fragment_container);

        // Add TrendsMiniFragment inside the container
        getChildFragmentManager().beginTransaction()
                .replace(R.id.trends_mini_fragment_container, new TrendsMiniFragment(), ScreenTag.TRENDING_MINI_TAG.className)
                .commit();

        // After layout is done, measure the promo text and set initial translation
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Waits for layout because the promo width is 0 before measurement. With a 200px promo
            // and 18dp equal to 36px, the container starts 236px to the right of its place.
            @Override
            public void onGlobalLayout() {
                try {
                    int promoWidth = promoText.getWidth();
                    int slideOffset = promoWidth + DisplayUtil.dpToPx(18);

                    // Start shifted right by the promo width
                    trendsMiniContainer.setTranslationX(slideOffset);

                    // The slide-in starts 3000 ms after the first layout and then eases the
                    // container back to 0 over 800 ms while the promo fades in.
                    mainHandlerHolder.handler.postDelayed(() -> animateIn(promoText, trendsMiniContainer, slideOffset), 3000);
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                } finally {
                    // The removal sits in finally so the setup runs only once, even if measuring
                    // throws; the null check covers a view that was destroyed during layout.
                    if (rootView != null)
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }

            private void animateIn(TextView promoText, View fragmentContainer, int slideOffset) {
                viewUtil.animateVisibility(context, R.anim.fadein, promoText, View.VISIBLE, View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(fragmentContainer, "translationX", slideOffset, 0);
                animator.setDuration(800);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
            }
        });
    }

    /**
     * Ignores the click while interaction is disabled or when there is no home activity, then
     * disables interaction after navigating so a repeated tap cannot open the screen twice.
     */
    private void onTrendsCardClick(View view) {
        if (!isInteractionEnabled() || UserHomeActivity.getInstance() == null) {
            return;
        }
        GoTrendFragment fragment = new GoTrendFragment();
        fragment.setMode(2);
        router.show(fragment, ScreenTag.GO_TREND_TAG);
        analytics.logEvent("people_nearby_add_photo");
        setInteractionEnabled(false);
    }

    /**
     * Synchronized so that checking and setting loading happens as one step: two executor tasks
     * cannot both start a load. The flag stays true until PeopleLoadCallback clears it.
     */
    private synchronized void loadPeople() {
        SearchLoader loader = dataLoader;
        // Returns without loading when the view is gone, when the loader was released or when a
        // page is already in flight.
        if (rootView == null || loader == null || loading) {
            return;
        }
        loading = true;
        loader.load2(new PeopleLoadCallback(this));
    }

    /**
     * Fed by the activity-scoped OtherUserViewModel; the user in the event is removed from the
     * grid.
     */
    private void onUserChanged(Event<OtherUser> event) {
        removeUser(event.getData());
    }

    private void onPullToRefresh() {
        Log.e(TAG, "about to pull to refresh");
        // The spinner has to be on before reloadData runs, because reloadData does nothing unless
        // the layout is refreshing or a filter has changed.
        refreshLayout.setRefreshing(true);
        refreshType = 2;
        reloadData();
    }

    private void onSettingsClick(View view) {
        if (isInteractionEnabled()) {
            router.show(new SearchFilterFragment(), ScreenTag.SEARCH_SETTINGS_TAG);
            setInteractionEnabled(false);
        }
    }

    /**
     * Moves the load off the calling thread; Paginate calls this through onLoadMore.
     */
    private void scheduleLoad() {
        taskExecutor.execute(this::loadPeople);
    }

    private void removeUser(OtherUser user) {
        if (user != null) {
            removeUsers(new ArrayList<>(Arrays.asList(user)));
        }
    }

    /**
     * Works on a copy of the adapter's list and then sets it back. For each user given, only the
     * first entry with the same login is removed, so removing user b from a, b, c leaves a, c.
     */
    private void removeUsers(ArrayList<OtherUser> users) {
        if (adapter != null) {
            ArrayList<OtherUser> currentList = new ArrayList<>(adapter.getUsers());

            for (OtherUser user : users) {
                int userIndex = indexOfLogin(currentList, user.login);
                if (userIndex >= 0) {
                    currentList.remove(userIndex);
                }
            }

            adapter.setUsers(currentList);
        }
    }

    /**
     * Matches on login only, skips null entries, and returns -1 when the login or the list is null
     * or when nothing matches.
     */
    private int indexOfLogin(ArrayList<OtherUser> users, String login) {
        if (login != null && users != null) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i) != null && login.equals(users.get(i).login)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public String getTitle() {
        if (!TextUtils.isEmpty(searchQuery)) {
            return searchQuery;
        }
        return getString(R.string.str_people_near);
    }

    /**
     * Once the loader is null, loadPeople returns early and hasLoadedAllItems returns false.
     */
    @Override
    public void releaseResources() {
        dataLoader = null;

        if (adapter != null) {
            adapter.clearCaches();
        }

        userListViewModel = null;
    }

    /**
     * When the base title equals the search-settings class name and a filter change is pending,
     * applies the new filter: refresh type 3, a new section title and a reload.
     */
    @Override
    public void applyInsetPadding() {
        super.applyInsetPadding();
        if (AppFlags.isAvatarEnabled()) {
            setInteractionEnabled(false);
        }

        if (ScreenTag.SEARCH_SETTINGS_TAG.className.equals(title)
                && filterChanged) {
            refreshType = 3;
            showNearMe = filterViewModel.getFilter().showNearMe;
            if (adapter != null) {
                // The section title is near me when that flag is set; otherwise it is the loader's
                // display text for the current user's location.
                adapter.setSectionTitle(showNearMe ? getString(R.string.str_near_me) : dataLoader.getDisplayLocation(new Location2(currentUser)));
            }
            // Posted to the main handler so the reload runs after this call has returned.
            mainHandlerHolder.handler.post(this::reloadData);
        }
    }

    /**
     * Item ids 2 for support and 1 for search settings are the ids that onOptionsItemSelected
     * checks.
     */
    @Override
    public boolean onPrepareMenu(@NonNull Menu menu) {
        // The support item appears only when remote config enables it and the current user is a
        // star.
        if (remoteConfigManager.isSupportIconEnabled() && CurrentUser.getUser().isStar) {
            MenuItem writeSupport = menu.add(0, 2, 0, getString(R.string.str_write_to_support));
            writeSupport.setIcon(R.drawable.ic_support);
            writeSupport.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // Hidden during a tag search, because search settings apply only to the nearby list.
        if (TextUtils.isEmpty(searchQuery)) {
            MenuItem searchSettings = menu.add(0, 1, 0, getString(R.string.str_action_bar_menu_title_search));
            searchSettings.setIcon(viewUtil.getTintedDrawable(getActivity(), R.drawable.ic_search_settings));
            searchSettings.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // In avatar mode, loads the user's avatar as a circle and sets it as the action bar icon
        // once Glide delivers it.
        if (AppFlags.isAvatarEnabled()) {
            String avatarUrl = CurrentUser.getUser().getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(PeopleNearbyFragment.this)
                        .asDrawable()
                        .transform(new CircleCrop())
                        .load(avatarUrl)
                        .into(new CustomTarget<Drawable>() {
                                  @Override
                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition
                                          <? super Drawable> transition) {
                                      setIcon(resource, transition);
                                  }

                                  private void setIcon(@NonNull Drawable resource, @Nullable Transition
                                          <? super Drawable> transition) {
                                      UserHomeActivity.getInstance().getSupportActionBar().setIcon(resource);
                                  }

                                  @Override
                                  public void onLoadCleared(@Nullable Drawable placeholder) {
                                  }
                              }
                        );
            }
        }

        return true;
    }

    /**
     * Stores the new filter on the loader and marks it pending. Nothing reloads here: the change
     * is applied later by applyInsetPadding or reloadData.
     */
    public void onFilterChanged(SearchFilterModel filter) {
        filterChanged = true;
        if (dataLoader != null) {
            dataLoader.filter = filter;
        }
    }

    /**
     * Reports everything loaded only when a loader exists and it has no more pages.
     */
    @Override
    public boolean hasLoadedAllItems() {
        return (dataLoader != null) && !dataLoader.hasMorePages();
    }

    /**
     * Paginate reads this to avoid calling onLoadMore while a page is in flight.
     */
    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Binds the view models and inflates the root view; building the loader and the grid is left
     * to onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The flag holder gets its config before the isAvatarEnabled checks that follow.
        AppFlags.config = remoteConfigManager;

        refreshType = 1;

        if (AppFlags.isAvatarEnabled()) {
            isSplitScreen = true;
        }

        DatingCardFragment.sTutorialShown = false;

        // Both view models are scoped to the activity, so they are shared with other screens in
        // it; the observers are tied to the view lifecycle and stop when the view is destroyed.
        userListViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        userListViewModel.userStateALive.observe(getViewLifecycleOwner(), this::onUserChanged);

        filterViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        filterViewModel.results.observe(getViewLifecycleOwner(), this::onFilterChanged);

        // Inflated with no parent, so the returned view is not attached to the container here.
        rootView = inflater.inflate(R.layout.fragment_search_page, null);

        if (AppFlags.isAvatarEnabled()) {
            updateActionBarAvatar();
        }

        return rootView;
    }

    /**
     * Detaches the refresh listener, scroll listeners and Paginate, then nulls the fields, so the
     * posted PeopleLoadCallback tasks find a null refresh layout and skip their UI work.
     */
    @Override
    public void onDestroyView() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }

        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }

        if (paginate != null) {
            paginate.unbind();
            paginate = null;
        }

        super.onDestroyView();
    }

    /**
     * Refreshes the action bar avatar each time the screen is shown again in avatar mode.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && AppFlags.isAvatarEnabled()) {
            updateActionBarAvatar();
        }
    }

    @Override
    public void onLoadMore() {
        scheduleLoad();
    }

    /**
     * In avatar mode, a tap while interaction is disabled is consumed and ignored, and any
     * accepted tap disables interaction before the item is handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (AppFlags.isAvatarEnabled()) {
            if (!isInteractionEnabled()) {
                return true;
            }
            setInteractionEnabled(false);
        }

        // The home button opens the start screen, without header inset, only in avatar mode and
        // only when this screen is on top of the stack.
        if (AppFlags.isAvatarEnabled() && isTopOfStack() && item.getItemId() == android.R.id.home) {
            BaseFragment fragment = screenFactory.createStartScreen();
            fragment.useHeaderInset = false;
            router.show(fragment, ScreenTag.MY_PROFILE_TAG);
            return true;
        }

        if (item.getItemId() == 1) {
            if (AppFlags.isAvatarEnabled() || isInteractionEnabled()) {
                router.show(new SearchFilterFragment(), ScreenTag.SEARCH_SETTINGS_TAG);
                analytics.logEvent("filter_people_nearby");
                Bundle bundle = new Bundle();
                bundle.putString("from_section", "filter_search");
                analytics.logEventAll("tap_icon", bundle);
                setInteractionEnabled(false);
            }
            return true;
        }

        // The support item sends mail and logs the tap, then falls through to return false.
        if (item.getItemId() == 2) {
            appUtils.sendSupportMail(getActivity(), CurrentUser.getUser().login);
            Bundle bundle = new Bundle();
            bundle.putString("from_section", "support");
            analytics.logEventAll("tap_icon", bundle);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && AppFlags.isAvatarEnabled()) {
            updateActionBarAvatar();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the loader, grid layout, adapter and Paginate in that order; the loader must exist
     * before the section title and Paginate use it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setInteractionEnabled(true);
        currentUser = CurrentUser.getUser();

        recyclerView = rootView.findViewById(R.id.search_list_rv);

        refreshLayout = rootView.findViewById(R.id.search_list_container);
        // The spinner starts on, so the first page's result is treated as a refresh.
        refreshLayout.setRefreshing(true);

        // An initial query goes to the loader factory; otherwise a non-empty search query sets tag
        // names and mode 3 on a plain loader.
        if (initialQuery != null) {
            dataLoader = dataLoaderFactory.create(CurrentUser.getUser().login, 1, initialQuery, appPreferences, searchFilter);
        } else {
            dataLoader = dataLoaderFactory.create(CurrentUser.getUser().login, 1, null, appPreferences, searchFilter);
            if (!TextUtils.isEmpty(searchQuery)) {
                dataLoader.setTagNames(searchQuery);
                dataLoader.setMode(3);
            }
        }

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        recyclerView.setLayoutManager(layoutManager);

        // Disable move and change animations
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);

        int padding = getResources().getDimensionPixelSize(R.dimen.search_grid_small_padding);

        // The refresh layout's own layout params object is given a left margin only and then
        // assigned to the recycler view.
        ViewGroup.MarginLayoutParams recyclerViewLayoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        // No right margin
        recyclerViewLayoutParams.setMargins(padding, 0, 0, 0);
        recyclerView.setLayoutParams(recyclerViewLayoutParams);

        // Three paddings are taken from the screen width before it is split across the columns;
        // 1080px with an 8px padding gives (1080 - 24) / 2 = 528px per column.
        columnWidth = (DisplayUtil.realMetrics.widthPixels - padding * 3) / spanCount;
        adapter.setAvatarSize(columnWidth);
        adapter.setAvatarHeight(2);

        recyclerView.setAdapter(adapter);

        showNearMe = filterViewModel.getFilter().showNearMe;

        if (initialQuery == null) {
            adapter.setSectionTitle(showNearMe ? getString(R.string.str_near_me) : dataLoader.getDisplayLocation(new Location2(currentUser)));
        }

        refreshLayout.setOnRefreshListener(this::onPullToRefresh);

        analytics.logEvent("search_show");

        // Paginate asks for more once the list is within 16 items of its end, and its loading row
        // spans both columns.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(16)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new LoadingItemCreator())
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return spanCount;
                    }
                })
                .build();
        paginate.setHasMoreDataToLoad(false);

        setupTrendsMini();

        rootView.findViewById(R.id.go_setting_btn).setOnClickListener(this::onSettingsClick);
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Does nothing unless both widgets exist and either a refresh is showing or a filter change is
     * pending.
     */
    public void reloadData() {
        Log.e("TEST", "about to update (reset) data");
        if (refreshLayout != null && recyclerView != null) {
            if (refreshLayout.isRefreshing() || filterChanged) {
                filterChanged = false;
                // Loading is held true while the loader is reset so that Paginate sees it as busy;
                // it has to be false again before scheduleLoad, or loadPeople would return without
                // loading.
                loading = true;

                showNearMe = filterViewModel.getFilter().showNearMe;
                initialQuery = null;
                dataLoader.setFilterString(null);

                refreshLayout.setRefreshing(true);
                // Going back to page 0 and reparsing the filter makes the next load fetch the
                // first page under the current filter.
                dataLoader.setPage(0);
                dataLoader.parseFilter(currentUser.login);
                loading = false;
                scheduleLoad();
            }
        }
    }

    public void setInitialQuery(String query) {
        initialQuery = query;
    }

    /**
     * Sets the tinted profile icon first, then replaces it with a 30dp circle avatar when Glide
     * delivers one, checking that the home activity still exists.
     */
    public void updateActionBarAvatar() {
        AppCompatActivity activity = UserHomeActivity.getInstance();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            String avatar = CurrentUser.getUser().getAvatar();

            actionBar.setHomeAsUpIndicator(viewUtil.getTintedDrawable(activity, R.drawable.ic_menu_my_profile));

            if (!TextUtils.isEmpty(avatar)) {
                int size = viewUtil.toPixels(activity, 30);
                Glide.with(PeopleNearbyFragment.this)
                        .asDrawable()
                        .transform(new CircleCrop())
                        .override(size, size)
                        .load(avatar)
                        .into(new CustomTarget<Drawable>() {
                                  @Override
                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition
                                          <? super Drawable> transition) {
                                      setIcon(resource, transition);
                                  }

                                  private void setIcon(@NonNull Drawable resource, @Nullable Transition
                                          <? super Drawable> transition) {
                                      if (UserHomeActivity.getInstance() != null) {
                                          UserHomeActivity.getInstance().getSupportActionBar().setHomeAsUpIndicator(resource);
                                      }
                                  }

                                  @Override
                                  public void onLoadCleared(@Nullable Drawable placeholder) {
                                  }
                              }
                        );
            }
        }
    }

    /**
     * These static accessors give PeopleLoadCallback access to private state.
     */
    static SwipeRefreshLayout getRefreshLayout(PeopleNearbyFragment fragment) {
        return fragment.refreshLayout;
    }

    static int getRefreshType(PeopleNearbyFragment fragment) {
        return fragment.refreshType;
    }

    static RecyclerView getRecyclerView(PeopleNearbyFragment fragment) {
        return fragment.recyclerView;
    }

    static void setLoading(PeopleNearbyFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    static void trackResults(PeopleNearbyFragment fragment, int size, int itemCount, int refreshType) {
        fragment.trackSearchResults(size, itemCount, refreshType);
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Sends the results event with the filter, location and counts; a page value of 1 is reported
     * as page 0.
     */
    private void trackSearchResults(int size, int itemCount, int refreshType) {
        Bundle bundle = analytics.buildSearchFilterBundle(dataLoader.filter, justRegistered, locationTracker.getLocation());
        bundle.putString("people_count", String.valueOf(size));
        bundle.putString("total_count", String.valueOf(itemCount));
        bundle.putString("refresh_type", String.valueOf(refreshType));
        bundle.putString("page", String.valueOf(dataLoader.page - 1));
        analytics.logEventAll("scr_people_nearby", bundle);
        // The empty event fires only when a result has no people and the loader page equals 1.
        if (size == 0 && dataLoader.page == 1) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("after", justRegistered ? "reg" : "new_sessions");
            analytics.logEventAll("scr_people_nearby_empty", bundle2);
        }
    }
}
