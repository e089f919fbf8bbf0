/*
 * Shows a two-column grid of users for one of three like lists, chosen by listType (4, 5 or 6),
 * with paging, swipe-to-refresh and actions that lead to profiles, chat, dating cards or the
 * premium paywall. A load goes from requestLoad to loadData on the task executor, then to the data
 * source's loadUsers with a SympathyDataCallback, which updates the adapter on the main handler.
 * The loading flag set in requestLoad blocks resets and tells Paginate that a load is running.
 * User state posted to the activity-scoped OtherUserViewModel, including this screen's own votes,
 * adds or removes rows locally. Most click handlers act only while interaction is enabled and then
 * disable it, so one tap acts once.
 */
package app.sympathy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.paginate.Paginate;

import dagger.hilt.android.AndroidEntryPoint;

import app.binding.FragmentLikesPageBinding;
import app.chat.ChatFragment;
import app.chat2.ChatViewModel;
import app.event.ProfileNavigator;
import app.event.ScreenTag;
import app.fragment.DatingCardFragment;
import app.solvedex.MutualSympathyController;
import app.likes.LikesAdapter;
import app.api2.OperationResult;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import analytics.PaywallSource;
import app.users2.UserListViewModel;
import app.users2.UserListViewModelFactory;
import app.viewmodel3.OtherUserViewModel;
import app.views.UserViewsLoader;
import api.ApiFactory;
import listener.ListActionListener;
import poll.SympathyVoter;
import poll.VoteCallback;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.CustomGridLayoutManager;
import ru.zendavex.viewmodels.Event;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@AndroidEntryPoint
public class SympathyFragment extends InjectableFragmentBaseB<FragmentLikesPageBinding> implements ListActionListener, Paginate.Callbacks {

    private static final String logTag = LikesPageFragment.class.getSimpleName();
    private LikesAdapter adapter;
    protected UserViewsLoader dataSource;
    private UserListViewModel sympathyViewModel;
    private OtherUserViewModel userViewModel;
    private ChatViewModel chatViewModel;
    private Paginate paginate;
    private CustomGridLayoutManager layoutManager;
    @Inject public ApiFactory apiFactory;
    @Inject public Context appContext;
    @Inject public SympathyVoter likeService;
    @Inject public MutualSympathyController matchNotifier;
    /**
     * Set by requestLoad and cleared by the callback on success or failure; Paginate reads it
     * through isLoading, and resetData checks it to avoid starting a second load.
     */
    private boolean loading = false;
    @Inject public ProfileNavigator profileOpener;

    BillingManager billingManager;
    @Inject public PaymentManager paymentManager;
    /**
     * 4, 5 and 6 select the list. onCreateView and onViewCreated read it, so set it before the
     * view is created.
     */
    public int listType = 4;

    @Override
    public FragmentLikesPageBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentLikesPageBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Inject public SympathyFragment() {
        isFullscreen = true;
    }

    /**
     * Restarts paging from page 0. It does nothing before onViewCreated has made a data source, or
     * while a load is running.
     */
    public void resetData() {
        Log.e(logTag, "about to update (reset) data");
        if (dataSource == null || loading) {
            return;
        }
        binding.likesList.scrollToPosition(0);
        // With refreshing on, the callback treats the next page as a refresh: it passes true to
        // addItems, scrolls to the top, stops the spinner and re-enables scrolling.
        binding.likesRefresh.setRefreshing(true);
        dataSource.page = 0;
        dataSource.hasMore = 1;
        requestLoad();
    }

