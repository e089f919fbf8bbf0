/*
 * Shows users in a two-column staggered grid fed by a paged view model, with pull-to-refresh and
 * an empty-state stub that offers a premium purchase. Fields are injected by the base class on
 * attach. onCreateView builds the view model from period and apiFactory, and onViewCreated wires
 * the adapter, its load-state listener and the paging observer. A refresh request sets the
 * refreshing flag, which blocks repeats until onDataChanged receives the next paging data. Taps
 * are ignored while interaction is disabled; the message tap and the premium button each disable
 * it after acting.
 */
package app.inject;

import app.user.CurrentUser;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.PaywallSource;

import dagger.hilt.android.AndroidEntryPoint;

import app.users.OtherUserDiffCallback;
import app.users.UsersViewModel;
import app.users.UsersViewModelFactory;
import app.viewmodel3.OtherUserViewModel;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.event.ProfileNavigator;
import app.event.ScreenTag;
import app.chat.ChatFragment;
import listener.OnViewsItemListener;
import api.ApiFactory;
import views.NewViewsAdapter;

import javax.inject.Inject;

import kotlin.Unit;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.CustomStaggeredGridLayoutManager;

@AndroidEntryPoint
public class SympathyFragment extends BaseSympathyFragment implements OnViewsItemListener {
  /**
   * Период: 1-сегодня,2-неделя,3-месяц
   */
  public int period = 1;

  @Inject
  public ApiFactory apiFactory;

  /**
   * True from a refresh request until onDataChanged receives new paging data; loadNextPage and
   * refresh do nothing while it is set.
   */
  private boolean refreshing = false;

  private SwipeRefreshLayout swipeRefresh;

  private UsersViewModel viewModel;

  @Inject
  public ProfileNavigator profileNavigator;

  private OtherUserViewModel sharedViewModel;

  @Inject
  public PaymentManager paymentManager;

  @Inject
  public BillingManager premiumManager;

  private NewViewsAdapter adapter;

  @Inject
  public SympathyFragment() {
    this.isFullscreen = true;
  }

  public void setPeriod(int period) {
    this.period = period;
  }

  @Override
  public void onProfileClick(OtherUser userInfo) {
    if (isInteractionEnabled()) {
      profileNavigator.openProfile(userInfo);
    }
  }

  @Override
  public void onMessageClick(OtherUser userInfo) {
    // A null user is ignored, and interaction stays enabled.
    if (isInteractionEnabled() && userInfo != null) {
      analytics.logEvent("views_message");
      final ChatFragment fragment = new ChatFragment();
      // The chat is opened through taskExecutor, and interaction is disabled right after it is
      // scheduled, so a second tap before the chat shows is ignored.
      taskExecutor.execute(() -> openChat(fragment, userInfo));
      setInteractionEnabled(false);
      analytics.logEvent("sympathy_message");
    }
  }

  private void openChat(ChatFragment fragment, OtherUser userInfo) {
    fragment.setOtherUser(userInfo);
    router.show(fragment, ScreenTag.CHAT_TAG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.rootView = inflater.inflate(R.layout.fragment_views_page_new, null);
    // Calling the factory directly, not through ViewModelProvider, gives a new view model each
    // time the view is created.
    UsersViewModelFactory factory = new UsersViewModelFactory(period, getViewLifecycleOwner(), apiFactory);
    viewModel = factory.create(UsersViewModel.class);
    // Scoped to the activity, so every fragment of the same activity that asks for it gets this
    // same instance.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(OtherUserViewModel.class);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without the home activity instance the view stays unwired: no adapter, no observer and no
    // refresh listener.
    if (UserHomeActivity.getInstance() == null) {
      return;
    }
    UserHomeActivity.getInstance().newLikes = 0;
    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.views_container);
    RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.views_list);
    adapter = new NewViewsAdapter(new OtherUserDiffCallback(), this, imageLoader);

