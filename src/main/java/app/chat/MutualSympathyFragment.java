/*
 * Horizontal list of users with a special slot 0, fed by two loaders and by view-model events.
 * onViewCreated builds the adapter, a paging loader and Paginate, then subscribes to the
 * activity-scoped ChatViewModel. It also starts the single-user fetch whose FetchCallback fills
 * slot 0. Paginate calls onLoadMore, which sets loading and runs LoadCallback's load on the
 * background executor; LoadCallback appends the page on the main handler and clears loading
 * through setLoading. Single-user changes from events all pass through updateList, which merges
 * them into a copy of the adapter's items by login.
 */
package app.chat;

import android.view.View;

import analytics.PaywallSource;

import app.payment.PaymentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

@dagger.hilt.android.AndroidEntryPoint()
public class MutualSympathyFragment extends HiltFragmentBaseFirst implements app.chatlist.MutualSympathyAdapter.SympathyListener, com.paginate.Paginate.Callbacks {

    private static final java.lang.String TAG = "f4";

    @javax.inject.Inject()
    public viewsfactories.ViewsLoaderFactory viewsLoaderFactory;

    @javax.inject.Inject()
    public app.api.ServerApi userRepository;

    @javax.inject.Inject()
    public app.payment.PaymentManager paymentRouter;

    @javax.inject.Inject()
    public app.payment.BillingManager paymentEntry;

    @javax.inject.Inject()
    app.event.ProfileNavigator profileNavigator;

    @javax.inject.Inject()
    public app.util.ScreenFactory screenFactory;

    @javax.inject.Inject()
    public app.di.TaskExecutor backgroundExecutor;

    /**
     * Created in onViewCreated with 6 and rewound by resetData. It stays null before the view
     * exists, which makes resetData a no-op.
     */
    protected app.views.UserViewsLoader pagingState;

    private androidx.recyclerview.widget.RecyclerView recyclerView;

    private com.paginate.Paginate paginate;

    private app.chatlist.MutualSympathyAdapter adapter;

    /**
     * Set by requestNextPage and cleared by LoadCallback through setLoading. Paginate reads it via
     * isLoading, and resetData skips its work while it is true.
     */
    private boolean loading = false;

    private app.chat2.ChatViewModel viewModel;

    public MutualSympathyFragment() {
        super();
        isFullscreen = true;
    }

    private void fetchUser(final ru.zendavex.data.user.OtherUser initialUser) {
        backgroundExecutor.execute(() -> {
            loadUser(initialUser);
        });
    }

    private void insertUser(ru.zendavex.data.user.OtherUser blockedUser) {
        if (adapter != null) {
            // Each inserted user raises the adapter's new-like count by one before becoming the
            // last-like-me entry.
            adapter.setNewLikeCount(adapter.getNewLikeCount() + 1);
            adapter.setLastLikeMeUser(blockedUser);
            updateList(blockedUser);
        }
    }

    /**
     * Runs on the background executor. With no user, a separate loader created with 15 fetches
     * users and FetchCallback uses the first one. With a user, insertUser is posted to the main
     * handler because it touches the adapter.
     */
    private void loadUser(final ru.zendavex.data.user.OtherUser newUser) {
        if (newUser == null) {
            final app.views.UserViewsLoader api = viewsLoaderFactory.create(15);
            api.loadUsers(new app.chat.FetchCallback(this));
        } else {
            mainHandlerHolder.mainHandler.post(() -> {
                insertUser(newUser);
            });
        }
    }

    private void loadPage() {
        pagingState.loadUsers(new app.chat.LoadCallback(this));
    }

    private void handleUserResult(final ru.zendavex.viewmodels.Event userEvent) {
        final ru.zendavex.data.user.OtherUser profile = (ru.zendavex.data.user.OtherUser) userEvent.getContent();
        if (profile != null) {
            profileNavigator.openProfileQuickAt(profile, 1);
        }
    }

    private void onReset(final java.lang.Boolean isChanged) {
        // The emitted value is ignored: every emission refetches slot 0 and restarts paging from
        // page 0.
        fetchUser(null);
        resetData();
    }

    private void requestNextPage() {
        // Set before the load is queued, so Paginate sees isLoading as true and does not request
        // another page meanwhile.
        loading = true;
        backgroundExecutor.execute(() -> {
            loadPage();
        });
    }

