/*
 * Applies one loaded page to a VideoStreamingFragment on the UI thread. For page 0 it first
 * empties the adapter; it then appends the items, announces their range, stops the refresh spinner
 * and clears loading.
 */
package app.hilt.fragments;

import java.util.List;

class AppendVideosRunnable implements Runnable {
    final VideoStreamLoadCallback callback;
    final List items;

    AppendVideosRunnable(VideoStreamLoadCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        VideoStreamingFragment fragment = callback.fragment;
        // Once the view is torn down, the page is dropped and loading stays set.
        if (fragment.adapter == null || fragment.refreshLayout == null || fragment.rootView == null)
            return;

        int oldCount = fragment.adapter.getItemCount();
        if (callback.page == 0 && oldCount > 0) {
            callback.fragment.adapter.clearUsers();
            callback.fragment.adapter.notifyItemRangeRemoved(0, oldCount);
            oldCount = 0;
        }

        fragment.adapter.addUsers(items);
        // Example: 10 existing items and 5 new ones announce positions 10 to 14; after a page-0
        // clear, they announce 0 to 4.
        if (oldCount == 0) {
            fragment.adapter.notifyItemRangeInserted(0, items.size());
        } else {
            fragment.adapter.notifyItemRangeInserted(oldCount, items.size());
        }

        if (fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);

        fragment.loading = false;

    }
}
