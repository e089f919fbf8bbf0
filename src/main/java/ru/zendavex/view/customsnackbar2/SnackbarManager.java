/*
 * Queues top snackbars so that only one shows at a time: current is on screen, next waits, and a
 * newer request replaces next. Callbacks drive the views, and the views report back through
 * onShown, which starts the timeout, and onDismissed, which promotes next. Timeouts are Handler
 * messages that carry their Record as the token, so each record's timer can be removed on its own.
 * Every change of state takes lock.
 */
package ru.zendavex.view.customsnackbar2;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Shows one top snackbar at a time: a newer request waits as "next" until the current one is
 * dismissed. Duration -2 stays until dismissed, -1 is short, 0 is long, a positive value is in ms.
 */
public class SnackbarManager {
    public interface SnackbarCallback {
        void show();

        void dismiss();
    }

    private static final long SHORT_MS = 1500, LONG_MS = 2750;
    private static SnackbarManager instance;

    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        onTimeout((Record) msg.obj);
        return true;
    });
    private Record current, next;

    private static class Record {
        /**
         * Held weakly so the manager does not keep a snackbar alive; a cleared reference counts as
         * a snackbar that is gone.
         */
        final WeakReference<SnackbarCallback> callback;
        int duration;
        boolean paused;

        Record(int duration, SnackbarCallback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean is(SnackbarCallback cb) {
            return cb != null && callback.get() == cb;
        }
    }

    public static synchronized SnackbarManager getInstance() {
        if (instance == null)
            instance = new SnackbarManager();
        return instance;
    }

    public SnackbarCallback getCurrentSnackbar() {
        synchronized (lock) {
            return current == null ? null : current.callback.get();
        }
    }

    public void show(int duration, SnackbarCallback callback) {
        synchronized (lock) {
            // Showing the current snackbar again only takes the new duration and restarts its
            // timer.
            if (current != null && current.is(callback)) {
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            if (next != null && next.is(callback))
                next.duration = duration;
            else
                next = new Record(duration, callback);
            // A live current is asked to dismiss, and next shows when it reports onDismissed; if
            // its callback was collected, cancel fails and next shows at once.
            if (current != null && cancel(current))
                return;
            current = null;
            showNext();
        }
    }

    public void dismiss(SnackbarCallback callback) {
        synchronized (lock) {
            if (current != null && current.is(callback))
                cancel(current);
            else if (next != null && next.is(callback))
                cancel(next);
        }
    }

    public void onDismissed(SnackbarCallback callback) {
        synchronized (lock) {
            if (current != null && current.is(callback)) {
                current = null;
                if (next != null)
                    showNext();
            }
        }
    }

    public void onShown(SnackbarCallback callback) {
        synchronized (lock) {
            if (current != null && current.is(callback))
                scheduleTimeout(current);
        }
    }

    public void pause(SnackbarCallback callback) {
        synchronized (lock) {
            // The paused flag keeps pause and resume paired, so repeated drag-state reports
            // neither stop nor restart the timer twice.
            if (current != null && current.is(callback) && !current.paused) {
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(SnackbarCallback callback) {
        synchronized (lock) {
            if (current != null && current.is(callback) && current.paused) {
                current.paused = false;
                scheduleTimeout(current);
            }
        }
    }

    private void showNext() {
        if (next != null) {
            current = next;
            next = null;
            // A next whose callback was collected is dropped, which leaves nothing on screen.
            SnackbarCallback callback = current.callback.get();
            if (callback != null)
                callback.show();
            else
                current = null;
        }
    }

    private boolean cancel(Record record) {
        SnackbarCallback callback = record.callback.get();
        // Returns false without touching the timer when the snackbar is gone.
        if (callback == null)
            return false;
        handler.removeCallbacksAndMessages(record);
        callback.dismiss();
        return true;
    }

    private void scheduleTimeout(Record record) {
        if (record.duration == -2)
            return;
        // -1 gives 1500 ms; 0 and any other non-positive value except -2 give 2750 ms; 4000 gives
        // 4000 ms.
        long ms = record.duration > 0 ? record.duration : record.duration == -1 ? SHORT_MS : LONG_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(handler.obtainMessage(0, record), ms);
    }

    private void onTimeout(Record record) {
        synchronized (lock) {
            // A message for a record that is neither current nor next is stale and ignored.
            if (current == record || next == record)
                cancel(record);
        }
    }
}
