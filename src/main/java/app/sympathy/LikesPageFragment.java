/*
 * Shows one paged grid of users for the likes tab picked by tabType, and handles the profile,
 * chat, vote and payment actions that its adapter items report through LikeActionListener. The tab
 * type must be set before onCreateView, which builds the list view model from it. onViewCreated
 * then wires the paging adapter, its load-state listener and the swipe-to-refresh gesture.
 * Refreshes go through adapter.refresh and are guarded by isRefreshing until the view model
 * delivers the next PagingData, while onLoadStateChanged stops the spinner and toggles the
 * empty-state stub. Vote results are posted to activity-scoped view models, and user actions check
 * and then disable interaction so that a second tap is ignored until interaction is enabled again.
 */
package app.sympathy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.likes.LikesPagingAdapter;

import analytics.PaywallSource;

import app.api2.OperationResult;

import listener.LikeActionListener;
import app.payment.callback.PaymentCallback;

import app.chat.ChatFragment;

import app.chat2.ChatViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import app.fragment.DatingCardFragment;

import app.event.ProfileNavigator;
import app.event.ScreenTag;

import javax.inject.Inject;

import kotlin.Unit;

import app.payment.BillingManager;
import app.payment.PaymentService;
import app.payment.PaymentManager;

import poll.SympathyVoter;
import poll.VoteCallback;

import api.ApiFactory;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.CustomStaggeredGridLayoutManager;

import app.solvedex.MutualSympathyController;

import app.users2.OtherUserDiffCallback;
import app.users2.UserListViewModel;
import app.users2.UserListViewModelFactory;

import app.viewmodel3.OtherUserViewModel;

@AndroidEntryPoint
public class LikesPageFragment extends InjectableFragmentBaseA implements LikeActionListener {

    private static final String TAG = "l";

    @Inject
    public ApiFactory apiFactory;

    @Inject
    BillingManager billingManager;

    @Inject
    public LikesPageFragment() {
        this.isFullscreen = true;
    }

    @Inject
    public Context appContext;

    @Inject
    public ProfileNavigator userActions;

    @Inject
    public PaymentManager paymentManager;

    /**
     * Sends the votes made in onLikeClick.
     */
    @Inject
    public SympathyVoter likeApi;

    /**
     * Shown when a vote leaves both like values at 1.
     */
    @Inject
    public MutualSympathyController matchNotifier;

    private ChatViewModel chatViewModel;


    /**
     * Selects the list shown, with values 4, 5 or 6 as the tab hosts assign them. Tab 5 gets the
     * incoming adapter type, the VIP button and the star gate in onSympathy, while 4 and 6 use the
     * outgoing type. The default is 4.
     */
    public int tabType = 4;
    private UserListViewModel viewModel;
    private LikesPagingAdapter adapter;

    private OtherUserViewModel sharedViewModel;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * True from a refresh request until the observer receives the next PagingData; while it is
     * set, further refresh requests are dropped.
     */
    private boolean isRefreshing = false;

    /**
     * Must run before onCreateView, because the view model and the adapter type are chosen from
     * tabType only when the view is built; a later change reaches only code that reads tabType at
     * call time, such as the title and the stubs.
     */
    public void setTabType(int tab) {
        tabType = tab;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        int titleRes;
        // Maps 4, 5 and 6 to their title strings and any other value to an empty string; the title
        // is upper-cased with the default locale.
        switch (tabType) {
            case 4:
                titleRes = R.string.str_messages_me;
                break;
            case 5:
                titleRes = R.string.str_messages_i;
                break;
            case 6:
                titleRes = R.string.str_messages_both;
                break;
            default:
                return "";
        }
        return appContext.getString(titleRes).toUpperCase();
    }


    @Override
    public void onSympathy(OtherUser user) {
        if (!isInteractionEnabled()) {
            return;
        }
        // On tab 5 the profile opens only if either user has the star flag; otherwise the premium
        // payment flow starts instead.
        if (tabType == 5 && !user.isStar && !serverApi.getCurrentUser().isStar) {
            openPremiumPayment();
        } else {
            userActions.openProfile(user);
        }
        // Interaction is disabled after either branch, although openPremiumPayment may already
        // have disabled it.
        setInteractionEnabled(false);
    }

    @Override
    public void onMessage(final OtherUser user) {
        // A null user is ignored, as is any tap while interaction is disabled.
        if (!isInteractionEnabled() || user == null) {
            return;
        }
        final ChatFragment chat = new ChatFragment();
        // The chat fragment is built here but shown through the task executor, and interaction is
        // disabled without waiting for that task.
        taskExecutor.execute(() -> openChat(chat, user));
        setInteractionEnabled(false);
        analytics.logEvent("sympathy_message");
    }

