/*
 * Shows viewer statistics for one stream, either as a paged live list or, when the stream status
 * is 3, as an end-of-stream summary built from a preset user list. Callers set the stream id,
 * stats, status and users before the view is created, because onCreateView reads them once. In
 * live mode an inner endless adapter wraps the injected StreamStatsAdapter and pulls pages from a
 * SubscriptionsLoader. Pull-to-refresh resets the loader to page 0, loads on the background
 * executor and posts the result back through mainHandlerHolder, and isRefreshing keeps refreshes
 * from overlapping.
 */
package app.hilt.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.commonsware.cwac.endless.LPEndlessAdapter;

import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.factory2.TitledFactory;
import app.streams.SubscriptionsLoader;
import app.sticker.callback.StickerCountCallback;
import app.ui.streamers.StreamStatsAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

@AndroidEntryPoint
public class StreamStatsFragment extends PurseHiltBase {

	private UserListAdapter endlessAdapter;
	/**
	 * Passed to the list adapter and used to pick the layout: 3 means the summary, and any other
	 * value means the live list. The default is 1.
	 */
	private int streamStatus = 1;

	@Inject
	public TitledFactory dataSourceFactory;
	@Inject
	public StreamStatsAdapter listAdapter;
	@Inject
	public TaskExecutor backgroundExecutor;
	/**
	 * Loader mode derived in onCreateView: 1 when streamStatus is 1, otherwise 2.
	 */
	private int displayMode = 1;

	public StreamStatsFragment() {
		isFullscreen = true;
	}

	private String streamId;
	/**
	 * Stat strings, used only when there are exactly four of them. Live mode shows entries 1 and
	 * 0; summary mode shows entries 1, 2 and 3.
	 */
	private String[] diamondStats;
	/**
	 * Users shown as they are in summary mode; setUsers replaces the whole list.
	 */
	private ArrayList users = new ArrayList();

	@Override
	public void releaseResources() {
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public void setupActionBar() {
	}

	@Override
	public String getTitle() {
		if (getActivity() != null) {
			return getString(R.string.str_views);
		}
		return null;
	}


	public void setUsers(ArrayList users) {
		this.users = users;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_stream_stats, null);
		ListView userList = (ListView) rootView.findViewById(R.id.stream_user_list);
		listAdapter.setMode(streamStatus);
		// status 3 shows the end-of-stream summary instead of the live list
		if (streamStatus != 3) {
			// Example: status 1 gives mode 1, and status 2 (or any other non-3 value) gives mode
			// 2.
			displayMode = streamStatus == 1 ? 1 : 2;
			SubscriptionsLoader dataSource = dataSourceFactory.create(displayMode, streamId);
			// The endless adapter wraps listAdapter, so rows come from it while pages are appended
			// as they load.
			endlessAdapter = new UserListAdapter(listAdapter, dataSource, userList);
			userList.setAdapter(endlessAdapter);

			((SwipeRefreshLayout) rootView.findViewById(R.id.stream_user_container)).setOnRefreshListener(() -> onPullToRefresh(userList));


			// A null array or any length other than 4 leaves these text views untouched.
			if (diamondStats != null && diamondStats.length == 4) {
				((TextView) rootView.findViewById(R.id.stream_diamonds_current_stream)).setText(diamondStats[1]);
				((TextView) rootView.findViewById(R.id.stream_diamonds_current_total_streams)).setText(diamondStats[0]);
			}
		} else {
			Timber.tag("TEST").v("userList:%s", users.size());
			// Summary mode sets the plain adapter without paging and attaches no refresh listener,
			// so endlessAdapter stays null here.
			listAdapter.addUsers(users);
			userList.setAdapter(listAdapter);
			if (diamondStats != null && diamondStats.length == 4) {
				((TextView) rootView.findViewById(R.id.stream_diamonds_total)).setText(diamondStats[1]);
				((TextView) rootView.findViewById(R.id.stream_viewers_total)).setText(diamondStats[2]);
				((TextView) rootView.findViewById(R.id.stream_likes_total)).setText(diamondStats[3]);
			}
		}

		// Exactly one of the two containers is visible, chosen by whether the status is 3.
		rootView.findViewById(R.id.stream_stats_container).setVisibility(streamStatus != 3 ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.end_stream_container).setVisibility(streamStatus != 3 ? View.GONE : View.VISIBLE);
		rootView.findViewById(R.id.stream_stats_root).setOnClickListener(this::onEndStreamClicked);

		return rootView;
	}

	private void onPullToRefresh(ListView userList) {
		Log.e("StreamStatFragment", "about to pull to refresh");
		final UserListAdapter endlessAdapter = (UserListAdapter) userList.getAdapter();
		refreshData();
	}

