/*
 * Glide listener that loadImageInto attaches to one request. It forwards successes to a
 * LoadingListener. On failure it either gives up, or spends one unit of the shared retry counter
 * and schedules a RetryRunnable that holds this listener. The URL, view, counter and builder are
 * kept so that the retry can reach them.
 */
package ru.zendavex.backend.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.glide.LoadingListener;

import java.util.concurrent.atomic.AtomicInteger;

class LoadListener implements RequestListener {
    final LoadingListener listener;
    final String url;
    final ImageView view;
    final AtomicInteger retryCounter;
    final RequestBuilder builder;

    LoadListener(final ImageLoaderHelper loaderHelper, final LoadingListener loadingListener, final String str, final ImageView imageView, final AtomicInteger atomicInteger, final RequestBuilder requestBuilder) {
        super();
        this.listener = loadingListener;
        this.url = str;
        this.view = imageView;
        this.retryCounter = atomicInteger;
        this.builder = requestBuilder;
    }

    public boolean onResourceLoaded(final Drawable drawable, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
        if (this.listener != null) {
            this.listener.onLoadingComplete(this.url, this.view, drawable);
        }
        // false lets Glide set the drawable on the target itself.
        return false;
    }

    /**
     * Returning true tells Glide the failure was handled, so it skips its own error handling while
     * a retry is pending; returning false lets Glide continue as usual.
     */
    @Override
    public boolean onLoadFailed(final GlideException ex, final Object model, final Target target, final boolean isFirstResource) {
        // Missing files and network errors are not retried
        for (final Throwable next : ex.getRootCauses()) {
            // Only the cause of each root cause is checked, by class-name substring, so any name
            // containing IOException matches, SocketTimeoutException included.
            if (next != null && next.getCause() != null) {
                final String name = next.getCause().getClass().getName();
                if (name.contains("FileNotFoundException") || name.contains("SocketTimeoutException") || name.contains("IOException")) {
                    if (this.listener != null) {
                        this.listener.onLoadingStarted(this.url, this.view);
                    }
                    return false;
                }
            }
        }
        Log.v("TEST", "retry to get image!:" + this.retryCounter.get() + ":" + this.retryCounter.get() + " target:" + target + " url:" + this.url + " e:" + ex);
        // With a starting count of 5, the first four failures that get here schedule a retry and
        // the fifth gives up; a count of 1 or less never retries.
        this.retryCounter.set(this.retryCounter.get() - 1);
        if (this.retryCounter.get() > 0) {
            // The no-argument Handler binds to the calling thread's Looper, so the retry runs back
            // on that thread after 500 ms.
            new Handler().postDelayed(new RetryRunnable(this), 500L);
            return true;
        }
        if (this.listener != null) {
            this.listener.onLoadingStarted(this.url, this.view);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
        // The cast holds for requests built with Glide.with(...).load(String), which decode to
        // Drawable.
        return this.onResourceLoaded((Drawable)resource, model, target, dataSource, isFirstResource);
    }
}
