/*
 * Runs the signed-in session: it pushes locally changed profile data to the server, drives the
 * polling and promo timers, and performs logout. Syncs run on the injected executor and coordinate
 * through the volatile syncing flag, while forceSync and lastSyncTime decide when a poll tick
 * queues a sync. Logout goes through logoutOnce, which stores pendingLogout. The cleanup then runs
 * on the executor while the main-thread handler fades the screen, and the login activity starts
 * 500 ms later. It also maps social login codes to keys and string resources and picks avatar
 * placeholders and online-status strings.
 */
package app.event;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.activeandroid.sebbia.query.Delete;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.blocks.BlockManager;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.di.TaskExecutor;
import app.navigation.FragmentNavigator;
import app.util.AppUtils;
import app.util.MainHandlerHolder;
import app.util.ScreenFactory;

import ru.zendavex.app.LPApplication;
import ru.zendavex.app.R;
import ru.zendavex.data.chat.ChatMessage;
import ru.zendavex.data.lanravo.LanraVo;
import ru.zendavex.data.lanravo.LanraVoMessage;
import ru.zendavex.data.sticker.StickerSet;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.UserBlock;
import ru.zendavex.data.user.UserBlockAttr;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.login.LoginMainActivity;
import ru.zendavex.ui.activity.login.LoginSocialAuthorizationActivity;

import timber.log.Timber;

import java.util.ArrayList;

import javax.inject.Inject;

public class SessionManager {
    @Inject
    public ServerApi serverApi;
    @Inject
    public ScreenFactory screenFactory;
    @Inject
    public AnalyticsTracker analyticsTracker;
    @Inject
    public BottomNavigationController bottomNavigationController;
    @Inject
    public AppUtils appUtils;
    @Inject
    public TaskExecutor executor;
    @Inject
    public PushTokenManager tokenManager;
    @Inject
    public RemoteConfigManager remoteConfigManager;
    @Inject
    public MainHandlerHolder mainHandlerHolder;
    @Inject
    public BackStackNavigator backStackNavigator;
    @Inject
    public FragmentNavigator fragmentNavigator;
    @Inject
    public BlockManager blockManager;
    @Inject
    public AppPreferences appPreferences;
    @Inject
    Context context;
    /**
     * Holds the queued logout task; while it is non-null, logoutOnce ignores further calls.
     */
    public Runnable pendingLogout;
    /**
     * Set only through markSynced. While it is true, poll ticks and flushBlocking push local
     * changes.
     */
    private boolean forceSync = false;
    /**
     * Epoch milliseconds of the last markSynced call; syncIfStale waits 10 s after it.
     */
    public long lastSyncTime = 0;
    /**
     * Volatile so that flushBlocking's wait loop on another thread sees syncBlocks clear it. It is
     * set under the instance lock, so only one sync runs at a time.
     */
    private volatile boolean syncing = false;
    public boolean navigatingBack;
    /**
     * Each timer field is null until startTimers creates it. stopTimers resets it to null, and
     * most timers also reset their own field when they finish.
     */
    private CountDownTimer pollTimer;
    private CountDownTimer autoBonusTimer;
    private CountDownTimer bonusTimer;
    private CountDownTimer onlineTimer;

    public boolean isForceSync() {
        return forceSync;
    }

    /**
     * Runs on the main thread. NEW_TASK is required when startActivity is called on a context that
     * is not an activity, and CLEAR_TASK removes the task's existing activities.
     */
    private void launchLogin(Intent intent, Activity activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Clearing the guard here, after the login activity is started, is what lets logoutOnce
        // run again.
        pendingLogout = null;
        activity.finish();
    }

