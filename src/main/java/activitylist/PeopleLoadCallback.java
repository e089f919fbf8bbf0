/*
 * Receives the result of one people load that requestPeopleLoad starts. onPageLoaded may run off
 * the main thread, so it posts the view work to the fragment's main handler and returns the page
 * size at once. On the main thread, onPeopleLoaded feeds the adapter, updates the empty stub and
 * create button, logs analytics, scrolls to the top when needed, hides the spinner and clears the
 * fragment's loading flag. A failure clears the flag at once and posts only the spinner reset.
 */
package activitylist;

import android.view.View;

import analytics.AnalyticsTracker;

import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.app.R;

import timber.log.Timber;

/**
 * Handles one page load for the fragment: results arrive through onPageLoaded and failures through
 * onLoadFailed.
 */
class PeopleLoadCallback implements StickerCountCallback {

    final ActivitySearchFragment fragment;

    PeopleLoadCallback(ActivitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int onPageLoaded(List data) {

        // Returns 0 and posts nothing when the view or adapter is already gone.
        if (fragment.rootView != null && ActivitySearchFragment.getAdapter(fragment) != null) {
            fragment.mainHandlerHolder.handler.post(() -> onPeopleLoaded(data));
            Timber.tag("BaseFragment").e("loadActivityPeople: " + data.size() + " persons");
            return data.size();
        }
        return 0;
    }

    private void onPeopleLoaded(List data) {

        // A null refresh layout means onDestroyView has run, so the update is dropped.
        if (ActivitySearchFragment.getRefreshLayout(fragment) == null) {
            return;
        }
        ActivitySearchFragment.reportPeopleCount(fragment, data.size());
        // Captured before the update, so a list that held only one item scrolls to the top once
        // new items arrive.
        boolean wasEmpty = ActivitySearchFragment.getAdapter(fragment).getItemCount() == 1;
        ActivitySearchFragment.getAdapter(fragment).updateItems(new ArrayList<>(data),
                ActivitySearchFragment.getRefreshLayout(fragment).isRefreshing());
        boolean itemsEmpty = fragment.meetingViewModel.meetingState.getValue() == null
                && ActivitySearchFragment.getAdapter(fragment).getItemCount() == 1;
        fragment.rootView.findViewById(R.id.meeting_empty_stub).setVisibility(itemsEmpty ? View.VISIBLE : View.GONE);
        fragment.rootView.findViewById(R.id.create_meeting_fab)
                .setVisibility(ActivitySearchFragment.isScrolledDown(fragment) && itemsEmpty ? View.VISIBLE : View.GONE);
        // An item count of exactly 1 after the update is logged as an empty result.
        if (ActivitySearchFragment.getAdapter(fragment).getItemCount() == 1) {
            AnalyticsTracker tracker = fragment.analytics;
            tracker.logEventAll("scr_activity_meeting_empty",
                    tracker.buildSectionBundle(ActivitySearchFragment.getActivityType(fragment),
                            ActivitySearchFragment.getSectionFrom(fragment)));
        }
        // Must run before the spinner is turned off, because it reads the spinner state to decide
        // on scrolling.
        if (wasEmpty || ActivitySearchFragment.getRefreshLayout(fragment).isRefreshing()) {
            ActivitySearchFragment.getRecyclerView(fragment).scrollToPosition(0);
        }
        if (ActivitySearchFragment.getRefreshLayout(fragment) != null
                && ActivitySearchFragment.getRefreshLayout(fragment).isRefreshing()) {
            ActivitySearchFragment.getRefreshLayout(fragment).setRefreshing(false);
        }
        // Cleared last, so Paginate can request the next page only after the view update is done.
        ActivitySearchFragment.setLoadingInProgress(fragment, false);
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        // Cleared before the post, so a new load can start even if the view is gone.
        ActivitySearchFragment.setLoadingInProgress(fragment, false);
        Timber.tag("BaseFragment").e("loadActivityPeople error: %s", result.message);
        fragment.mainHandlerHolder.handler.post(this::hideRefreshIndicator);
    }

    /**
     * Runs on the main thread and checks for null, so it does nothing after onDestroyView has
     * nulled the refresh layout.
     */
    private void hideRefreshIndicator() {
        if (ActivitySearchFragment.getRefreshLayout(fragment) != null
                && ActivitySearchFragment.getRefreshLayout(fragment).isRefreshing()) {
            ActivitySearchFragment.getRefreshLayout(fragment).setRefreshing(false);
        }
    }
}