    private void openChat(ChatFragment chat, OtherUser user) {
        chat.setOtherUser(user);
        router.show(chat, ScreenTag.CHAT_TAG);
    }


    /**
     * Reached from the empty-state button; opens the dating cards screen under the same
     * interaction guard as the other actions.
     */
    private void openDatings(View view) {
        if (!isInteractionEnabled()) {
            return;
        }
        final DatingCardFragment datingFragment = new DatingCardFragment();
        router.show(datingFragment, ScreenTag.DATINGS_TAG);
        setInteractionEnabled(false);
        analytics.logEvent("open_scr_dating");
    }

    /**
     * The adapter calls this on every change in combined load state; it returns early once the
     * fragment is detached or has no root view.
     */
    private Unit onLoadStateChanged(RecyclerView recyclerView, CombinedLoadStates loadStates) {
        if (!isAdded() || rootView == null) {
            return null;
        }
        boolean isListEmpty = false;
        // Any callback that arrives while the spinner is showing stops it, whatever the state, and
        // scrolls the grid back to the first item so refreshed results are seen from the top.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
            recyclerView.scrollToPosition(0);
            recyclerView.requestLayout();
        }
        // Update the empty-state stub once the refresh has finished.

        if (loadStates.getRefresh() instanceof LoadState.NotLoading) {
            // Emptiness is judged only when refresh is NotLoading, so an empty list that is still
            // loading or has failed does not show the stub.
            isListEmpty = adapter.getItemCount() == 0;

            if (isListEmpty) {
                final View stubView = rootView.findViewById(R.id.stub_empty_list);
                if (stubView != null) {
                    stubView.setVisibility(View.VISIBLE);
                    final ImageView indicatorImage = rootView.findViewById(R.id.stub_image);
                    // Example: on tab 5 the stub uses ic_like_stub, title_1 and desc_1; on tab 4
                    // it uses ic_my_like_stub, title_2 and desc_2; on tab 6 it uses
                    // ic_my_like_stub, title_3 and desc_3.
                    indicatorImage.setImageResource(tabType == 5 ? R.drawable.ic_like_stub : R.drawable.ic_my_like_stub);

                    final TextView indicatorText = rootView.findViewById(R.id.stub_title);
                    indicatorText.setText(
                            tabType == 5 ? R.string.str_likes_stub_title_1
                                    : tabType == 4 ? R.string.str_likes_stub_title_2
                                    : R.string.str_likes_stub_title_3);

                    final TextView indDesc = rootView.findViewById(R.id.stub_desc);
                    indDesc.setText(tabType == 5 ? R.string.str_likes_stub_desc_1 : tabType == 4 ? R.string.str_likes_stub_desc_2 : R.string.str_likes_stub_desc_3);

                    final Button indAction = rootView.findViewById(R.id.btn_stub_action);
                    indAction.setText(R.string.str_likes_stub_btn);
                    indAction.setOnClickListener(view -> openDatings(view));
                }
            }
            final View stubContainer = rootView.findViewById(R.id.stub_container);
            if (stubContainer != null) {
                // The container is shown or hidden on every finished refresh, so it goes away
                // again once items arrive.
                stubContainer.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
        Log.v("TEST", "loadStates:" + loadStates.getRefresh());

        // Returning null is accepted here, because the listener's Unit result carries no value.
        return null;
    }


    /**
     * Used by the tab host and after a successful payment. It turns on the spinner itself and does
     * nothing when the list was never set up or a refresh is still pending.
     */
    public void startRefresh() {
        if (swipeRefresh == null || isRefreshing) {
            return;
        }
        swipeRefresh.setRefreshing(true);
        isRefreshing = true;
        adapter.refresh();
    }

    /**
     * Handler for the swipe gesture: the layout already shows its own spinner, so only the flag
     * and the adapter refresh are needed.
     */
    private void refreshFeed() {
        if (isRefreshing) {
            return;
        }
        // prevent duplicate queries
        isRefreshing = true;
        adapter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_likes_page, null);
        // The list view model is built directly from the factory using the current tabType, so the
        // tab type and apiFactory must be set before this point.
        viewModel = new UserListViewModelFactory(tabType, getViewLifecycleOwner(), apiFactory).create(UserListViewModel.class);
        // Both shared view models are scoped to the activity, so vote results posted here reach
        // the other screens of the same activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
        chatViewModel = new ViewModelProvider(requireActivity()).get(ChatViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All list setup depends on the home activity instance; without it the adapter and the
        // refresh layout stay null, and startRefresh then does nothing.
        if (UserHomeActivity.getInstance() != null) {
            // Opening the page clears the activity's new-likes counter.
            UserHomeActivity.getInstance().newLikes = 0;
            swipeRefresh = rootView.findViewById(R.id.likes_container);
            final RecyclerView pagedListView = rootView.findViewById(R.id.likes_list);

            // Tab 5 gets the incoming item type and every other tab gets the outgoing type; the
            // current user's star flag is fixed into the adapter here.
            adapter = new LikesPagingAdapter(new OtherUserDiffCallback(), this, tabType == 5 ?
                    LikesPagingAdapter.TYPE_INCOMING
                    : LikesPagingAdapter.TYPE_OUTGOING, serverApi.getCurrentUser().isStar, imageLoader);
            // Registered before any data is submitted, so the first load already updates the
            // spinner and the stub.
            adapter.addLoadStateListener(loadStates -> onLoadStateChanged(pagedListView, loadStates));

            viewModel.getPagedUsers().observe(getViewLifecycleOwner(), new Observer<PagingData<OtherUser>>() {
                @Override
                public void onChanged(PagingData<OtherUser> pagingData) {
                    Log.d("TEST", "submit PagedList:" + pagingData.toString());
                    // Data is submitted against the view lifecycle, and clearing isRefreshing here
                    // ends the guard that startRefresh or refreshFeed set.
                    adapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);

                    isRefreshing = false;
                }
            });
            pagedListView.setAdapter(adapter);
            pagedListView.setLayoutManager(new CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            swipeRefresh.setOnRefreshListener(this::refreshFeed);

            // The buy-VIP button is shown only on tab 5, and only to users without the star flag.
            if (tabType == 5 && !serverApi.getCurrentUser().isStar) {
                final Button premBtn = rootView.findViewById(R.id.likes_buy_vip_btn);
                premBtn.setVisibility(View.VISIBLE);
                premBtn.setOnClickListener(v -> onBuyVipClicked(v));
            }
        }
    }

    private void onBuyVipClicked(View view) {
        openPremiumPayment();
    }

    /**
     * The callback is installed before startPayment so that this payment's result reaches the
     * page. On success the adapter switches to free likes and the list reloads; a cancel changes
     * nothing. The paywall source is recorded before the elite payment starts.
     */
    private void openPremiumPayment() {
        if (!isInteractionEnabled()) {
            return;
        }
        paymentManager.setCallback(new PaymentCallback() {
            @Override
            public void onSuccess() {
                adapter.setFreeLikes(true);
                startRefresh();
            }

            @Override
            public void onCancel() {
            }
        });
        serverApi.setPaywallSource(PaywallSource.PREMIUM_FROM_SYMPATHY_I_LIKED);
        paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
        analytics.logEvent("sympathy_show_likeme_premium");
        setInteractionEnabled(false);
    }

    /**
     * Votes only when the other user or the current user has the star flag; otherwise the premium
     * payment flow opens. curLike is sent as the vote along with a fixed third argument of 0, and
     * a value of 1 is logged as a like while any other value is logged as a dislike.
     */
    @Override
    public void onLikeClick(int curLike, OtherUser otherUser) {
        if (otherUser == null || otherUser.login == null) {
            return;
        }

        Log.e(TAG, "start like, likeNum " + curLike + " user.ownLike:" + otherUser.ownLike);
        if (otherUser.isStar || serverApi.getCurrentUser().isStar) {
            if (curLike == 1) {
                analytics.logEvent("sympathy_like");
            } else {
                analytics.logEvent("sympathy_dislike");
            }

            likeApi.voteSympathy(new VoteCallback() {
                @Override
                public void onResult(OperationResult result) {
                    // A result code of 15 opens the elite payment with the likes-limit paywall
                    // source; other codes are not handled here.
                    if (result.code == 15) {
                        serverApi.setPaywallSource(PaywallSource.PREMIUM_LIKES_LIMIT_REACHED);
                        paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
                    }

                }

                @Override
                public void onMessage(String msg) {
                    // The message text is parsed as the new ownLike value, and the updated user is
                    // posted to both shared view models so that other screens see the vote.
                    otherUser.ownLike = Integer.parseInt(msg);
                    sharedViewModel.postUserStateC(otherUser);

                    chatViewModel.postFriendUser(otherUser);

                    Log.e(TAG, "end like, user.ownLike " + otherUser.ownLike);

                    analytics.logEvent("profile_like");

                    if (UserHomeActivity.getInstance() != null) {
                        // A match is shown only when ownLike and usrLike both equal 1 and the home
                        // activity exists, because the notifier is given that activity.
                        if (otherUser.ownLike == 1 && otherUser.usrLike == 1) {
                            matchNotifier.show(UserHomeActivity.getInstance(), otherUser);
                            analytics.reportLikeEvent(curLike, 1, otherUser.uid, "likes_to_user", router);
                        }
                    }
                }
            }, otherUser.login, String.valueOf(curLike), String.valueOf(0));
        } else {
            openPremiumPayment();
        }

    }
}