    /**
     * Runs on the executor through logoutOnce. With a null activity only pendingLogout is cleared.
     */
    private void logout(Activity activity, View logoutView) {
        if (activity == null) {
            pendingLogout = null;
            return;
        }
        // The fade is posted to the main thread because this method runs on the executor. The
        // cleanup below goes on without waiting for it.
        mainHandlerHolder.handler.post(() -> animateLogout(logoutView, activity));
        appPreferences.setAppIconChanged(true);
        appPreferences.setApplicationStatus(1);
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            Timber.e(e);
        }
        clearLocalData();
        resetFlags();
        analyticsTracker.clearUserProperties();
        // The server logout gets the push token, and it is called before the cookies are cleared
        // and the HTTP client is reset below.
        serverApi.logout(tokenManager.getToken());
        appPreferences.setLoggedIn(false);
        appUtils.clearCookies();
        serverApi.getHttpClient().reset();
        // Restores the saved base URL only when it is non-empty and contains the REFERRER string
        // followed by /api/; otherwise LPApplication.baseUrl is left as it is.
        if (appPreferences.getLastBaseUrl() != null && !appPreferences.getLastBaseUrl().isEmpty() && appPreferences.getLastBaseUrl().contains(context.getString(R.string.REFERRER) + "/api/")) {
            LPApplication.baseUrl = appPreferences.getLastBaseUrl();
        }
        blockManager.loadDefaultBlocks();
        serverApi.requestAuthToken();
        appPreferences.setApplicationStatus(0);
        appPreferences.resetVoteTotalCounter();
        serverApi.cancelAllRequests();
        serverApi.currentUser = null;
        appPreferences.setUser("");
        appPreferences.setOfferCountdownTimestamp(0);
        Object[] args = new Object[1];
        Intent loginIntent = new Intent(context, LoginMainActivity.class);
        args[0] = loginIntent;
        // After 500 ms, launchLogin starts the login activity, clears pendingLogout and finishes
        // the activity.
        mainHandlerHolder.handler.postDelayed(() -> launchLogin(loginIntent, activity), 500L);
        Timber.tag("TEST").v("loginIntent:%s", args);
    }

    /**
     * Runs the sync on the calling thread; syncIfStale calls it from an executor task.
     */
    private void syncBlocksAsync() {
        syncBlocks();
    }

    private void flushAsync() {
        flushBlocking();
    }

    /**
     * A non-null runnable is posted to the main thread only after the flush and refreshCurrentUser
     * have returned.
     */
    private void flushThen(Runnable runnable) {
        flushBlocking();
        if (runnable != null) {
            mainHandlerHolder.handler.post(runnable);
        }
    }

    /**
     * Pushes pending changes if forceSync is set, waits for any sync already running on another
     * thread, and then refreshes the current user.
     */
    private void flushBlocking() {
        if (isForceSync()) {
            // If another sync is already running, this call returns at once, and the loop below
            // waits for that sync instead.
            syncBlocks();
        }
        // Checks every 100 ms until syncing is false. An interrupt is swallowed, and the wait
        // continues.
        while (syncing) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
        serverApi.refreshCurrentUser();
    }

    /**
     * These static setters let the anonymous timer classes clear their own field when they finish.
     */
    static void setOnlineTimer(SessionManager sessionManager, CountDownTimer countDownTimer) {
        sessionManager.onlineTimer = countDownTimer;
    }

    static void setPollTimer(SessionManager sessionManager, CountDownTimer countDownTimer) {
        sessionManager.pollTimer = countDownTimer;
    }

    static void setBonusTimer(SessionManager sessionManager, CountDownTimer countDownTimer) {
        sessionManager.bonusTimer = countDownTimer;
    }

    static void setAutoBonusTimer(SessionManager sessionManager, CountDownTimer countDownTimer) {
        sessionManager.autoBonusTimer = countDownTimer;
    }

    private void prepareLogout(Activity activity, View logoutView) {
        pendingLogout = () -> logout(activity, logoutView);
    }

    /**
     * Runs for 600000 ms (10 minutes) and then shows the email request on the current fragment.
     * Its ticks do nothing.
     */
    private CountDownTimer createAutoBonusTimer() {
        return new CountDownTimer(600000L, 1000L) {
            public void onFinish() {
                fragmentNavigator.showEmailRequest(backStackNavigator.getCurrentFragment());
                setAutoBonusTimer(SessionManager.this, (CountDownTimer) null);
            }

            public void onTick(long millisUntilFinished) {
            }
        };
    }

    /**
     * Runs for 5 minutes. The promo is shown, and the field cleared, only if UserHomeActivity is
     * alive and has a current fragment; otherwise startTimers restarts this same timer.
     */
    private CountDownTimer createOnlineTimer() {
        return new CountDownTimer(300000L, 1000L) {
            public void onFinish() {
                if (UserHomeActivity.getInstance() != null && !UserHomeActivity.getInstance().isFinishing() && backStackNavigator.getCurrentFragment() != null) {
                    fragmentNavigator.showMeetingsPromo(backStackNavigator.getCurrentFragment());
                    setOnlineTimer(SessionManager.this, (CountDownTimer) null);
                }
            }

            public void onTick(long millisUntilFinished) {
            }
        };
    }

    /**
     * Runs for 24 hours and ticks every 10 s, and each tick lets syncIfStale decide whether a sync
     * is due. Exceptions are printed, so the ticking goes on.
     */
    private CountDownTimer createPollTimer() {
        return new CountDownTimer(86400000L, 10000L) {
            public void onFinish() {
                setPollTimer(SessionManager.this, (CountDownTimer) null);
            }

            public void onTick(long millisUntilFinished) {
                try {
                    syncIfStale(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Runs for 2 minutes and then shows the who-liked-you screen on the current fragment.
     */
    private CountDownTimer createBonusTimer() {
        return new CountDownTimer(120000L, 1000L) {
            public void onFinish() {
                fragmentNavigator.showWhoLikedYou(backStackNavigator.getCurrentFragment());
                setBonusTimer(SessionManager.this, (CountDownTimer) null);
            }

            public void onTick(long millisUntilFinished) {
            }
        };
    }

    /**
     * The back-stack tags are cleared even when logoutView is null. The action bar, the bottom
     * menu and the fade are handled only when a view is given.
     */
    private void animateLogout(View logoutView, Activity activity) {
        Timber.tag("TEST").e("Logout is STARTED");
        backStackNavigator.getBackStackTags().clear();
        if (logoutView != null) {
            if (activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
            bottomNavigationController.setBottomMenuVisible(false);
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(logoutView.getContext(), R.anim.fadein);
            fadeOutAnimation.setDuration(1500);
            // The listener sets alpha to 0 when the 1500 ms animation ends, so the view stays
            // hidden afterwards.
            fadeOutAnimation.setAnimationListener(new FadeOutListener(this, logoutView));
            logoutView.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Queues a sync only while forceSync is true, and then only if more than 10 s have passed or
     * delayAllowed is true. For example, with lastSyncTime 1000, a time of 11001 queues a sync,
     * but 11000 does not.
     */
    public void syncIfStale(boolean delayAllowed) {
        if (isForceSync()) {
            if (System.currentTimeMillis() > (lastSyncTime + 10000) || delayAllowed) {
                executor.execute(() -> syncBlocksAsync());
            }
        }
    }

    // Saves changed profile blocks, then main data, settings and status; stops at the first failure.
    public void syncBlocks() {
        // The check and the set happen under one lock, so a second caller returns at once without
        // waiting.
        synchronized (this) {
            if (syncing) {
                return;
            }
            syncing = true;
        }
        User user = serverApi.getCurrentUser();
        // Blocks are saved in this fixed order. A name that is missing from the map, or a block
        // that is unchanged, is skipped.
        String[] blockNames = new String[]{"meet", "type", "me", "self", "filter"};
        int blockIndex = 0;
        try {
            boolean blockError = false;
            while (blockIndex < blockNames.length) {
                String blockName = blockNames[blockIndex];
                UserBlock block = user.getBlocksMap().get(blockName);
                if (block != null && block.isChanged()) {
                    Timber.tag("TEST").v("saving " + block + " block...");
                    if (!serverApi.saveProfileBlock(block).success) {
                        Timber.tag("TEST").v("error during block saving...");
                        blockError = true;
                        // The failed block keeps its changed flag. The blocks after it, the main
                        // data, the settings and the status are not sent in this run.
                        break;
                    }
                    block.setChanged(false);
                    if ("self".equals(blockName)) {
                        analyticsTracker.logEvent("myprofile_form_change_about");
                    }
                }
                blockIndex++;
            }
            if (!blockError && user.mainBlockIsChanged) {
                Timber.tag("TEST").v("saving MAIN block...");
                if (serverApi.saveMainProfileData().success) {
                    user.mainBlockIsChanged = false;
                } else {
                    blockError = true;
                }
            }
            if (!blockError && user.settingsBlockIsChanged) {
                Timber.tag("TEST").v("saving SETTINGS block...");
                if (serverApi.saveProfileSettings().success) {
                    user.settingsBlockIsChanged = false;
                } else {
                    blockError = true;
                }
            }
            // The status is sent on every run that gets this far, whether or not it changed.
            if (!blockError) {
                Timber.tag("TEST").v("saving STATUS");
                if (!serverApi.setStatus(user.status).success) {
                    blockError = true;
                }
            }
            if (!blockError) {
                // Only a fully successful run clears forceSync and stamps the time. After a
                // failure, each 10 s poll tick therefore queues another attempt.
                markSynced(false);
                serverApi.notifyUserChanged();
            }
        } catch (Exception e) {
            // Any exception is logged, including one caused by a null current user. syncing is
            // still cleared below, so later syncs are not blocked.
            Timber.e(e);
        }
        syncing = false;
    }

    /**
     * Callers ask for a push on the next poll tick or flush by passing true here. The timestamp is
     * set either way.
     */
    public void markSynced(boolean force) {
        forceSync = force;
        lastSyncTime = System.currentTimeMillis();
    }

    /**
     * Existing timers are reused, and start() runs each countdown again from its full length. The
     * current user must not be null.
     */
    public void startTimers() {
        if (pollTimer == null) {
            pollTimer = createPollTimer();
        }
        pollTimer.start();
        User user = serverApi.getCurrentUser();
        // The email timer needs an empty email and the popup preference set. Config flag 1 must be
        // enabled when days since registration is 0, or flag 2 on any later day.
        if (TextUtils.isEmpty(user.email) && appPreferences.isGetEmailPopupUsed() && ((appPreferences.getDaysSinceRegistration() == 0 && remoteConfigManager.isGetEmailPopupEnabled(1)) || (appPreferences.getDaysSinceRegistration() > 0 && remoteConfigManager.isGetEmailPopupEnabled(2)))) {
            if (autoBonusTimer == null) {
                autoBonusTimer = createAutoBonusTimer();
            }
            autoBonusTimer.start();
        }
        int lastActiveDay = serverApi.getCurrentUser().lastActiveBonusDay;
        // The who-liked-you timer needs a user who is not a star and has sexId 1, the preference
        // set, and the remote promo flag on.
        if (!user.isStar && user.sexId == 1 && appPreferences.isWhoLikedYouUsed() && remoteConfigManager.isWhoLikedYouPromoEnabled()) {
            if (bonusTimer == null) {
                bonusTimer = createBonusTimer();
            }
            bonusTimer.start();
        }
        if (appPreferences.isMeetingsPromoUsed() && remoteConfigManager.isMeetingsSectionEnabled()) {
            if (onlineTimer == null) {
                onlineTimer = createOnlineTimer();
            }
            onlineTimer.start();
        }
    }

    /**
     * Cancels and drops every timer, so the next startTimers builds new ones.
     */
    public void stopTimers() {
        CountDownTimer countDownTimer = pollTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            pollTimer = null;
        }
        CountDownTimer countDownTimer2 = autoBonusTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            autoBonusTimer = null;
        }
        CountDownTimer countDownTimer3 = bonusTimer;
        if (countDownTimer3 != null) {
            countDownTimer3.cancel();
            bonusTimer = null;
        }
        CountDownTimer countDownTimer4 = onlineTimer;
        if (countDownTimer4 != null) {
            countDownTimer4.cancel();
            onlineTimer = null;
        }
    }

    public void syncAsync() {
        executor.execute(() -> flushAsync());
    }

    public void syncThen(Runnable runnable) {
        executor.execute(() -> flushThen(runnable));
    }

    public boolean hasPhotos(User user) {
        return !new ArrayList<>(user.mainAlbum.photos).isEmpty();
    }

    /**
     * Returns false when there is no current user or its avatarURL is null or empty.
     */
    public boolean hasAvatar() {
        AbstractUser currentUser = serverApi.getCurrentUser();
        return currentUser != null && !TextUtils.isEmpty(currentUser.avatarURL);
    }

    /**
     * Compares the code's decimal text with each osCodes entry; for example, 5 matches an entry
     * "5" but not "05".
     */
    public boolean isSocialProvider(int providerCode) {
        String providerText = String.valueOf(providerCode);
        int index = 0;
        while (index < LoginSocialAuthorizationActivity.osCodes.length) {
            if (providerText.equals(LoginSocialAuthorizationActivity.osCodes[index])) {
                return true;
            }
            index++;
        }
        return false;
    }

    /**
     * Deletes every row of each listed model table through ActiveAndroid.
     */
    public void clearLocalData() {
        new Delete().from(User.class).execute();
        new Delete().from(OtherUser.class).execute();
        new Delete().from(Photo.class).execute();
        new Delete().from(Album.class).execute();
        new Delete().from(UserBlock.class).execute();
        new Delete().from(UserBlockAttr.class).execute();
        new Delete().from(ChatMessage.class).execute();
        new Delete().from(LanraVo.class).execute();
        new Delete().from(LanraVoMessage.class).execute();
        new Delete().from(StickerSet.class).execute();
    }

    public void resetFlags() {
        appPreferences.setPushStackData(1, 1);
        appPreferences.setPushStackData(2, 1);
        appPreferences.setPushStackData(3, 1);
        appPreferences.setPushStackData(4, 1);
        appPreferences.setPushStackData(5, 1);
    }

    /**
     * pendingLogout acts as the guard. It is set before the task runs and cleared in launchLogin,
     * or in logout when the activity is null, so repeat calls until then are ignored.
     */
    public void logoutOnce(Activity activity, View logoutView) {
        if (pendingLogout == null) {
            prepareLogout(activity, logoutView);
            executor.execute(pendingLogout);
        }
    }

    /**
     * A null user gets the generic placeholder. Otherwise sexId 1 picks one big placeholder, and
     * any other value picks the other.
     */
    public int getAvatarPlaceholder(AbstractUser abstractUser) {
        if (abstractUser == null) {
            return R.drawable.no_avatar;
        }
        if (abstractUser.sexId == 1) {
            return R.drawable.no_avatar_male_big;
        }
        return R.drawable.no_avatar_female_big;
    }

    /**
     * Returns a string resource id, or 0 when there is no user or the last visit was more than 30
     * days ago.
     */
    public int getOnlineStatusText(OtherUser otherUser) {
        if (otherUser == null) {
            return 0;
        }
        if (otherUser.lastvisit == 0L) {
            return R.string.str_chat_action_bar_online;
        }
        // Days since the last visit
        int visitDelta = (int) Math.floor(System.currentTimeMillis() / 1000.0F / 60.0F / 60.0F / 24.0F
                - otherUser.lastvisit / 60.0 / 60.0 / 24.0);
        Log.v("TEST", "visitDelta:" + visitDelta);
        // The current time is in epoch milliseconds and lastvisit is taken as epoch seconds; both
        // are turned into days before flooring. A visit 5.3 days ago gives 5, frequently online,
        // and one 40 days ago gives 40, which is past 30, so 0. A lastvisit later than now gives a
        // negative value and counts as recently online.
        if (visitDelta <= 3) {
            return R.string.str_online_status_recently_online;
        }
        if (visitDelta <= 7) {
            return R.string.str_online_status_frequently_online;
        }
        return visitDelta <= 30 ? R.string.str_online_status_rarely_online : 0;
    }

    /**
     * Takes the socialNames entry at the index of the matching osCodes entry, lowercases it and
     * appends _id. If that lookup throws, the later entries are still checked. With no match, the
     * key is device_id when isDeviceIdAuth is true, and email otherwise.
     */
    public String getSocialIdKey(int type) {
        String targetType = String.valueOf(type);
        for (int index = 0; index < LoginSocialAuthorizationActivity.osCodes.length; index++) {
            if (targetType.equals(LoginSocialAuthorizationActivity.osCodes[index])) {
                try {
                    return LoginSocialAuthorizationActivity.socialNames[index].toLowerCase() + "_id";
                } catch (Exception e) {
                }
            }
        }
        return appPreferences.isDeviceIdAuth().booleanValue() ? "device_id" : "email";
    }

    /**
     * Returns the title resource at the index of the matching osCodes entry. If no entry matches
     * or the lookup throws, it returns str_not_set_value.
     */
    public int getSocialErrorText(int type) {
        String providerName = String.valueOf(type);
        for (int i = 0; i < LoginSocialAuthorizationActivity.osCodes.length; i++) {
            if (providerName.equals(LoginSocialAuthorizationActivity.osCodes[i])) {
                try {
                    return LoginSocialAuthorizationActivity.socialTitleResIds[i];
                } catch (Exception e) {
                }
            }
        }
        return R.string.str_not_set_value;
    }

    public int getOnlineStatusRes(OtherUser otherUser) {
        return getOnlineStatusText(otherUser);
    }

    public boolean isAvatarAvailable() {
        return hasAvatar();
    }

    public boolean isPhotoUploaded() {
        return hasAvatar();
    }

    public void refreshUser(Runnable runnable) {
        syncThen(runnable);
    }

    public void runWhenReady(Runnable runnable) {
        syncThen(runnable);
    }

    public String getAuthTypeName(int type) {
        return getSocialIdKey(type);
    }

    public void setNavigatingBack(boolean navigatingBack) {
        this.navigatingBack = navigatingBack;
    }

    /**
     * Only stops the timers; session data and pendingLogout are left untouched.
     */
    public void reset() {
        stopTimers();
    }

    public void restartApp(Activity activity, View rootView) {
        logoutOnce(activity, rootView);
    }
}
