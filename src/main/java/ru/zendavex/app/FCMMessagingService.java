/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. onMessageReceived reads the numeric
 * "type" from the data payload and logs a push_receive event. It then drops suppressed pushes or
 * routes them: type 0 adds a stream deep link to the data and falls through to the generic path;
 * type 21 raises an incoming-call notification or starts AfterPushLauncher directly. Every other
 * surviving type reaches the sendMsg Runnable, which builds the regular notification and logs
 * push_show. sendMsg runs after an avatar bitmap is optionally loaded through Glide or drawn for
 * type 5. The time of the last deep-link or call push is written to shared preferences through the
 * dispatcher.
 */
package ru.zendavex.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.PushTokenManager;
import app.event.ScreenTag;
import analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.RemoteMessage;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Map;
import java.util.Random;

import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.lanravo.LanraVoMessage;

import timber.log.Timber;

@AndroidEntryPoint
public class FCMMessagingService extends BaseHiltMessagingService {
    /**
     * Id of the generic notification channel and prefix of the call channel id ("ring" is
     * appended). LPApplication reads it to create the same generic channel at startup.
     */
    public static String appPackageName = "ru.zendavex.app";
    public ServerApi serverApi;
    /**
     * Runs the timestamp writes, the Glide success and failure continuations, and so the
     * notification Runnable whenever an avatar URL is present.
     */
    public TaskExecutor dispatcher;
    public RemoteConfigManager configHolder;
    public ImageLoaderHelper imageLoader;
    public PushTokenManager tokenStore;
    public BackStackNavigator backStackNavigator;
    AppPreferences preferences;
    AnalyticsTracker analytics;
    private boolean hasPendingFlag = false;

    /**
     * Stores the current epoch millis under lastNotificationTimestamp; apply() writes to disk
     * asynchronously.
     */
    private void recordDeepLinkPush() {
        preferences.getPreferences().edit().putLong("lastNotificationTimestamp", System.currentTimeMillis()).apply();
    }

