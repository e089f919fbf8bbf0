/*
 * Main-thread task posted after a failed page load; it turns off the pull-to-refresh spinner if
 * the view still exists.
 */
package app.lanravo.ui;

class StopRefreshRunnable implements Runnable {
    final DataCallback callback;

    StopRefreshRunnable(DataCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if (callback.fragment.swipeRefresh != null && callback.fragment.swipeRefresh.isRefreshing()) {
            callback.fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
