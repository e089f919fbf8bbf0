package app.event;

import android.content.Context;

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

import dagger.MembersInjector;

/**
 * Dagger field injection. Each method assigns one field. The method names do not always match the
 * field they set, so go by the assignment.
 */
public abstract class SessionManagerMembersInjector implements MembersInjector {
    public static void injectUserRepository(SessionManager sessionManager, ServerApi serverApi) {
        sessionManager.userRepository = serverApi;
    }

    public static void injectLocalCache(SessionManager sessionManager, ScreenFactory screenFactory) {
        sessionManager.localCache = screenFactory;
    }

    /**
     * The field named serverApi holds the AnalyticsTracker, not ServerApi.
     */
    public static void injectServerApi(SessionManager sessionManager, AnalyticsTracker analyticsTracker) {
        sessionManager.serverApi = analyticsTracker;
    }

    public static void injectProfileStore(SessionManager sessionManager, BottomNavigationController bottomNavigationController) {
        sessionManager.profileStore = bottomNavigationController;
    }

    public static void injectPreferences(SessionManager sessionManager, AppUtils appUtils) {
        sessionManager.preferences = appUtils;
    }

    /**
     * context is package-private, so this injector must stay in the app.event package.
     */
    public static void injectContext(SessionManager sessionManager, Context context) {
        sessionManager.context = context;
    }

    public static void injectExecutor(SessionManager sessionManager, TaskExecutor taskExecutor) {
        sessionManager.executor = taskExecutor;
    }

    public static void injectTokenManager(SessionManager sessionManager, PushTokenManager pushTokenManager) {
        sessionManager.tokenManager = pushTokenManager;
    }

    public static void injectSettingsStore(SessionManager sessionManager, RemoteConfigManager remoteConfigManager) {
        sessionManager.settingsStore = remoteConfigManager;
    }

    /**
     * Sets the helper field, which is the main-thread handler holder.
     */
    public static void injectNotifier(SessionManager sessionManager, MainHandlerHolder mainHandlerHolder) {
        sessionManager.helper = mainHandlerHolder;
    }

    public static void injectCurrentUserProvider(SessionManager sessionManager, BackStackNavigator backStackNavigator) {
        sessionManager.currentUserProvider = backStackNavigator;
    }

    /**
     * Sets the notifier field, not timerPolicy.
     */
    public static void injectTimerPolicy(SessionManager sessionManager, FragmentNavigator fragmentNavigator) {
        sessionManager.notifier = fragmentNavigator;
    }

    public static void injectSessionHelper(SessionManager sessionManager, BlockManager blockManager) {
        sessionManager.sessionHelper = blockManager;
    }

    /**
     * Sets the timerPolicy field, which holds AppPreferences.
     */
    public static void injectStatus(SessionManager sessionManager, AppPreferences appPreferences) {
        sessionManager.timerPolicy = appPreferences;
    }
}