	/**
	 * Closes the parent's stats dialog when the weak reference still holds it. In summary mode it
	 * also sends a back press to the home activity.
	 */
	private void onEndStreamClicked(View view) {
		// The parent must be a LiveRoomFragment, or the cast throws.
		if (weakReference.get() != null) {
			((LiveRoomFragment) weakReference.get()).closeStatsDialog();
		}
		if (streamStatus == 3) {
			UserHomeActivity.getInstance().onBackPressed();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Set in refreshData and cleared only in onCacheLoaded, so a second refresh is ignored until
	 * the current reload has posted back.
	 */
	boolean isRefreshing = false;

	/**
	 * Expects endlessAdapter to be set, which happens only in live mode.
	 */
	public void refreshData() {
		if (isRefreshing) {
			return;
		}
		isRefreshing = true;
		Log.e("TEST", "about to update (reset) data " + endlessAdapter);
		// Page 0 makes cacheInBackground flag a reset, so the old users are cleared before the
		// first page is added again.
		endlessAdapter.getDataSource().page = 0;
		((SwipeRefreshLayout) endlessAdapter.getListView().getParent()).setRefreshing(true);
		// Loading runs off the calling thread; the adapter updates are posted back through
		// mainHandlerHolder in reloadInBackground.
		backgroundExecutor.execute(this::reloadInBackground);
	}

	private void reloadInBackground() {
		// The result is the loader's canLoadMore, used as the flag that allows further appends.
		Boolean keepOnAppending = endlessAdapter.cacheInBackground();
		mainHandlerHolder.handler.post(() -> onCacheLoaded(keepOnAppending));
	}

	/**
	 * Applies the loaded page in order: set the append flag, move cached items into the wrapped
	 * adapter, reset fromTop, then call onDataReady, and only after that allow the next refresh.
	 */
	private void onCacheLoaded(Boolean keepOnAppending) {
		endlessAdapter.setKeepOnAppending(keepOnAppending);
		endlessAdapter.appendCachedData();
		endlessAdapter.cleanUpAppendTask();
		endlessAdapter.onDataReady();
		isRefreshing = false;
	}

	public void setStats(String[] stats) {
		diamondStats = stats;
	}

	public void setStreamStatus(int streamStatus) {
		this.streamStatus = streamStatus;
	}

	/**
	 * Endless adapter that fetches pages from the SubscriptionsLoader and hands them to the
	 * wrapped StreamStatsAdapter, using R.layout.list_loading as its pending row.
	 */
	public class UserListAdapter extends LPEndlessAdapter {
		private SubscriptionsLoader dataSource;

		/**
		 * The last page received. It is held until appendCachedData moves it into the wrapped
		 * adapter and clears it.
		 */
		private List items = new ArrayList();
		/**
		 * Set in each cacheInBackground to whether the page being loaded is page 0; when true, the
		 * next append clears the existing users first.
		 */
		private AtomicBoolean resetPending = new AtomicBoolean(true);
		private ListView listView;

		public UserListAdapter(ListAdapter list, SubscriptionsLoader dataSource, ListView listView) {
			super(list, R.layout.list_loading);
			this.dataSource = dataSource;
			this.listView = listView;
		}

		@Override
		public StreamStatsAdapter getWrappedAdapter() {
			return (StreamStatsAdapter) super.getWrappedAdapter();
		}


		@Override
		protected View getPendingView(ViewGroup parent) {
			View v = super.getPendingView(parent);
			// For pull or from-top loads the whole pending row is hidden; otherwise only its
			// loading_round view is hidden.
			if (v != null) {
				View loadingRound = v.findViewById(R.id.loading_round);
				if (fromPull.get() || getFromTop()) {
					v.setVisibility(View.GONE);
				} else {
					loadingRound.setVisibility(View.GONE);
				}
			}

			return v;
		}

		@Override
		public void prepareAppendTask() {
			// Marks the append as starting from the top; cleanUpAppendTask clears the mark.
			setFromTop(true);
		}


		@Override
		public void appendCachedData() {
			// On the first call, an empty page only stops the refresh indicator and adds nothing.
			if (is1stCall.get()) {
				is1stCall.set(false);
				if (items.size() == 0) {
					if (fromPull.get()) {
						fromPull.set(false);
					}
					((SwipeRefreshLayout) listView.getParent()).setRefreshing(false);
					return;
				}
			}
			// Clearing before adding makes a page-0 reload replace the old rows instead of
			// appending to them.
			if (resetPending.get()) {
				getWrappedAdapter().getUsers().clear();
			}
			if (items.size() > 0) {
				getWrappedAdapter().addUsers(items);
				items.clear();
			}
			if (fromPull.get()) {
				fromPull.set(false);
			}
			((SwipeRefreshLayout) listView.getParent()).setRefreshing(false);
		}

		public SubscriptionsLoader getDataSource() {
			return dataSource;
		}

		@Override
		public boolean cacheInBackground() {
			// Example: after refreshData sets page 0, resetPending becomes true; on page 1 or
			// later it becomes false.
			resetPending.set(dataSource.page == 0);
			dataSource.loadPage(new StickerCountCallback() {
				@Override
				public void onLoadFailed(OperationResult result) {
					Log.e("StreamStatFragment", "loadViews error: " + result.code);
				}

				@Override
				public int onPageLoaded(List list) {
					if (list != null) {
						// A null list leaves items as it was, which is empty after the previous
						// append.
						UserListAdapter.this.items = list;
					}
					Log.e("StreamStatFragment", "loadViews: " + (list != null ? list.size() : 0) + " persons");
					// Returns how many items are now held.
					return UserListAdapter.this.items.size();
				}
			});
			return dataSource.canLoadMore();
		}

		@Override
		protected void cleanUpAppendTask() {
			setFromTop(false);
		}

		public ListView getListView() {
			return listView;
		}

	}
}
