/*
 * Shows in-app notifications for incoming likes and chat messages as snackbars on the
 * UserHomeActivity. Likes pass through a background queue drained by a loop that the constructor
 * starts on the executor. On each pass the loop posts at most one queued task to the main handler,
 * then sleeps two seconds if the queue is empty and five otherwise. Messages skip the queue and
 * are posted straight to the main handler after their sender is saved. Both paths are gated by
 * remote config and the user's preference, and a notification that finds the activity unusable
 * clears the queue.
 */
package app.push;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.customsnackbar2.SnackbarManager;

public class PushNotifier {

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public SnackbarPresenter snackbarPresenter;

    @Inject
    public ServerApi serverApi;

    @Inject
    public RemoteConfigManager remoteConfigManager;

    @Inject
    public ScreenFactory screenFactory;

    @Inject
    AppPreferences preferences;

    @Inject
    public MainHandlerHolder handler;

    /**
     * Raw queue of Runnables, filled from executor threads by enqueue and drained only by
     * runQueueLoop.
     */
    private BlockingQueue pendingQueue = new LinkedBlockingQueue();

    /**
     * Set after the third ungrouped like when the current user's sexId is not 1; this class only
     * ever sets it to true.
     */
    private boolean throttled = false;

    /**
     * Counts likes toward the three-like threshold, then counts the likes held for the grouped
     * notification, where it serves as the plural quantity.
     */
    private int likeCount = 0;

    /**
     * Non-null while a grouped like is waiting on the main handler, so only one delayed task is
     * posted per group.
     */
    private Runnable pendingLikeTask = null;

    private volatile boolean running = true;

    private TaskExecutor executor;

    private BackStackNavigator backStackNavigator;

    public PushNotifier(TaskExecutor executor, BackStackNavigator backStackNavigator) {
        this.executor = executor;
        this.backStackNavigator = backStackNavigator;
        // The loop starts before any field can be injected. It reads handler only once the queue
        // holds a task, so injection must finish before the first like is scheduled.
        executor.execute(() -> {
            runQueueLoop(backStackNavigator);
        });
    }

    // Shows queued notifications one at a time while no other snackbar is visible.
    private void runQueueLoop(BackStackNavigator backStackNavigator) {
        do {
            if (!pendingQueue.isEmpty()) {
                BaseFragment fragment = backStackNavigator.getCurrentFragment();
                // Shows a notification only while a fragment is current, that fragment is not
                // isReady, and no other snackbar is visible.
                if ((fragment != null) && !fragment.isReady() && (SnackbarManager.getInstance().getCurrentSnackbar() == null) && !pendingQueue.isEmpty()) {

                    Runnable r = (Runnable) pendingQueue.poll();
                    if (r != null) {
                        handler.mainHandler.post(r);
                    }
                }
            }
            try {
                // stop() takes effect once this sleep ends, while an interrupt exits the loop
                // immediately with the interrupt flag restored.
                long sleep = pendingQueue.isEmpty() ? 2000L : 5000L;
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
            }
        }
        while (running);
    }

    private void onDelayedLike(UserHomeActivity activity, OtherUser otherUser) {
        scheduleLike(activity, otherUser, true);
    }

    private void enqueueLike(UserHomeActivity activity, boolean grouped, OtherUser otherUser) {
        enqueue(() -> {
            showLikeNotification(activity, grouped, otherUser);
        });
    }

    private void onLikeOpenClick(Bundle bundle, View view) {
        analytics.logEventAll("inner_push_tap", bundle);
        BaseFragment fragment = screenFactory.createSympathyScreen("like_inner_notification");
        backStackNavigator.showFragment(fragment, ScreenTag.SYMP_TAG);
    }

