package ru.zendavex.app;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import dagger.hilt.android.AndroidEntryPoint;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.util.MainHandlerHolder;

import analytics.AnalyticsTracker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import ru.zendavex.ui.activity.SplashActivity;

import timber.log.Timber;

@AndroidEntryPoint
public class AfterPushLauncher extends BaseHiltActivity {
    private static final String TAG = AfterPushLauncher.class.getSimpleName();

    @Inject
    public RemoteConfigManager featureFlags;

    @Inject
    public MainHandlerHolder mainHandlerHolder;

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public ServerApi serverApi;

    @Inject
    AppPreferences appPreferences;

    private void handleSender(Bundle bundle) {
        var sender = bundle.getString("sender");
        serverApi.closeVideoCall(sender, false, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before the intent is read and before finish() is called.
        if (LPApplication.suppressNotifications) return;
        final Intent intent = getIntent();
        final String action = intent.getAction();
        final Uri uri = intent.getData();
        String sender = null;
        String msg = "";
        int type = 0;
        String notificationType = null;
        String deepLink = null;
        boolean notifyIscanceled = false;
        boolean isAnsweredByNotification = false;
        String msgId = null;
        // A deep link from the intent data wins over any "deeplink" extra.
        if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_VIEW.equals(action) || Intent.CATEGORY_BROWSABLE.equals(action)) {
            if (uri != null) {
                Timber.tag("TEST").v("AfterPushLauncher is runned:action:" + action + " deeplink:" + uri);
                deepLink = uri.toString();
            }
        }
        try {
            final Bundle extras = intent.getExtras();

            // Extras are ignored when the activity is relaunched from recents, so an old push is
            // not replayed as new.
            if (extras != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                Timber.tag(TAG).i("AfterPushLauncher intent extras " + extras);
                sender = extras.getString("sender");
                msg = extras.getString("message");
                type = extras.getInt("type", 0);
                String pid = extras.getString("pid");

                if (deepLink == null) {
                    deepLink = extras.getString("deeplink");
                }

                notifyIscanceled = extras.getBoolean("notifyIscanceled");
                isAnsweredByNotification = extras.getBoolean("answeredbynotification");
                msgId = extras.getString("message_id");
                notificationType = extras.getString("label");
                if (TextUtils.isEmpty(notificationType)) {
                    notificationType = "other";
                }
            }
            // A push message that was already opened is not handled again
            if (msgId != null && appPreferences.getLastPushMessageId().equals(msgId)) {
                finish();
                return;
            }
            // Stored before the cancel branch, so a cancelled push also counts as handled. A null
            // id is stored too, and a null id never matches the check above.
            appPreferences.setLastPushMessageId(msgId);
            // A cancel action clears every notification of the app and finishes without opening
            // the splash screen.
            if (notifyIscanceled) {
                Timber.tag(TAG).i("AfterPushLauncher CANCELLED " + extras + " type:" + type + " sender:" + sender);
                var notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();

                // 21: incoming call push
                if (type == 21) {
                    Bundle caller = new Bundle();
                    caller.putString("from", "system");
                    caller.putString("to_crc", String.valueOf(extras.getString("sender")));
                    caller.putString("type", extras.getBoolean("input_audio") ? "audio" : "video");
                    analytics.logEventAll(" in_call_declined", caller);
                    // closeVideoCall runs on its own single-thread executor, off the main thread.
                    Executor service = Executors.newSingleThreadExecutor();
                    service.execute(() -> handleSender(extras));
                }
                finish();
                return;
            }
        } catch (Exception ignore) {
            finish();
        }


        if (featureFlags.isVideoCallEnabled()) {
            // Lets the incoming-call screen turn the display on and show over the lock screen.
            if (type == 21) {
                try {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        var notificationManager = (NotificationManager)
                                getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                    }
                } catch (Exception ignored) {
                }
            }
        }


        Intent startIntent = new Intent(this, SplashActivity.class);
        startIntent.putExtra("isStartedFromNotification", true)
                .putExtra("messagetimestamp", System.currentTimeMillis())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (sender != null) {
            startIntent.putExtra("sender", sender);
            Timber.tag("TEST").i("sender " + sender);
        }

        // This is null only when extras were read and had no "message". Without extras it stays ""
        // and is still sent.
        if (msg != null) {
            startIntent.putExtra("message", msg);
            Timber.tag("TEST").i("msg " + msg);
        }

        if (deepLink != null) {
            startIntent.putExtra("deeplink", deepLink);
            Timber.tag("TEST").i("deeplink " + deepLink);
        }

        // Sent only when true, so the receiver must default a missing key to false.
        if (isAnsweredByNotification)
            startIntent.putExtra("answeredbynotification", isAnsweredByNotification);

        startIntent.putExtra("type", type);
        startActivity(startIntent);

        Bundle pushClick = new Bundle();
        // This is null when no extras were read. It is "other" when the label was empty.
        pushClick.putString("label", notificationType);
        // PotentialPair pushes report "first_step" instead of their message id.
        if ("PotentialPair".equals(notificationType)) {
            pushClick.putString("message_id", "first_step");
        } else {
            pushClick.putString("message_id", msgId);
        }
        analytics.logEventAll("push_open", pushClick);
        finish();
    }
}
