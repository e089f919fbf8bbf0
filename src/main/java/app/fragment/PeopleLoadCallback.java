/*
 * Handles the result of one people-page load started by PeopleNearbyFragment.loadPeople. Failures
 * and successes both clear the fragment's shared loading flag, which is what lets the next page
 * load start. Widget work is posted to the fragment's main handler, and each step re-checks the
 * refresh layout because the view may be destroyed by the time the post runs.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import app.api2.OperationResult;
import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.app.R;

class PeopleLoadCallback implements StickerCountCallback {
    /**
     * Read through the fragment's static accessors so that its private widgets and loading flag
     * can be reached from here.
     */
    final PeopleNearbyFragment fragment;

    PeopleLoadCallback(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        // The flag is cleared right away rather than in the posted task, so a retry can be
        // scheduled even before the spinner is hidden.
        PeopleNearbyFragment.setLoading(fragment, false);
        Log.e(PeopleNearbyFragment.getLogTag(), "loadPeopleOther error: " + result.message);
        fragment.mainHandlerHolder.handler.post(this::hideRefresh);
    }

    private void hideRefresh() {
        if (PeopleNearbyFragment.getRefreshLayout(fragment) != null && PeopleNearbyFragment.getRefreshLayout(fragment).isRefreshing()) {
            PeopleNearbyFragment.getRefreshLayout(fragment).setRefreshing(false);
        }
    }

    /**
     * Returns the page size only when the view and adapter still exist, and returns 0 without
     * posting anything otherwise.
     */
    @Override
    public int onPageLoaded(List users) {
        if (fragment.rootView != null && fragment.adapter != null) {
            fragment.mainHandlerHolder.handler.post(() -> showPeople(users));
            Log.e(PeopleNearbyFragment.getLogTag(), "loadPeopleOther: " + users.size() + " persons");
            return users.size();
        }
        return 0;
    }

    private void showPeople(List users) {
        if (PeopleNearbyFragment.getRefreshLayout(fragment) == null) {
            return;
        }
        // The list is copied before it is handed over, and the refresh state is read here, before
        // the spinner is cleared below, so the adapter sees whether this page follows a refresh.
        fragment.adapter.updateUsers(new ArrayList<>(users), PeopleNearbyFragment.getRefreshLayout(fragment).isRefreshing());
        // The adapter count is treated as holding one extra item besides users, so a count of 21
        // is reported as 20 users.
        PeopleNearbyFragment.trackResults(fragment, users.size(), fragment.adapter.getItemCount() - 1, PeopleNearbyFragment.getRefreshType(fragment));
        // By the same rule, a count of 0 or 1 means no users are shown.
        boolean empty = fragment.adapter.getItemCount() <= 1;
        if (empty || PeopleNearbyFragment.getRefreshLayout(fragment).isRefreshing()) {
            // An empty list or a fresh refresh returns the grid to the top instead of keeping the
            // old scroll position.
            PeopleNearbyFragment.getRecyclerView(fragment).scrollToPosition(0);
        }
        if (PeopleNearbyFragment.getRefreshLayout(fragment) != null && PeopleNearbyFragment.getRefreshLayout(fragment).isRefreshing()) {
            PeopleNearbyFragment.getRefreshLayout(fragment).setRefreshing(false);
        }
        fragment.rootView.findViewById(R.id.search_empty_stub).setVisibility(empty ? View.VISIBLE : View.GONE);
        // Cleared last, after the grid is updated, so Paginate cannot start the next page while
        // this one is still being applied.
        PeopleNearbyFragment.setLoading(fragment, false);
    }
}