    public void setListType(int type) {
        listType = type;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {

        String title = "";

        switch (listType) {
            case 4:
                title = appContext.getString(R.string.str_messages_me);
                break;
            case 5:
                title = appContext.getString(R.string.str_messages_i);
                break;
            case 6:
                title = appContext.getString(R.string.str_messages_both);
                break;
            // Any other list type gets an empty title.
            default:
                break;
        }

        return title.toUpperCase();
    }

    @Override
    public void onProfileClick(OtherUser user) {
        // Only list 5 restricts profiles. There, a user who is not a star opens only if the
        // current user is a star; otherwise the paywall is shown. Interaction is disabled after
        // every branch.
        if (isInteractionEnabled()) {
            if (listType != 5 || user.isStar) {
                profileOpener.openProfile(user);
            } else if (serverApi.getCurrentUser().isStar) {
                profileOpener.openProfile(user);
            } else {
                analytics.logEvent("likes_blur");
                showPremiumDialog();
            }
            setInteractionEnabled(false);
        }
    }

    @Override
    public void onMessageClick(OtherUser user) {
        if (!isInteractionEnabled())
            return;

        // A null user changes nothing and leaves interaction enabled.
        if (user != null) {
            final ChatFragment chatFragment = new ChatFragment();
            // The ChatFragment is created on the calling thread, and the open runs on the task
            // executor.
            taskExecutor.execute(() -> openChatWithUser(chatFragment, user));
            setInteractionEnabled(false);
            analytics.logEvent("sympathy_message");
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
         // Relies on dataSource, which exists only once onViewCreated has run past its activity
         // check.
         return (!dataSource.canLoadMore());
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        sympathyViewModel =
                new UserListViewModelFactory(listType, getViewLifecycleOwner(), apiFactory).create(UserListViewModel.class);

        // These view models are scoped to the activity, so other fragments in the same activity
        // share them.
        userViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);

        return binding.getRoot();
    }

    private void onUserUpdated(User user) {
        if (adapter != null) {
            // Acts only when the star status has changed. It then rebinds every row and shows the
            // buy-premium button only to users who are not stars.
            if (adapter.isFreeLikes() != user.isStar) {
                adapter.setFreeLikes(user.isStar);
                adapter.notifyDataSetChanged();
                View v = binding.getRoot().findViewById(R.id.buy_premium_btn);
                if (v != null) {
                    v.setVisibility(user.isStar ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        requestLoad();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a live UserHomeActivity the setup below is skipped, so adapter, data source and
        // paginate stay null and the callback drops pages.
        if (UserHomeActivity.getInstance() == null) {
            return;
        }
        UserHomeActivity.getInstance().newLikes = 0;

        serverApi.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserUpdated);

        userViewModel
                .userStateCLive
                .observe(getViewLifecycleOwner(), new Observer<Event<OtherUser>>() {
                    @Override
                    public void onChanged(Event<OtherUser> event) {
                        OtherUser user = event.getContentIfNotHandled(this);
                        if (user != null) {
                            // List 5 drops the user on any change, and every list drops a user
                            // whose ownLike is 2. List 4 adds the user on ownLike 1; list 6 adds
                            // only when ownLike and usrLike are both 1. For example, ownLike 1
                            // with usrLike 0 changes nothing in list 6.
                            if (listType == 5 || user.ownLike == 2) {
                                removeLikedUser(user);
                            } else if ((listType == 4 && user.ownLike == 1)
                                    || (listType == 6 && user.ownLike == 1 && user.usrLike == 1)) {
                                addLikedUser(user);
                            }
                        }
                    }
                });

        // No item animator, so setItems and notifyDataSetChanged redraw without animation.
        binding.likesList.setItemAnimator(null);
        dataSource = apiFactory.createLoader(listType);

        // List 5 puts the promo at the top; lists 4 and 6 put it at the bottom.
        int mode = listType == 5 ? LikesAdapter.MODE_PROMO_TOP : LikesAdapter.MODE_PROMO_BOTTOM;
        adapter = new LikesAdapter(this, mode, serverApi.getCurrentUser().likedMeCount, serverApi.getCurrentUser().isStar, imageLoader);
        binding.likesList.setAdapter(adapter);
        layoutManager = new CustomGridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 1 and 2 fill both columns of the two-column grid; every other type
                // takes one cell.
                if (adapter.getItemViewType(position) == 1
                        || adapter.getItemViewType(position) == 2)
                    return 2;
                return 1;
            }
        });
        binding.likesList.setLayoutManager(layoutManager);
        binding.likesRefresh.setOnRefreshListener(this::onSwipeRefresh);

        // Paginate calls onLoadMore near the end of the list, within the threshold of 30, unless
        // isLoading or hasLoadedAllItems stops it.
        paginate = Paginate.with(binding.likesList, this)
                .setLoadingTriggerThreshold(30)
                .build();

        // Paging starts enabled, and the callback recomputes this after each page.
        paginate.setHasMoreDataToLoad(true);
    }

    private void onSwipeRefresh() {
        // Scrolling stays off while the list refreshes. The callback turns it back on once the
        // refreshed page arrives.
        layoutManager.setScrollEnabled(false);
        resetData();
    }

    private void loadData() {
        // Each load gets a new callback bound to this fragment.
        dataSource.loadUsers(new SympathyDataCallback(this));
    }

    private void addLikedUser(OtherUser user) {
        if (adapter != null) {
            // Works on a copy and passes it to setItems, so the adapter's current list is not
            // changed in place. The new user goes first and the list scrolls to it.
            List<OtherUser> originalList = new ArrayList<>(adapter.getItems());
            originalList.add(0, user);
            adapter.setItems(originalList);
            binding.likesList.scrollToPosition(0);
            updateEmptyStub();
        }
    }

    private void removeLikedUser(OtherUser user) {
        if (adapter != null) {
            List<OtherUser> originalList = new ArrayList<>(adapter.getItems());
            // Removal uses OtherUser equality, so an object that is not equal to any row removes
            // nothing.
            originalList.remove(user);
            adapter.setItems(originalList);
            updateEmptyStub();
        }
    }

    private void requestLoad() {
        // The flag is set before the task is queued, so Paginate and resetData see the load
        // immediately.
        loading = true;
        taskExecutor.execute(this::loadData);
    }

    @Override
    public void onLikeClicked(final int likeNum, final OtherUser user) {
        if (user != null && user.login != null) {
            Log.e(logTag, "start like, likeNum " + likeNum + " user.ownLike:" + user.ownLike);

            // Voting needs either the target or the current user to be a star; otherwise the
            // paywall opens. This handler does not check the interaction flag.
            if (!user.isStar && !serverApi.getCurrentUser().isStar) {
                showPremiumDialog();
            } else {
                if (likeNum == 1) {
                    analytics.logEvent("sympathy_like");
                } else {
                    analytics.logEvent("sympathy_dislike");
                }

                likeService.voteSympathy(new VoteCallback() {
                    @Override
                    public void onResult(OperationResult result) {
                        // Result code 15 opens the elite payment with the likes-limit paywall
                        // source.
                        if (result.code == 15) {
                            serverApi.setPaywallSource(PaywallSource.PREMIUM_LIKES_LIMIT_REACHED);
                            paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
                        }
                    }

                    @Override
                    public void onMessage(String msg) {
                        // msg carries the new ownLike as a decimal string, and parseInt throws on
                        // anything else. Posting to the shared view models reaches this fragment's
                        // observer, which then adds or removes the row.
                        user.ownLike = Integer.parseInt(msg);
                        userViewModel.postUserStateC(user);
                        chatViewModel.postFriendUser(user);
                        Log.e(logTag, "end like, user.ownLike " + user.ownLike);
                        analytics.logEvent("profile_like");

                        // A mutual like, ownLike and usrLike both 1, shows the match notice on the
                        // home activity.
                        if (UserHomeActivity.getInstance() != null
                                && user.ownLike == 1
                                && user.usrLike == 1) {
                            matchNotifier.show(UserHomeActivity.getInstance(), user);
                            analytics.reportLikeEvent(likeNum, 1, user.uid, "likes_to_user", router);
                        }
                    }
                }, user.login, String.valueOf(likeNum), String.valueOf(0));
            }
        }
    }

    @Override
    public void onOpenScreen(String screen, boolean enabled) {
        if (!isInteractionEnabled())
            return;

        // The dating screen opens when the caller allows it or the current user is a star. The
        // event is logged either way.
        if (enabled || serverApi.getCurrentUser().isStar) {
            final DatingCardFragment datingCardFragment = new DatingCardFragment();
            bottomNavigationController.selectMenuItem(R.id.action_datings);
            router.showFragment(datingCardFragment, ScreenTag.DATINGS_TAG);
        } else {
            showPremiumDialog();
        }
        analytics.logEvent(screen);
        setInteractionEnabled(false);
    }

    private void updateEmptyStub() {
        if (adapter != null) {
            binding.emptyStub.setVisibility(View.VISIBLE);
            View container = rootView.findViewById(R.id.stub_container);
            if (container != null) {
                // The container shows only when the adapter has no items.
                container.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // The lookups are used without null checks, so the stub layout must hold both
                // buttons. Listeners are set again on every call.
                container.findViewById(R.id.open_dating_btn).setOnClickListener(v -> onOpenDatingClick(v));
                View premiumBtn = container.findViewById(R.id.buy_premium_btn);
                premiumBtn.setVisibility(serverApi.getCurrentUser().isStar ? View.GONE : View.VISIBLE);
                premiumBtn.setOnClickListener(v -> onBuyPremiumClick(v));
            }
        }
    }

    private void onBuyPremiumClick(View v) {
        if (isInteractionEnabled()) {
            showPremiumDialog();
            setInteractionEnabled(false);
            analytics.logEvent("sympathy_premium");
        }
    }

    private void showPremiumDialog() {
        if (isInteractionEnabled()) {
            // The paywall source is set before startPayment, so the payment sees where it came
            // from.
            serverApi.setPaywallSource(PaywallSource.PREMIUM_FROM_SYMPATHY_I_LIKED);
            paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
            analytics.logEvent("sympathy_show_likeme_premium");
            setInteractionEnabled(false);
        }
    }

    private void onOpenDatingClick(View v) {
        if (isInteractionEnabled()) {
            // onOpenScreen runs its own interaction check and disables interaction; the disable
            // below only repeats it.
            onOpenScreen("open_scr_dating", true);
            setInteractionEnabled(false);
        }
    }

    private void openChatWithUser(ChatFragment chatFragment, OtherUser user) {
        chatFragment.setOtherUser(user);
        router.showFragment(chatFragment, ScreenTag.CHAT_TAG);
    }

    // Accessors used by SympathyDataCallback
    LikesAdapter getAdapter() {
        // Package-private so SympathyDataCallback can use it; null until onViewCreated builds the
        // adapter.
        return adapter;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    void callUpdateEmptyStub() {
        updateEmptyStub();
    }

    CustomGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    Paginate getPaginate() {
        return paginate;
    }

}
