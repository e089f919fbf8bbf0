/*
 * Applies a page of loaded messages to the chat screen on the main thread, then resets the
 * pull-to-refresh spinner and the loading flag that gates Paginate.
 */
package app.lanravo.ui;

import java.util.ArrayList;
import java.util.List;

class ApplyListRunnable implements Runnable {
    final DataCallback callback;
    final List items;

    ApplyListRunnable(DataCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    public void run() {
        // This task may run after the view is gone; onDestroyView and releaseResources null these
        // fields.
        if (callback.fragment.messagesAdapter == null || callback.fragment.swipeRefresh == null) {
            return;
        }

        boolean initialLoad = callback.fragment.messagesAdapter.getItemCount() == 0;
        // Refreshing is read here, before it is cleared below, so that during a refresh the
        // adapter gets true and the list scrolls to the newest message.
        callback.fragment.messagesAdapter.setMessages(new ArrayList<>(items), callback.fragment.swipeRefresh.isRefreshing());
        if (initialLoad || callback.fragment.swipeRefresh.isRefreshing()) {
            callback.fragment.messagesList.scrollToPosition(0);
        }

        // An empty page tells Paginate to stop asking for more.
        if (items.isEmpty()) {
            callback.fragment.paginate.setHasMoreDataToLoad(false);
        }

        if (callback.fragment.swipeRefresh != null && callback.fragment.swipeRefresh.isRefreshing()) {
            callback.fragment.swipeRefresh.setRefreshing(false);
        }

        callback.fragment.loading = false;
    }
}