    private void showLikeNotification(UserHomeActivity activity, boolean grouped, OtherUser otherUser) {

        // The activity must be alive and have a profile root to host the snackbar; otherwise every
        // queued like is dropped.
        if ((activity != null) && (activity.getProfileRoot() != null) && !activity.isFinishing() && !activity.isDestroyed()) {
            String titleText;

            boolean isStar = serverApi.getCurrentUser().isStar;
            if (grouped) {
                Resources r = activity.getResources();
                Object[] argArr = new Object[1];
                argArr[0] = this.likeCount;
                // For example, with likeCount 4 the plural form for quantity 4 is chosen and 4
                // fills its argument.
                titleText = r.getQuantityString(R.plurals.str_like_notification_count, this.likeCount, argArr);
            } else {
                titleText = activity.getString(R.string.str_like_notification_title);
            }

            String messageText;
            if (!isStar) {
                messageText = activity.getString(R.string.str_like_notification_desc);
            } else {
                // For star users the description depends on the liker's sexId, and the showBadge
                // argument below is false.
                messageText = activity.getString(otherUser.sexId == 1 ? R.string.str_like_notification_desc_male : R.string.str_like_notification_desc_female);
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", "like");
            // likeCount is read when the task runs, so an ungrouped like may also carry a
            // reaction_count.
            if (this.likeCount > 0) {
                bundle.putInt("reaction_count", this.likeCount);
            }
            analytics.logEventAll("inner_push", bundle);

            snackbarPresenter.showAvatarSnackbarV2(activity, activity.getProfileRoot(), (otherUser.sexId == 1) ? R.drawable.no_avatar_male : R.drawable.no_avatar_female, otherUser.getAvatar(), R.drawable.ic_inner_notification_like, titleText, messageText, activity.getString(R.string.str_like_open_btn), view1 -> {
                onLikeOpenClick(bundle, view1);
            }, null, !isStar);
        } else {
            pendingQueue.clear();
        }
        // The reset happens whether or not the grouped notification was shown, so the next
        // throttled like starts a new one-minute group.
        if (grouped) {
            this.pendingLikeTask = null;
            this.likeCount = 0;
        }
    }

    private void onMessageTap(ChatMessage message, UserHomeActivity activity, Bundle bundle, View view2) {
        OtherUser otherUser = message.otherUser;
        if ((otherUser != null) && (activity != null)) {
            backStackNavigator.showPopup(otherUser, "message_alert");
            analytics.logEventAll("inner_push_tap", bundle);
        }
    }


    private void showMessageNotification(UserHomeActivity activity, Bundle bundle, ChatMessage message) {

        if ((activity != null) && (activity.getProfileRoot() != null) && !activity.isFinishing() && !activity.isDestroyed()) {
            analytics.logEventAll("inner_push", bundle);
            AbstractUser otherUser = message.otherUser;
            snackbarPresenter.showAvatarSnackbar(activity, activity.getProfileRoot(), R.layout.layout_snackbar, (otherUser.sexId == 1) ? R.drawable.no_avatar_male : R.drawable.no_avatar_female, otherUser.getAvatar(), activity.getString(R.string.str_you_have_n_new,
                    activity.getString(R.string.str_you_have_new_messages_1) + ":", "") + "\n" + message.message, view -> {
                onMessageTap(message, activity, bundle, view);
            }, null);
        } else {
            pendingQueue.clear();
        }
    }

    private void handleMessageAsync(ChatMessage message, UserHomeActivity activity, Bundle bundle) {
        OtherUser otherUser = message.otherUser;
        if (otherUser != null) {
            // The sender is saved on the executor thread before the main-thread post.
            otherUser.saveUser();
            Runnable r = () -> {
                showMessageNotification(activity, bundle, message);
            };
            handler.mainHandler.post(r);
        }
    }

    private void scheduleLike(UserHomeActivity activity, OtherUser otherUser, boolean grouped) {
        executor.execute(() -> {
            enqueueLike(activity, grouped, otherUser);
        });
    }

    private void enqueue(Runnable r) {
        // Skips r when the queue already holds an equal Runnable.
        if (pendingQueue.contains(r)) {
            return;
        }
        pendingQueue.add(r);
    }

    public void onLikeReceived(UserHomeActivity activity, OtherUser otherUser) {

        if (!remoteConfigManager.isInnerNotificationEnabled() || !this.preferences.isUseInnerIncomeMessageWin() || (otherUser == null) || !remoteConfigManager.isNewInternalNotificationsEnabled()) {
            return;
        }
        // When the current user's sexId is 1, every like is shown on its own with no counting or
        // throttling.
        boolean isMale = serverApi.getCurrentUser().sexId == 1;
        if (isMale) {
            scheduleLike(activity, otherUser, false);
            return;
        }

        // After three separate likes, further likes are collected and shown as one grouped notification a minute later.
        if (!this.throttled) {
            this.likeCount++;
            scheduleLike(activity, otherUser, false);
            if (this.likeCount == 3) {
                this.throttled = true;
                this.likeCount = 0;
            }
        } else {
            this.likeCount++;
            if (this.pendingLikeTask == null) {
                // Captures this like's activity and user, so the grouped notification shows the
                // first throttled liker's avatar. Trace: likes 1 to 3 show separately and leave
                // likeCount at 0. Like 4 sets it to 1 and posts this task, and likes 5 and 6 raise
                // it to 3. After one minute a single grouped notification is queued, showing the
                // count at the moment it runs, which is 3 if no more likes arrive.
                this.pendingLikeTask = () -> {
                    onDelayedLike(activity, otherUser);
                };
                handler.mainHandler.postDelayed(this.pendingLikeTask, 60000L);
            }
        }
    }

    public void onMessageReceived(UserHomeActivity activity, ChatMessage message, Bundle bundle) {
        // Messages are also dropped while the upload-photo screen is in the back stack.
        if (!remoteConfigManager.isInnerNotificationEnabled() || !this.preferences.isUseInnerIncomeMessageWin() || (message == null) || backStackNavigator.hasBackStackTag(ScreenTag.UPLOAD_PHOTO_TAG)) {
            return;
        }
        executor.execute(() -> {
            handleMessageAsync(message, activity, bundle);
        });
    }

    public void stop() {
        // Likes queued after this are no longer shown; message notifications, which bypass the
        // queue, still are.
        this.running = false;
    }

}
