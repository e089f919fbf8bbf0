/*
 * Receives message pages from the loader, possibly off the main thread, and passes UI work to the
 * main looper through ApplyListRunnable or StopRefreshRunnable.
 */
package app.lanravo.ui;

import android.os.Handler;
import android.os.Looper;

import app.api2.OperationResult;

import app.sticker.callback.StickerCountCallback;

import java.util.List;

class DataCallback implements StickerCountCallback {
    final LanraVoFragment2 fragment;

    DataCallback(LanraVoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed(OperationResult result) {
        // Cleared at once on the calling thread so Paginate may ask again; only the spinner stop
        // waits for the main thread.
        fragment.loading = false;

        new Handler(Looper.getMainLooper()).post(new StopRefreshRunnable(this));
    }

    @Override
    public int onPageLoaded(List rawList) {
        new Handler(Looper.getMainLooper()).post(new ApplyListRunnable(this, rawList));

        return rawList.size();
    }
}
