/*
 * Shows toasts from text or string resources on the main thread, so callers may use it from any
 * thread.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.MainHandlerHolder;

import javax.inject.Inject;

public class ToastPresenter {

    @Inject
    public MainHandlerHolder handler;

    @Inject
    public Context context;

    public void showResource(int id) {
        // A duration of 0 equals Toast.LENGTH_SHORT.
        showResourceWithDuration(id, 0);
    }

    public void showResourceWithDuration(int id, int duration) {
        try {
            // An unknown resource id throws; the exception is caught and printed, so no toast
            // appears.
            showTextWithDuration(this.context.getText(id).toString(), duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showText(String text) {
        showTextWithDuration(text, 0);
    }

    public void showTextWithDuration(String text, int duration) {
        // Null or empty text, or a negative duration, is silently ignored.
        if (TextUtils.isEmpty(text) || (duration < 0)) {
            return;
        }
        handler.mainHandler.post(() -> showToast(text, duration));
    }

    private void showToast(String text, int duration) {
        Toast.makeText(this.context, text, duration).show();
    }
}
