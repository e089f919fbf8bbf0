/*
 * Opens the captcha popup for a chat message that needs a code. show drops calls whose activity is
 * null or finishing, and re-posts calls from other threads to the main handler. On the main thread
 * it builds an analytics bundle and a CaptchaShowTask, then hands the task to the activity's
 * foregroundTracker. The showing flag is read and written by CaptchaShowTask so that only one
 * popup is open at a time. The public fields are filled by CaptchaControllerMembersInjector and
 * are read by the task and its listeners.
 */
package app.solvedex;

import android.os.Bundle;
import android.os.Looper;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.di.TaskExecutor;
import app.push.SystemBarHelper;
import app.push.ToastPresenter;
import app.util.MainHandlerHolder;

import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.ui.activity.UserHomeActivity;

public class CaptchaController {
    public CaptchaController() {
    }

    private void postShow(UserHomeActivity activity, String picture, String server, String text, ChatMessage chatMessage) {
        show(activity, picture, server, text, chatMessage);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void show(UserHomeActivity activity, final String picture, final String server, final String text, final ChatMessage message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Bundle and popup work must run on the main looper. postShow re-enters show, so the
        // activity checks run again once the posted call arrives.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            appHolder.handler.post(() -> postShow(activity, picture, server, text, message));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", "messages");
        final CaptchaShowTask captchaShowTask = new CaptchaShowTask(this, server, picture, activity, text, message, bundle);
        activity.foregroundTracker.runWhenActive(captchaShowTask);
    }


    /**
     * Set true by CaptchaShowTask.run after the popup is shown, and reset to false by its dismiss
     * listener. While it is true, later show calls build a task that does nothing.
     */
    private boolean showing = false;
    public ServerApi apiClient;
    public SystemBarHelper windowHelper;
    public AnalyticsTracker analytics;
    public TaskExecutor taskRunner;
    public MainHandlerHolder appHolder;
    public ToastPresenter toaster;
}
