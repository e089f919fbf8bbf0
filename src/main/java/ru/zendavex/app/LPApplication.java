/*
 * Application class holding process-wide static state (server base URL, device ids, startup flags,
 * a main-thread handler) and a self-reference for getInstance. onCreate runs the startup hook,
 * then gives initSdks to the dispatcher rather than running it inline. The static fields therefore
 * keep their defaults until that task has run. initSdks returns early in the AppMetrica process.
 * Otherwise it sets up display metrics, the ActiveAndroid database, AppMetrica, remote config,
 * Crashlytics, the advertising and Firebase instance ids, the default notification channel and
 * MyTracker.
 */
package ru.zendavex.app;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.event.ProfileTagsBuilder;
import app.event.SessionManager;
import app.logs.LogController;
import app.push.AppIconManager;
import app.push.DisplayUtil;

import com.activeandroid.sebbia.ActiveAndroid;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerConfig;

import dagger.hilt.android.HiltAndroidApp;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.util.List;
import java.util.Random;

@HiltAndroidApp
public class LPApplication extends BaseHiltApplication {
    /**
     * Set only by the first constructed instance. getInstance returns null before any
     * LPApplication exists.
     */
    private static LPApplication instance;
    /**
     * Empty until initSdks loads it from resources, then overridden by the saved last base URL
     * when that is non-empty.
     */
    public static String baseUrl = "";
    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String androidId = null;
    public static String deviceId = null;
    public static boolean afterRegistration;
    public static String instanceId = null;
    public static boolean initDone = false;
    public static boolean isInitialized;
    public static boolean isTestBuild;
    public static Random random = new Random();
    public ServerApi serverApi;
    public ProfileTagsBuilder profileTagsBuilder;

    public AppIconManager appIconManager;
    AppPreferences prefs;
    LogController logController;
    public RemoteConfigManager configHolder;
    AnalyticsTracker analytics;
    public SessionManager sessionManager;
    public TaskExecutor dispatcher;
    /**
     * When true, FCMMessagingService drops every incoming push before building any notification.
     */
    public static boolean suppressNotifications = false;

    public LPApplication() {
        if (instance == null) {
            instance = this;
        }
    }

    public static LPApplication getInstance() {
        return instance;
    }

    private void onStartupHook() {
    }

    private void initSdks(long timeStarted) {
        // The process-name suffix matches AppMetrica's own process. That process gets none of the
        // setup below, so its static fields keep their defaults.
        String processName = getCurrentProcessName();
        // Skip initialization in the AppMetrica process
        if ((getPackageName() + ":AppMetrica").equals(processName)) {
            return;
        }

        baseUrl = getString(R.string.BASE_SERVER_API_URL);

        DisplayUtil.initMetrics(this);

        prefs.setApplicationStatus(0);

        ActiveAndroid.initialize(this);
        // Set right after the database is initialised, before the remaining SDKs are set up.
        isInitialized = true;
        appIconManager.ensureIconEnabled(this);

        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.APP_METRICA_SDK_KEY)).build();
        AppMetrica.activate(getApplicationContext(), config);
        AppMetrica.enableActivityAutoTracking(this);

        // Needs prefs and analytics, so they must already hold their instances when initSdks runs.
        configHolder.init(prefs, analytics);

        // Both ids receive the same ANDROID_ID value.
        deviceId = androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        if (!TextUtils.isEmpty(prefs.getLastBaseUrl()))
            baseUrl = prefs.getLastBaseUrl();

        analytics.fetchAdvertisingId(getApplicationContext());
        fetchInstanceId();

        // Создание канала уведомлений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Same id as the generic channel FCMMessagingService uses, so that channel exists
            // before the first push.
            NotificationChannel notificationChannel = new NotificationChannel(FCMMessagingService.appPackageName, getString(R.string.app_name), importance);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        MyTrackerConfig myTrackerConfig = MyTracker.getTrackerConfig();
        myTrackerConfig.setForcingPeriod(120);
        myTrackerConfig.setTrackingLocationEnabled(true);

        MyTracker.initTracker(getString(R.string.MY_TRACKER_SDK_KEY), this);
    }

    public void fetchInstanceId() {
        // The listener fills instanceId asynchronously. It stays null if the task fails.
        FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                instanceId = task.getResult();
            }
        });
    }

    /**
     * Finds the running process whose pid matches this one. It falls back to the package name when
     * the list is null, no entry matches or a call throws. Any fallback makes the caller treat
     * this as the main process.
     */
    public String getCurrentProcessName() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            if (processInfos == null) {
                return getPackageName();
            } else {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }

                return getPackageName();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return getPackageName();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        onStartupHook();

        final long timeStarted = System.currentTimeMillis();
        // timeStarted is taken before the task is queued, so it records when onCreate ran rather
        // than when initSdks starts.
        dispatcher.execute(() -> initSdks(timeStarted));
    }
}