    /**
     * Returns the first index whose login equals loginValue. It returns -1 when the list or
     * loginValue is null or nothing matches; null items and null logins are skipped. Example:
     * items with logins null, "a", "b" and loginValue "b" give 2.
     */
    private int indexOfLogin(java.util.ArrayList itemCollection, java.lang.String loginValue) {
        if (itemCollection != null) {
            for (int count = 0; count < itemCollection.size(); count++) {
                ru.zendavex.data.user.OtherUser item = (ru.zendavex.data.user.OtherUser) itemCollection.get(count);
                if (item != null && item.login != null && loginValue != null && item.login.equals(loginValue)) {
                    return count;
                }
            }
        }
        return -1;
    }

    private void updateList(ru.zendavex.data.user.OtherUser blockedUser) {
        if (blockedUser != null) {
            if (adapter != null) {
                // Works on a copy and hands it to adapter.updateItems in a single call at the end.
                java.util.ArrayList oldList = new java.util.ArrayList(adapter.getItems());
                int index = indexOfLogin(oldList, blockedUser.login);
                boolean blocked = blockedUser.isDeleted || blockedUser.isBlocked;
                // A match at index 0 does not count here and takes the else path. Example: a match
                // at 3 is removed; unless the user is blocked or deleted, it is put back at 3 with
                // forceDiffUpdate set.
                if (index > 0) {
                    oldList.remove(index);
                    blockedUser.forceDiffUpdate = true;
                    if (!blocked) {
                        oldList.add(index, blockedUser);
                    }
                } else {
                    try {
                        // Only mutual users, with ownLike and usrLike both 1, are added; other
                        // users not already listed are left out.
                        if (blockedUser.ownLike == 1 && blockedUser.usrLike == 1) {
                            if (oldList.size() > 0) {
                                ru.zendavex.data.user.OtherUser first = (ru.zendavex.data.user.OtherUser) oldList.get(0);
                                // If the new mutual user is the slot-0 entry, that entry is
                                // replaced by a blank user, which is set as last-like-me.
                                if (first.uid == blockedUser.uid) {
                                    ru.zendavex.data.user.OtherUser placeholderUser = new ru.zendavex.data.user.OtherUser();
                                    adapter.setLastLikeMeUser(placeholderUser);
                                    oldList.set(0, placeholderUser);
                                }
                            }
                            // An empty list gets a blank slot 0 first, so add(1, …) stays in
                            // range. Example: [] becomes [blank, user], and [x, y] becomes [x,
                            // user, y].
                            if (oldList.size() == 0) {
                                ru.zendavex.data.user.OtherUser emptyUser = new ru.zendavex.data.user.OtherUser();
                                oldList.add(emptyUser);
                            }
                            oldList.add(1, blockedUser);
                        }
                    } catch (java.lang.Exception ex) {
                        // Any exception is reported, and the copy as it stands is still applied
                        // below.
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
                adapter.updateItems(oldList);
                if (rootView != null) {
                    android.view.View overlay = rootView.findViewById(ru.zendavex.app.R.id.overlay_mutual_sympathy_is_absent);
                    // The empty-state overlay shows only when the merged list has no items.
                    overlay.setVisibility(oldList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    // Accessors for the loader callbacks of this package
    static app.chat2.ChatViewModel viewModelOf(MutualSympathyFragment fragment) {
        return fragment.viewModel;
    }

    static app.chatlist.MutualSympathyAdapter adapterOf(MutualSympathyFragment fragment) {
        return fragment.adapter;
    }

    static androidx.recyclerview.widget.RecyclerView recyclerViewOf(MutualSympathyFragment fragment) {
        return fragment.recyclerView;
    }

    static void setLoading(MutualSympathyFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    static void updateListOf(MutualSympathyFragment fragment, ru.zendavex.data.user.OtherUser user) {
        fragment.updateList(user);
    }

    public void resetData() {
        android.util.Log.e(TAG, "about to update (reset) data");
        // onViewCreated creates adapter before pagingState, so a non-null pagingState means
        // adapter exists.
        if ((pagingState == null) || loading)
            return;

        adapter.clear();
        adapter.notifyDataSetChanged();
        // Rewinding page and hasMore makes the next request load the first page again.
        pagingState.page = 0;
        pagingState.hasMore = 1;
        requestNextPage();
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paginate is built after pagingState is assigned, so this is not reached while
        // pagingState is null.
        return !pagingState.canLoadMore();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle args) {
        super.onCreateView(inflater, container, args);
        rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_mutual_sympathy, null);
        return rootView;
    }

    @Override
    public void onLoadMore() {
        requestNextPage();
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull()
                              android.view.View view, @androidx.annotation.Nullable()
                              android.os.Bundle args) {
        super.onViewCreated(view, args);

        // The view model is scoped to the activity. All observers below use the view lifecycle
        // as owner, so they stop with the view.
        viewModel = new androidx.lifecycle.ViewModelProvider(getActivity()).get(app.chat2.ChatViewModel.class);
        // Each value is wrapped in a new Event and opens the quick profile when it holds a user.
        viewModel.favoriteUser.observe(getViewLifecycleOwner(), favoriteUserEvent -> {
            handleUserResult(new ru.zendavex.viewmodels.Event<>(favoriteUserEvent));
        });
        // The observer itself is passed to the event, so this stays an anonymous class
        viewModel.giftUser.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<ru.zendavex.viewmodels.Event>() {
            @Override
            public void onChanged(ru.zendavex.viewmodels.Event giftUserEvent) {
                ru.zendavex.data.user.OtherUser giftedUser = (ru.zendavex.data.user.OtherUser) giftUserEvent.getContentIfNotHandled(this);
                if (giftedUser != null) {
                    // Passes through loadUser with a user, so on the main handler the user is
                    // counted as a new like and merged.
                    fetchUser(giftedUser);
                }
            }
        });
        // Selected and blocked users both go to updateList. There a blocked or deleted user found
        // past slot 0 is dropped.
        viewModel.selectedUser.observe(getViewLifecycleOwner(), selectedUser -> {
            updateList(selectedUser);
        });
        viewModel.blockedUser.observe(getViewLifecycleOwner(), blockedUser -> {
            updateList(blockedUser);
        });
        viewModel.loading.observe(getViewLifecycleOwner(), isLoading -> {
            // Any emission, true or false, resets the list.
            onReset(isLoading);
        });
        // Stays false when there is no current user.
        boolean isStar = false;
        if (userRepository.getCurrentUser() != null) {
            isStar = userRepository.getCurrentUser().isStar;
        }
        recyclerView = (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(ru.zendavex.app.R.id.sympathy_list);
        // The starting new-like count comes from the home activity's instance when one exists,
        // otherwise 0.
        adapter = new app.chatlist.MutualSympathyAdapter(this, ru.zendavex.ui.activity.UserHomeActivity.getInstance() != null ? ru.zendavex.ui.activity.UserHomeActivity.getInstance().newLikes : 0, isStar, imageLoader);
        adapter.setVip(isStar);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        // Keeps up to 12 recycled views of type 0 and 12 cached off-screen views.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12);
        recyclerView.setItemViewCacheSize(12);
        // Page loader for the list, separate from the 15-item loader used for slot 0. It must
        // exist before Paginate is built, because Paginate queries hasLoadedAllItems.
        pagingState = viewsLoaderFactory.create(6);
        ru.zendavex.view.CustomLinearLayoutManager layoutManager = new ru.zendavex.view.CustomLinearLayoutManager(getActivity(), android.widget.LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Paginate calls onLoadMore when scrolling comes within 30 items of the end, while
        // isLoading and hasLoadedAllItems are false.
        paginate = com.paginate.Paginate.with(recyclerView, this).setLoadingTriggerThreshold(30).build();
        paginate.setHasMoreDataToLoad(true);
        // Starts the slot-0 fetch; list pages are requested separately through onLoadMore.
        fetchUser(null);
    }

    @Override
    public void onUserClick(final ru.zendavex.data.user.OtherUser user) {
        backgroundExecutor.execute(() -> {
            persistUser(user);
        });
    }

    /**
     * Runs on the background executor. It loads the profile, saves the user only when the load
     * succeeded and the user is non-null, and posts the user to the view model either way.
     */
    private void persistUser(final ru.zendavex.data.user.OtherUser openUser) {
        var userCacheResult = userRepository.loadOtherUserProfile(openUser);
        if (userCacheResult.success && openUser != null) {
            openUser.saveUser();
        }
        viewModel.postReportedUser(openUser);
    }

    @Override
    public void onLastLikeMeClick(final ru.zendavex.data.user.OtherUser user) {
        // Nothing happens when the home activity has no instance.
        if (ru.zendavex.ui.activity.UserHomeActivity.getInstance() != null) {
            // Access is granted when remote config reports premium active or when the tapped user
            // or the current user is a star. Then the sympathy screen opens; otherwise the paywall
            // source is sent, payment starts and an event is logged.
            final boolean premiumAvailable = remoteConfigManager.isPremiumActive() || user.isStar || userRepository.getCurrentUser().isStar;
            if (premiumAvailable) {
                router.openScreen(screenFactory.createSympathyScreen("message"), app.event.ScreenTag.SYMP_TAG);
            } else {
                userRepository.sendPaysourceNotify(PaywallSource.PREMIUM_FROM_SYMPATHY_I_LIKED);
                paymentRouter.startPayment(paymentEntry, PaymentService.PAYMENT_SERVICE_ELITE);
                super.analytics.logEvent("message_list_view_last_like");
            }
        }
    }
}