    // The listener is a Kotlin function type, so the handler returns Unit; returning null
    // satisfies it from Java.
    adapter.addLoadStateListener(combinedLoadStates -> onLoadStateChanged(listView, combinedLoadStates));
    viewModel.getPagedUsers().observe(getViewLifecycleOwner(), pagedList -> onDataChanged(pagedList));

    listView.setAdapter(adapter);
    listView.setLayoutManager(new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    swipeRefresh.setOnRefreshListener(() -> loadNextPage());
  }

  private Unit onLoadStateChanged(RecyclerView listView, CombinedLoadStates combinedLoadStates) {
    // Load states can arrive after the fragment is removed or the view is gone, and touching the
    // views then is skipped.
    if (!isAdded() || rootView == null) {
      return null;
    }
    // Any load-state change while the spinner shows ends it and jumps to the top, even one that
    // reports a load still in progress.
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
      listView.scrollToPosition(0);
      listView.requestLayout();
    }
    // The empty stub is decided only once the refresh has finished; Loading and Error states leave
    // it as it was.
    if (combinedLoadStates.getRefresh() instanceof LoadState.NotLoading) {
      if (adapter.getItemCount() == 0) {
        View stubEmptyList = rootView.findViewById(R.id.stub_empty_list);
        if (stubEmptyList != null) {
          stubEmptyList.setVisibility(View.VISIBLE);
          try {
            ImageView icon = (ImageView) rootView.findViewById(R.id.stub_image);
            icon.setImageResource(R.drawable.ic_views_stub);
          } catch (OutOfMemoryError oom) {
            System.gc();
          }
          TextView title = (TextView) rootView.findViewById(R.id.stub_title);
          title.setText(R.string.str_sympathy_new_empty_stub_title_4);
          TextView desc = (TextView) rootView.findViewById(R.id.stub_desc);
          desc.setText(R.string.str_sympathy_new_empty_stub_desc_4);
          Button button = (Button) rootView.findViewById(R.id.btn_stub_action);
          button.setText(R.string.str_sympathy_new_buy_premium_btn);
          button.setOnClickListener(v -> showPremiumOffer(v));
        }
      }
      View stubContainer = rootView.findViewById(R.id.stub_container);
      if (stubContainer != null) {
        // Hidden again as soon as a later load returns items, so an earlier empty result does not
        // stick.
        stubContainer.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      }
    }
    Log.v("TEST", "loadStates:" + combinedLoadStates.getRefresh());
    return null;
  }

  private void showPremiumOffer(View view) {
    // The premium button is ignored while interaction is disabled, and it disables interaction
    // after starting the payment.
    if (isInteractionEnabled()) {
      CurrentUser.setPaywallSource(PaywallSource.PREMIUM_FROM_SYMPATHY_I_LIKED);
      paymentManager.startPayment(premiumManager, PaymentService.PAYMENT_SERVICE_ELITE);
      analytics.logEvent("sympathy_show_views_premium");
      setInteractionEnabled(false);
      setInteractionEnabled(false);
    }
  }

  private void onDataChanged(PagingData<OtherUser> otherUserPagingData) {
    Log.d("TEST", "submit PagedList:" + otherUserPagingData.toString());
    // With a Lifecycle, submitData runs in that lifecycle's scope, so it stops when the view is
    // destroyed.
    adapter.submitData(getViewLifecycleOwner().getLifecycle(), otherUserPagingData);
    refreshing = false;
  }

  @Override
  public void releaseResources() {}

  /**
   * Pull-to-refresh handler. If a refresh is already pending, the gesture's spinner stays until
   * the next load-state change clears it.
   */
  private void loadNextPage() {
    if (refreshing) {
      return;
    }
    refreshing = true;
    adapter.refresh();
  }

  /**
   * For callers outside the fragment. It shows the spinner itself, and before onViewCreated
   * (swipeRefresh null) or during a pending refresh it does nothing.
   */
  public void refresh() {
    if (swipeRefresh != null && !refreshing) {
      swipeRefresh.setRefreshing(true);
      refreshing = true;
      adapter.refresh();
    }
  }
}