    /**
     * Writes the same key as recordDeepLinkPush, so stream and call pushes share one last-push
     * timestamp.
     */
    private void recordVideoCallPush() {
        preferences.getPreferences().edit().putLong("lastNotificationTimestamp", System.currentTimeMillis()).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        // May be null. It is passed to analytics and, when non-null, into the launcher intent
        // extras.
        String messageId = remoteMessage.getMessageId();


        String avatarUrl = null;
        String userId = null;
        String label = null;

        // Stays 0 when the payload has no "type" key, which sends such pushes through the stream
        // branch below.
        int pushType = 0;

        Timber.tag("TEST").v("got push!!");

        // A non-numeric "type" value makes Integer.parseInt throw NumberFormatException out of
        // this method, before any notification is built.
        if (data != null) {
            Timber.tag("TEST").i("FCMMessagingService intent extras %s", data);
            if (data.get("type") != null)
                pushType = Integer.parseInt(data.get("type"));
            avatarUrl = data.get("avatar");
            userId = data.get("user_id");
            label = data.get("label");
        }
        Bundle bundle = new Bundle();
        bundle.putString("message_id", messageId);
        bundle.putString("label", label);
        // Logged before any filtering, so pushes dropped below still count as received.
        analytics.logEventAll("push_receive", bundle);

        // && binds tighter than ||, so the upload-photo screen check applies only to types other
        // than 17. suppressNotifications, or type 30, 4 or 5, drops the push regardless of screen.
        if (LPApplication.suppressNotifications ||
                pushType == 30 ||
                pushType == 4 ||
                pushType == 5 ||
                pushType != 17 && backStackNavigator.hasBackStackTag(ScreenTag.UPLOAD_PHOTO_TAG)) {
            return;
        }
        //stream
        if (pushType == 0) {
            if (data == null) {
                return;
            }
            String url = null;

            for (String key : data.keySet()) {
                //вход на показ
                if ("broadcaster_login".equals(key)) {
                    String broadcasterLogin = data.get(key);
                    if (broadcasterLogin != null && !broadcasterLogin.isEmpty()) {
                        url = "lpmn://user/translation?" + "login=" + broadcasterLogin;
                        Timber.tag("TEST").v("stream deepLink:%s", url);
                    }
                    break;
                } else if ("open_point".equals(key)) {
                    // An open_point other than the two handled values leaves url null, so the push
                    // is dropped below. The log still prints the bare prefix.
                    String openPoint = data.get(key);
                    String deepLink = "lpmn://user/translation?";
                    //вход на список трансляций
                    if ("broadcast_list".equals(openPoint)) {
                        deepLink = "lpmn://user/translation?" + "entry=" + "broadcast_list";
                        url = deepLink;
                    }
                    //вход на добавление трансляции
                    else if ("start_broadcast".equals(openPoint)) {
                        deepLink = "lpmn://user/translation?" + "entry=" + "start_broadcast";
                        url = deepLink;
                    }
                    Timber.tag("TEST").v("stream deepLink:%s", deepLink);
                    break;
                }
            }

            // The stream push needs both a deep link and a notification block. The body is copied
            // into data as "message" so sendMsg shows it as the text.
            if (url == null || remoteMessage.getNotification() == null) {
                return;
            }
            data.put("deeplink", url);
            data.put("message", remoteMessage.getNotification().getBody());

            // No return here: a type-0 push continues past the call branch to the generic filter
            // and notification.
            dispatcher.execute(this::recordDeepLinkPush);
        }



        if (pushType == 21) {
            // Drops the call push when the skip preference is set or a video call screen is
            // already on the back stack.
            if (preferences.getSkipIncomingPush() || backStackNavigator.hasBackStackTag(ScreenTag.VIDEO_CALL_TAG)) {
                Timber.tag("TEST").i("videocall fragment already in use or push skiping");
                return;
            }

            Boolean isAudioCall = false;
            String sender = null;
            String message = null;
            String senderName = "";
            String senderPid = null;
            String deeplink = null;

            if (data != null) {
                Timber.tag("TEST").i("FCMMessagingService intent extras %s", data);
                sender = data.get("sender");
                senderName = data.get("name");
                message = data.get("message");
                // Here the audio flag comes from input_audio. The generic path reads the "sound"
                // key instead.
                isAudioCall = "1".equals(data.get("input_audio"));
                // This branch is reached only when data had type "21", so the re-parse yields 21
                // again.
                if (data.get("type") != null) {
                    pushType = Integer.parseInt(data.get("type"));
                } else {
                    pushType = 0;
                }
                senderPid = data.get("pid");
                deeplink = data.get("deeplink");
            }

            // NO_HISTORY keeps the launcher out of the back stack once the user leaves it.
            Intent intent = new Intent(FCMMessagingService.this, AfterPushLauncher.class)
                    .putExtra("isStartedFromNotification", true)
                    .putExtra("messagetimestamp", System.currentTimeMillis())
                    .putExtra("type", pushType)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (sender != null) {
                intent.putExtra("sender", sender);
                Timber.tag("TEST").i("videocall sender " + sender);
            }
            if (message != null) {
                intent.putExtra("message", message);
                Timber.tag("TEST").i("videocall msg " + message);
            }
            if (senderPid != null) {
                intent.putExtra("pid", senderPid);
                Timber.tag("TEST").i("videocall pid " + senderPid);
            }
            if (deeplink != null) {
                intent.putExtra("deeplink", deeplink);
                Timber.tag("TEST").i("videocall deeplink " + deeplink);
            }
            if (messageId != null) {
                intent.putExtra("message_id", messageId);
                Timber.tag("TEST").i("messageId " + messageId);
            }
            // label is always put as an extra, even when null. input_audio is added only when
            // label is non-null.
            Timber.tag("TEST").i("label " + label);
            intent.putExtra("label", label);
            if (label != null) {
                intent.putExtra("input_audio", isAudioCall);
            }

            // Обновляем время последнего push уведомления
            dispatcher.execute(this::recordVideoCallPush);

            // NEW_TASK is needed because startActivity below is called from the application
            // context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


            // From Android 10, apps are limited in starting activities from the background. The
            // call is therefore shown as a notification, while older versions open
            // AfterPushLauncher at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Incoming call notification with answer and decline buttons

                // Intent for Answer action
                intent.putExtra("answeredbynotification", true);
                // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for all
                // calls, replacing its extras with the newest call's.
                PendingIntent operation = PendingIntent.getActivity(this, 100000, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Intent for Decline button
                Intent InCallDecline = new Intent(this, AfterPushLauncher.class);
                InCallDecline.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                InCallDecline.putExtra("notifyIscanceled", true);
                InCallDecline.putExtra("sender", sender);
                InCallDecline.putExtra("type", pushType);
                InCallDecline.putExtra("input_audio", isAudioCall);

                // CANCEL_CURRENT on the fixed code 100001 invalidates the previous call's decline
                // PendingIntent before the new one is created.
                PendingIntent InCallDeclineRecieve = PendingIntent.getActivity(this, 100001, InCallDecline,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                // A separate channel lets calls use the bundled vip sound at high importance.
                // Android fixes a channel's sound when it is first created, so later calls cannot
                // change it.
                String CHANNEL_ID = appPackageName + "ring";
                // Create a notification channel
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.vip), new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(mChannel);

                //wake up the screen
                PowerManager.WakeLock wl = ((PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, "LP:videocalls");
                wl.acquire(20000);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FCMMessagingService.this, CHANNEL_ID);

                // The decline PendingIntent is also the delete intent, so swiping the call
                // notification away declines the call.
                mBuilder
                        .setSmallIcon(R.drawable.ic_incoming_call)
                        .setContentTitle(getString(isAudioCall ? R.string.str_incoming_audio_call : R.string.str_incoming_video_call))
                        .setContentText(senderName)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .addAction(R.drawable.ic_incoming_call, getString(R.string.str_incoming_call_receive), operation)
                        .addAction(R.drawable.ic_cancel, getString(R.string.str_incoming_call_reject), InCallDeclineRecieve)
                        .setAutoCancel(true)
                        .setTimeoutAfter(20000)
                        .setDeleteIntent(InCallDeclineRecieve)
                        .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.vip))
                        .setFullScreenIntent(null, true);


                Notification notification = mBuilder.build();
                // FLAG_INSISTENT - используем для повторения звука
                notification.flags |= Notification.FLAG_INSISTENT;


                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("message_id", messageId);
                analyticsBundle.putString("label", label);
                analytics.logEventAll("push_show", analyticsBundle);

                // With a sender the id is pushType (21) under tag stack_type_21, so a new call
                // replaces the previous call notification. Without a sender a random id lets them
                // stack.
                mNotificationManager.notify("stack_type_" + pushType,
                        sender == null ? new Random().nextInt() : pushType, notification);
            } else {
                getApplicationContext().startActivity(intent);
            }
            return;
        }

        // Generic filter. Example: with skipIncomingPush set, a logged-out user gets nothing. A
        // logged-in user loses only type 1 when the inner message window preference is on.
        if (preferences.getSkipIncomingPush() && (!preferences.isLoggedIn() || (pushType == 1 && preferences.isUseInnerIncomeMessageWin()))) {
            // Если пользователь находится в соединении - не показываем уведомление
            Timber.tag("TEST").e("application is in chat, do not notify about new message");
            return;
        }

        // Final copies are captured by the Runnable and the Glide callbacks. The one-element array
        // lets the avatar code hand a bitmap to sendMsg after the Runnable is created.
        final String finalAvatarUrl = avatarUrl;
        final Map<String, String> data1 = data;
        final String finalLabel = label;
        final String finalMessageId = messageId;
        final Bitmap[] avatarHolder = new Bitmap[1];
        // Builds and posts the regular notification. Each branch below runs it exactly once,
        // either directly or through the dispatcher.
        final Runnable sendMsg = new Runnable() {
            @Override
            public void run() {
                String sender = null;
                String title = null;
                String message = null;
                Boolean isAudioCall = false;
                String senderPid = null;
                String deeplink = null;
                // Starts from the outer label but is replaced by data1's "label" whenever data1 is
                // non-null.
                String label = finalLabel;

                int pushType = 0;
                if (data1 != null) {
                    sender = data1.get("sender");
                    title = data1.get("title");
                    message = data1.get("message");
                    isAudioCall = "1".equals(data1.get("sound"));
                    if (data1.get("type") != null)
                        pushType = Integer.parseInt(data1.get("type"));
                    senderPid = data1.get("pid");
                    deeplink = data1.get("deeplink");
                    label = data1.get("label");
                }

                String eventName = "common";

                // A null, empty or blank message becomes "n/a", so the content text and the length
                // check below never see null.
                if (TextUtils.isEmpty(message) || message.trim().length() == 0)
                    message = "n/a";

                // Chooses the notification group. Types 2 and 3 group as likes; type 1 as
                // messages. Every other type, including 0, goes into the common group.
                if (pushType == 2 || pushType == 3)
                    eventName = "likes";
                else if (pushType == 1 || pushType == 4 || pushType == 5)
                    eventName = "messages";

                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    // The channel is created on every push. Android ignores the call when a
                    // channel with this id already exists.
                    NotificationChannel mChannel = new NotificationChannel(appPackageName, getString(R.string.app_name), importance);
                    mNotificationManager = getSystemService(NotificationManager.class);
                    mNotificationManager.createNotificationChannel(mChannel);
                }


                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(FCMMessagingService.this, appPackageName)
                                .setAutoCancel(true)
                                .setGroup("group_type_" + eventName)
                                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                                .setContentText(message);

                // Texts longer than 40 characters get BigTextStyle so the full message shows when
                // expanded.
                if (message.length() > 40)
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message));

                mBuilder.
                        setSmallIcon(R.drawable.ic_stat_onesignal_default);
                mBuilder.setColor(getResources().getColor(R.color.action_bar_color));
                Timber.tag("TEST").v("avatarBitmap:" + avatarHolder[0]);
                if (avatarHolder[0] != null)
                    mBuilder.setLargeIcon(avatarHolder[0]);
                // Audio-flagged pushes follow the ringer mode. Vibrate mode gives lights and
                // vibration, normal adds sound, and silent gives lights only.
                if (isAudioCall) {
                    AudioManager atm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int ringerMode = atm.getRingerMode();
                    switch (ringerMode) {
                        case AudioManager.RINGER_MODE_VIBRATE:
                            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
                            break;
                        default:
                            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                            break;
                    }
                } else {
                    mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                }

                PendingIntent viewPendingIntent = null;

                // Uses the ServerApi singleton, not the serverApi field. sexId 1 changes the
                // intent flags and the notification tag below.
                boolean isMale = ServerApi.getInstance().getCurrentUser().sexId == 1;

                Intent intent = new Intent(FCMMessagingService.this, AfterPushLauncher.class)
                        .putExtra("isStartedFromNotification", true)
                        .putExtra("messagetimestamp", System.currentTimeMillis())
                        .putExtra("type", pushType)
                        .addFlags((isMale ? Intent.FLAG_ACTIVITY_CLEAR_TOP : Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP) | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                if (sender != null) {
                    intent.putExtra("sender", sender);
                    Timber.tag("TEST").i("sender " + sender);
                }
                intent.putExtra("message", message);
                Timber.tag("TEST").i("msg " + message);
                if (senderPid != null) {
                    intent.putExtra("pid", senderPid);
                    Timber.tag("TEST").i("pid " + senderPid);
                }
                if (deeplink != null) {
                    intent.putExtra("deeplink", deeplink);
                    Timber.tag("TEST").i("deeplink %s", deeplink);
                }
                if (finalMessageId != null) {
                    intent.putExtra("message_id", finalMessageId);
                    Timber.tag("TEST").i("messageId %s", finalMessageId);
                }
                Timber.tag("TEST").i("label " + label);
                intent.putExtra("label", label);

                // Type 17 is the only type let through while the upload-photo screen is open. Its
                // tap then fires an empty intent, so the launcher is not opened.
                if (pushType == 17 && backStackNavigator.hasBackStackTag(ScreenTag.UPLOAD_PHOTO_TAG)) {
                    intent = new Intent();
                }

                // A random request code keeps each notification's PendingIntent distinct, so newer
                // pushes do not overwrite older ones' extras. FLAG_IMMUTABLE is required on recent
                // Android releases.
                viewPendingIntent =
                        PendingIntent.getActivity(FCMMessagingService.this,
                                new Random().nextInt(),
                                intent,
                                PendingIntent.FLAG_IMMUTABLE
                        );

                mBuilder.setContentIntent(viewPendingIntent);

                // Dismissing the notification sends a broadcast to onNotifyDeleteReceiver with the
                // push type.
                Intent deletedIntent = new Intent(FCMMessagingService.this, onNotifyDeleteReceiver.class)
                        .putExtra("notifyIscanceled", true)
                        .putExtra("type", pushType)
                        .setAction("ru.zendavex.app.onNotifyDeleteReceiver");

                PendingIntent deletePendingIntent = PendingIntent.getBroadcast(FCMMessagingService.this,
                        new Random().nextInt(), deletedIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setDeleteIntent(deletePendingIntent);

                Notification notification = mBuilder.build();
                // Audio-flagged notifications are routed to the music stream.
                if (isAudioCall) {
                    notification.audioStreamType = AudioManager.STREAM_MUSIC;
                }

                Bundle bundle = new Bundle();
                bundle.putString("label", label);
                // For the PotentialPair label, analytics records "first_step" as the message id in
                // place of the real one.
                if ("PotentialPair".equals(label))
                    bundle.putString("message_id", "first_step");
                else
                    bundle.putString("message_id", finalMessageId);
                analytics.logEventAll("push_show", bundle);

                // Example: male user, type 1, sender 42 gives tag stack_type_1_42 with id 1, one
                // notification per sender. A female user gets tag stack_type_1 with id 1, so the
                // newest replaces the last. No sender means a random id each time.
                mNotificationManager.notify("stack_type_" + (isMale && sender != null ? pushType + "_" + sender : pushType),
                        sender != null ? pushType : new Random().nextInt(), notification);
            }
        };

        if (finalAvatarUrl != null) {
            // Waits up to 2000 ms for the avatar. onLoadFailed returns true so Glide does not also
            // notify the target, and it still sends the notification without an icon.
            Glide.with(getBaseContext()).asBitmap().load(finalAvatarUrl).timeout(2000)
                    .listener(new RequestListener<Bitmap>() {   //если была ошибка загрузки картинки, грузим как была локальная задача
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            dispatcher.execute(sendMsg::run);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide deliver the bitmap to the CustomTarget
                            // below.
                            return false;
                        }
                    }).into(new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    dispatcher.execute(() -> {
                        // Crops the avatar to a circle at the system large-icon size before
                        // sendMsg reads it from avatarHolder.
                        avatarHolder[0] = imageLoader.makeCircleBitmap(resource, 0, null, false,
                                getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                                getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height),
                                null, Glide.get(getApplicationContext()).getBitmapPool());
                        sendMsg.run();
                    });
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else if (userId != null && pushType == 5) {
            try {
                GradientDrawable shape = (GradientDrawable) getResources().getDrawable(R.drawable.round_background);
                // A non-numeric user_id throws here. The catch swallows it and finally still sends
                // the notification, just without a large icon.
                long userIdNumber = Integer.parseInt(userId);
                shape.setColor(LanraVoMessage.getIconColor(userIdNumber));
                int margin = getResources().getDimensionPixelSize(R.dimen.very_tiny_margin);

                int size = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                Bitmap res = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(res);
                shape.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                shape.draw(canvas);
                Drawable drawableResult = getResources().getDrawable(
                        getResources().getIdentifier("geo_chat_" + LanraVoMessage.getIconResourceId(userIdNumber),
                                "drawable", "ru.zendavex.app"));
                // The overlay is inset by margin from the top-left corner of the size-by-size
                // bitmap.
                drawableResult.setBounds(margin, margin, size - margin * 2, size - margin * 2);
                drawableResult.draw(canvas);
                avatarHolder[0] = res;
            } catch (Exception e) {
                //ignored
            } finally {
                sendMsg.run();
            }
        } else {
            sendMsg.run();
        }
    }

    @Override
    public void onNewToken(String token) {

        Timber.tag("TEST").d("Refreshed token received");

        // A refreshed FCM token is only stored in tokenStore here.
        tokenStore.setToken(token);
    }
}
