/*
 * Shows a paged two-column grid of other users for one list type, chosen through listType before
 * the view is built. onCreateView builds the view model from listType and the API factory.
 * onViewCreated then creates the paging adapter, wires its load-state listener and feeds it from
 * the view model's paged LiveData. One refreshing flag is shared by manual refreshes, swipe
 * refreshes and submitPagingData, so only one reload runs at a time. Card taps open a profile or a
 * chat, or start the premium purchase on list type 5 when neither user is a star, and each tap
 * then turns interaction off.
 */
package app.sympathy;

import app.user.CurrentUser;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;

import listener.PagingActionListener;

import api.ApiFactory;

import analytics.PaywallSource;

import app.chat.ChatFragment;

import app.event.ProfileNavigator;
import app.event.ScreenTag;

import app.likes.NewLikesPagingAdapter;

import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;

import app.users2.OtherUserDiffCallback;
import app.users2.UserListViewModel;
import app.users2.UserListViewModelFactory;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class LikesFragment extends InjectableFragmentBaseC implements PagingActionListener {
    /**
     * These fields are filled through the setters in LikesFragment_MembersInjector when inject
     * runs on attach, so they are null before onAttach.
     */
    public ProfileNavigator profileNavigator;
    public ApiFactory apiFactory;
    public PaymentManager paymentManager;
    public BillingManager billingManager;
    /**
     * Assigned only in onViewCreated, and only when a home activity instance exists. It is set in
     * the same block as pagingAdapter, so refreshLikes and onViewReady treat a non-null value as a
     * sign that the adapter exists.
     */
    private SwipeRefreshLayout swipeRefresh;
    private UserListViewModel likesViewModel;
    private NewLikesPagingAdapter pagingAdapter;
    /**
     * Read when the view model and adapter are built, so it must be set before onCreateView. The
     * default is 4, and 5 turns on the premium gate and the buy banner.
     */
    public int listType = 4;
    /**
     * True from the start of an adapter reload until the next paging data reaches
     * submitPagingData, which blocks overlapping reloads.
     */
    private boolean refreshing = false;

    @Inject
    public LikesFragment() {
        isFullscreen = true;
    }

    /**
     * Shows the spinner itself, unlike the swipe path, where the layout already shows it, and then
     * asks the adapter to reload. Nothing happens before the view is set up or while a reload is
     * pending.
     */
    public void refreshLikes() {
        if (swipeRefresh != null && !refreshing) {
            swipeRefresh.setRefreshing(true);
            refreshing = true;
            pagingAdapter.refresh();
        }
    }

    private void submitPagingData(PagingData<OtherUser> paging) {
        Log.d("TEST", "submit PagedList:" + paging.toString());
        // Bound to the view lifecycle, so the adapter stops collecting this stream when the view
        // is destroyed.
        pagingAdapter.submitData(getViewLifecycleOwner().getLifecycle(), paging);
        // Clearing the flag here lets the next swipe or refreshLikes call start a new reload.
        refreshing = false;
    }

    /**
     * Runs on a swipe, where the layout already shows its spinner, so only the flag and the
     * adapter reload are handled here. A swipe during a pending reload is ignored.
     */
    private void refreshData() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        pagingAdapter.refresh();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onSympathy(OtherUser user) {
        if (isInteractionEnabled()) {
            // list type 5 needs premium unless either side is a star
            if (listType == 5 &&
                    (listType != 5 || !(user.isStar || CurrentUser.getUser().isStar))) {
                showBuyPremium();
            } else {
                profileNavigator.openProfile(user);
            }
            // Interaction is turned off whichever branch ran, so a fast double tap cannot open two
            // screens or two purchases.
            setInteractionEnabled(false);
        }
    }

    private void onBuyPremiumClick(View v) {
        showBuyPremium();
    }

    /**
     * Sets the paywall source before starting the elite payment, then logs the event and turns
     * interaction off. Nothing happens while interaction is already off.
     */
    private void showBuyPremium() {
        Log.v("TEST", "showBuyPremium");
        if (isInteractionEnabled()) {
            CurrentUser.setPaywallSource(PaywallSource.PREMIUM_FROM_SYMPATHY_I_LIKED);
            paymentManager.startPayment(billingManager, PaymentService.PAYMENT_SERVICE_ELITE);
            analytics.logEvent("sympathy_show_likeme_premium");
            setInteractionEnabled(false);
        }
    }

    @Override
    public void onMessage(OtherUser user) {
        if (isInteractionEnabled()) {
            if (user != null) {
                ChatFragment chatPage = new ChatFragment();
                // The chat screen is created here but shown through the task executor. A null user
                // does nothing and leaves interaction on.
                taskExecutor.execute(() -> openChat(chatPage, user));
                setInteractionEnabled(false);
                analytics.logEvent("sympathy_message");
            }
        }
    }

    private void openChat(ChatFragment chatPage, OtherUser user) {
        chatPage.setOtherUser(user);
        router.show(chatPage, ScreenTag.CHAT_TAG);
    }


    /**
     * Redraws every card without reloading data, but not before the view is set up or while a
     * reload is pending.
     */
    @Override
    public void onViewReady() {
        Log.v("TEST", "updateUI:" + this);
        if (swipeRefresh != null && !refreshing) {
            pagingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_likes_page_new, null);

        // Built from listType at view creation, so calling setListType afterwards does not change
        // the list already loading.
        likesViewModel = new UserListViewModelFactory(listType, getViewLifecycleOwner(), apiFactory).create(UserListViewModel.class);

        // Observed with the view lifecycle, so changes to star status update the premium banner
        // only while the view exists.
        CurrentUser.getUserData().observe(getViewLifecycleOwner(),
                this::updateVipVisibility);
        return rootView;
    }

    /**
     * Acts only on list type 5 once the adapter exists, and only when the user's star status
     * differs from the adapter's free-likes flag. For example, a non-star user who becomes a star
     * has the buy group hidden, free likes set to true and every card redrawn.
     */
    private void updateVipVisibility(User user) {
        if (listType == 5 && pagingAdapter != null) {
            if (pagingAdapter.isFreeLikes() != user.isStar) {
                rootView.findViewById(R.id.likes_buy_vip_group).setVisibility(user.isStar ? View.GONE : View.VISIBLE);
                pagingAdapter.setFreeLikes(user.isStar);
                pagingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If there is no home activity instance, nothing below runs, so swipeRefresh and
        // pagingAdapter stay null and the list is never fed.
        if (UserHomeActivity.getInstance() != null) {
            UserHomeActivity.getInstance().newLikes = 0;

            swipeRefresh = rootView.findViewById(R.id.likes_container);

            RecyclerView likesList = rootView.findViewById(R.id.likes_list);
            // List type 5 passes 1 and every other type passes 2. The starting free-likes flag is
            // the current user's star status.
            pagingAdapter = new NewLikesPagingAdapter(new OtherUserDiffCallback(), this,
                    listType == 5 ? 1 : 2,
                    CurrentUser.getUser().isStar, imageLoader);
            pagingAdapter.addLoadStateListener(loadStates -> onLoadStateChanged(likesList, loadStates));

            // The adapter exists before the LiveData is observed, so submitPagingData always has
            // an adapter to feed.
            likesViewModel.getPagedUsers().observe(getViewLifecycleOwner(), this::submitPagingData);
            likesList.setAdapter(pagingAdapter);
            likesList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            swipeRefresh.setOnRefreshListener(this::refreshData);
            // Shows the buy banner at the start for a non-star user on list type 5.
            // updateVipVisibility hides it later if the user becomes a star.
            if (listType == 5 && !CurrentUser.getUser().isStar) {
                rootView.findViewById(R.id.likes_buy_vip_group).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.likes_buy_vip_btn).setOnClickListener(this::onBuyPremiumClick);
            }
        }
    }

    /**
     * Runs on every load-state change and returns early once the fragment is detached or its view
     * is gone. Any visible spinner is stopped and the list is moved back to its first item, so a
     * finished reload is shown from the top. The null return serves as the Unit result.
     */
    private Unit onLoadStateChanged(RecyclerView likesList, CombinedLoadStates loadStates) {
        if (!isAdded() || rootView == null) {
            return null;
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
            likesList.scrollToPosition(0);
            likesList.requestLayout();
        }
        // Empty-state handling runs only once the refresh has finished, not while loading or after
        // an error.
        if (loadStates.getRefresh() instanceof LoadState.NotLoading) {
            if (pagingAdapter.getItemCount() == 0) {
                View stubView;
                stubView = rootView.findViewById(R.id.stub_empty_list);
                if (stubView != null) {
                    stubView.setVisibility(View.VISIBLE);
                    int stubTitleId;
                    int stubDescId;
                    int stubImageId;
                    // For example, listType 1 shows the views stub and 6 the my-like stub, while 5
                    // or any other value falls to the default set.
                    switch (listType) {
                        case 4:
                            stubTitleId = R.string.str_sympathy_new_empty_stub_title_3;
                            stubDescId = R.string.str_sympathy_new_empty_stub_desc_3;
                            stubImageId = R.drawable.ic_like_stub;
                            break;
                        case 1:
                            stubTitleId = R.string.str_sympathy_new_empty_stub_title_4;
                            stubDescId = R.string.str_sympathy_new_empty_stub_desc_4;
                            stubImageId = R.drawable.ic_views_stub;
                            break;
                        case 6:
                            stubTitleId = R.string.str_sympathy_new_empty_stub_title_2;
                            stubDescId = R.string.str_sympathy_new_empty_stub_desc_2;
                            stubImageId = R.drawable.ic_my_like_stub;
                            break;
                        default:
                            stubTitleId = R.string.str_sympathy_new_empty_stub_title_1;
                            stubDescId = R.string.str_sympathy_new_empty_stub_desc_1;
                            stubImageId = R.drawable.ic_like_stub_new;
                    }
                    ((ImageView) rootView.findViewById(R.id.stub_image)).setImageResource(stubImageId);
                    ((TextView) rootView.findViewById(R.id.stub_title)).setText(stubTitleId);
                    ((TextView) rootView.findViewById(R.id.stub_desc)).setText(stubDescId);
                    // The stub action offers premium for every list type.
                    Button button = rootView.findViewById(R.id.btn_stub_action);
                    button.setText(R.string.str_sympathy_new_buy_premium_btn);
                    button.setOnClickListener(this::onBuyPremiumStubClick);
                }
            }

            // stub_container is shown exactly when the list is empty and hidden otherwise, so it
            // goes away once data arrives.
            View stubView = rootView.findViewById(R.id.stub_container);
            if (stubView != null) {
                stubView.setVisibility(pagingAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                Button button = stubView.findViewById(R.id.btn_stub_action);
                // This is reached only for a non-star user on list type 5, where the ternary
                // yields VISIBLE. In all other cases the button keeps its current visibility.
                if (listType == 5 && !CurrentUser.getUser().isStar) {
                    button.setVisibility(listType != 5 || CurrentUser.getUser().isStar ? View.GONE : View.VISIBLE);
                }
            }
        }
        Log.v("TEST", "loadStates:" + loadStates.getRefresh());

        return null;
    }

    /**
     * Turns interaction off again after showBuyPremium, which already does so whenever it ran.
     */
    private void onBuyPremiumStubClick(View v) {
        if (isInteractionEnabled()) {
            showBuyPremium();
            setInteractionEnabled(false);
        }
    }
}
