/*
 * Carries the outcome of one TopStreamersLoader request back to a TopStreamersFragment and applies
 * it on the fragment's main handler. Items go to the adapter, with reset telling it whether this
 * was a first-page reload, and the refresh spinner stops. Both outcomes clear isLoading; a null
 * result counts as zero items.
 */
package app.hilt.fragments;

import android.util.Log;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.ArrayList;
import java.util.List;

class TopStreamersLoadCallback implements StickerCountCallback {
    final TopStreamersFragment fragment;
    final boolean reset;

    TopStreamersLoadCallback(TopStreamersFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    private void deliverResult(List result, boolean reset) {
        // A copy of the result goes to the adapter, so later changes to the loader's list do not
        // reach it.
        fragment.adapter.setItems(new ArrayList<>(result), reset);
        fragment.refreshLayout.setRefreshing(false);
        // After a reset, the endless scroll listener's paging state is restarted too.
        if (reset)
            fragment.scrollListener.resetState();
    }

    @Override
    public void onLoadFailed(OperationResult error) {
        Log.e("TopStreamersFragment", "loadViews error: " + error.message);
        // The spinner is stopped through the handler to keep view access on that thread.
        fragment.mainHandlerHolder.handler.post(() -> fragment.refreshLayout.setRefreshing(false));
        fragment.isLoading = false;
    }

    @Override
    public int onPageLoaded(List result) {
        // A null result stops the refresh indicator and clears isLoading before returning 0.
        if (result == null) {
            fragment.mainHandlerHolder.handler.post(() -> fragment.refreshLayout.setRefreshing(false));
            fragment.isLoading = false;
            return 0;
        }
        // Adapter and refresh updates run on the mainHandlerHolder handler. isLoading is cleared before they
        // run.
        fragment.mainHandlerHolder.handler.post(() -> deliverResult(result, reset));
        fragment.isLoading = false;
        return result.size();
    }
}
