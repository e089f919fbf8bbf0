/*
 * Lists users for one period in a vertical list fed by a paged view model, with pull-to-refresh
 * and an empty-state stub that has no action button. The tab host sets the period before the view
 * exists. It survives recreation through saved state and also picks the title. Refresh requests go
 * to the adapter and are blocked by the refreshing flag until the observer submits new data. Both
 * the observer and the load-state listener can stop the spinner.
 */
package app.inject;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dagger.hilt.android.AndroidEntryPoint;

import app.users.OtherUserDiffCallback;
import app.users.UsersViewModel;
import app.users.UsersViewModelFactory;
import app.event.ProfileNavigator;
import api.ApiFactory;
import views.ProfileViewsAdapter;

import javax.inject.Inject;

import kotlin.Unit;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.CustomLinearLayoutManager;

@AndroidEntryPoint
public class ViewsFragment extends BaseViewsFragment implements ProfileViewsAdapter.OnUserClickListener {
  /**
   * Период: 1-сегодня,2-неделя,3-месяц
   */
  public int period = 1;

  /**
   * getTitle reads strings from this injected context rather than the fragment's own, so it does
   * not depend on the fragment being attached.
   */
  @Inject
  public Context appContext;

  @Inject
  public ApiFactory apiFactory;

  private boolean refreshing = false;

  @Inject
  public ProfileNavigator profileNavigator;

  private SwipeRefreshLayout swipeRefresh;

  private UsersViewModel viewModel;

  ProfileViewsAdapter adapter;

  @Inject
  public ViewsFragment() {
    this.isFullscreen = true;
  }

  @Override
  public String getTitle() {
    String title;
    // For example, period 2 gives the week string in upper case; any value outside 1 to 3 gives an
    // empty title.
    switch (period) {
      case 1:
        title = (appContext.getString(R.string.str_views_today)).toUpperCase();
        break;
      case 2:
        title = (appContext.getString(R.string.str_views_week)).toUpperCase();
        break;
      case 3:
        title = (appContext.getString(R.string.str_views_month)).toUpperCase();
        break;
      default:
        title = "";
        break;
    }
    return title;
  }

  @Override
  public void onUserClick(OtherUser user) {
    if (isInteractionEnabled()) {
      profileNavigator.openProfile(user);
      // Interaction is disabled after opening, so repeated taps do not open the profile twice.
      setInteractionEnabled(false);
      analytics.logEvent("looks_show_toprofile");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.rootView = inflater.inflate(R.layout.fragment_views_page, null);
    UsersViewModelFactory factory = new UsersViewModelFactory(period, getViewLifecycleOwner(), apiFactory);
    viewModel = factory.create(UsersViewModel.class);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without the home activity instance, the list, observer and refresh listener are never set
    // up.
    if (UserHomeActivity.getInstance() == null) {
      return;
    }
    // Resets the activity's lookTotal counter when the list is shown.
    UserHomeActivity.getInstance().lookTotal = 0;
    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.views_container);
    RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.views_list);
    // With no item animator, rows changed by paging updates switch without animation.
    listView.setItemAnimator(null);

    adapter = new ProfileViewsAdapter(new OtherUserDiffCallback(), this, context, imageLoader);
    adapter.addLoadStateListener(combinedLoadStates -> onLoadStateChanged(listView, combinedLoadStates));

    // The observer submits data with the fragment's lifecycle, not the view's, so submission runs
    // until the fragment itself is destroyed.
    viewModel.getPagedUsers().observe(getViewLifecycleOwner(), new Observer<PagingData<ru.zendavex.data.user.OtherUser>>() {
      public void submitList(PagingData<ru.zendavex.data.user.OtherUser> pagedList) {
        Log.d("TEST", "submit PagedList:" + pagedList.toString());
        adapter.submitData(getLifecycle(), pagedList);
        refreshing = false;
        // The spinner is stopped here as data arrives, in addition to the load-state listener.
        if (swipeRefresh.isRefreshing()) {
          swipeRefresh.setRefreshing(false);
        }
      }

      @Override
      public void onChanged(PagingData<OtherUser> otherUserPagingData) {
        submitList(otherUserPagingData);
      }
    });
    listView.setAdapter(adapter);
    listView.setHasFixedSize(true);
    listView.setLayoutManager(new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    swipeRefresh.setOnRefreshListener(() -> loadNextPage());
  }

  private Unit onLoadStateChanged(RecyclerView listView, CombinedLoadStates combinedLoadStates) {
    if (!isAdded() || rootView == null) {
      return null;
    }
    // The spinner keeps turning while the refresh is still Loading and stops once it has finished
    // or failed.
    if (swipeRefresh.isRefreshing() && !(combinedLoadStates.getRefresh() instanceof LoadState.Loading)) {
      swipeRefresh.setRefreshing(false);
      listView.scrollToPosition(0);
      listView.requestLayout();
    }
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
          title.setText(R.string.str_views_stub_title);
          TextView desc = (TextView) rootView.findViewById(R.id.stub_desc);
          desc.setText(R.string.str_views_stub_desc);
          // This stub has no action, so the button is hidden.
          View buttonView = rootView.findViewById(R.id.btn_stub_action);
          buttonView.setVisibility(View.GONE);
        }
      }
      View stubContainer = rootView.findViewById(R.id.stub_container);
      if (stubContainer != null) {
        stubContainer.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      }
    }
    Log.v("TEST", "loadStates:" + combinedLoadStates.getRefresh());
    return null;
  }

  @Override
  public void releaseResources() {}

  private void loadNextPage() {
    // A pull made while a refresh is pending is dropped, and the spinner then waits for the
    // load-state listener to stop it.
    if (refreshing) {
      return;
    }
    refreshing = true;
    adapter.refresh();
  }

  public void refresh() {
    // No-op before onViewCreated, when swipeRefresh is still null, and while a refresh is pending.
    if (swipeRefresh != null && !refreshing) {
      swipeRefresh.setRefreshing(true);
      refreshing = true;
      adapter.refresh();
    }
  }

  public void setPeriod(int period) {
    this.period = period;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before onCreateView, so a restored period is the one used to build the view model; a
    // missing key keeps the current value.
    if (savedInstanceState != null) {
      period = savedInstanceState.getInt("period", period);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same key onCreate reads back.
    outState.putInt("period", period);
  }
}
