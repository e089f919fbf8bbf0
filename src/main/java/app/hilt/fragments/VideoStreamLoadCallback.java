/*
 * Carries one VideoStreamingLoader page back to a VideoStreamingFragment by posting
 * AppendVideosRunnable on its recycler view, where page decides between replacing and appending. A
 * failure clears loading at once.
 */
package app.hilt.fragments;

import android.util.Log;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.List;

class VideoStreamLoadCallback implements StickerCountCallback {
    final VideoStreamingFragment fragment;
    final int page;

    VideoStreamLoadCallback(VideoStreamingFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onLoadFailed(OperationResult error) {
        fragment.loading = false;
        Log.e(VideoStreamingFragment.TAG, "loadVideoStream error: " + error.message);
        // The pull-to-refresh spinner is stopped too, on the UI thread, while the view exists.
        if (fragment.recyclerView == null) return;
        fragment.recyclerView.post(() -> {
            if (fragment.refreshLayout != null)
                fragment.refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public int onPageLoaded(List result) {
        // After onDestroyView, recyclerView is null: the result is dropped, 0 is reported and
        // loading stays set.
        if (fragment.recyclerView == null) return 0;
        fragment.recyclerView.post(new AppendVideosRunnable(this, result));
        // The count is returned to the loader after the items are queued for the UI thread.
        Log.e(VideoStreamingFragment.TAG, "loadVideoStream: " + result.size() + " persons");
        return result.size();
    }
}
