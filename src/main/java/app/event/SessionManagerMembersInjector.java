/*
 * Static setters for the @Inject fields of SessionManager. SessionManagerFactory.create() returns
 * an instance with every one of these fields null, so each field a method dereferences must be set
 * before that method runs. Most paths use serverApi, executor, mainHandlerHolder and
 * appPreferences. Logout also needs context, analyticsTracker, tokenManager, appUtils,
 * blockManager, bottomNavigationController and backStackNavigator, and the timers need
 * fragmentNavigator and remoteConfigManager.
 */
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
 * Dagger field injection. Each method assigns one field.
 */
public abstract class SessionManagerMembersInjector implements MembersInjector {
    /**
     * serverApi is also the source of the current user that syncBlocks and startTimers read.
     */
    public static void injectServerApi(SessionManager sessionManager, ServerApi serverApi) {
        sessionManager.serverApi = serverApi;
    }

    public static void injectScreenFactory(SessionManager sessionManager, ScreenFactory screenFactory) {
        sessionManager.screenFactory = screenFactory;
    }

    public static void injectAnalyticsTracker(SessionManager sessionManager, AnalyticsTracker analyticsTracker) {
        sessionManager.analyticsTracker = analyticsTracker;
    }

    public static void injectBottomNavigationController(SessionManager sessionManager, BottomNavigationController bottomNavigationController) {
        sessionManager.bottomNavigationController = bottomNavigationController;
    }

    public static void injectAppUtils(SessionManager sessionManager, AppUtils appUtils) {
        sessionManager.appUtils = appUtils;
    }

    /**
     * The context field is package-private, so only code in app.event, like this setter, can
     * assign it.
     */
    public static void injectContext(SessionManager sessionManager, Context context) {
        sessionManager.context = context;
    }

    /**
     * The executor runs every sync and the logout cleanup, so SessionManager must not be used
     * before it is set.
     */
    public static void injectExecutor(SessionManager sessionManager, TaskExecutor taskExecutor) {
        sessionManager.executor = taskExecutor;
    }

    /**
     * The token manager supplies the push token sent with the server logout.
     */
    public static void injectTokenManager(SessionManager sessionManager, PushTokenManager pushTokenManager) {
        sessionManager.tokenManager = pushTokenManager;
    }

    public static void injectRemoteConfigManager(SessionManager sessionManager, RemoteConfigManager remoteConfigManager) {
        sessionManager.remoteConfigManager = remoteConfigManager;
    }

    /**
     * Its handler is where the logout fade, the login launch and the syncThen callbacks are
     * posted.
     */
    public static void injectMainHandlerHolder(SessionManager sessionManager, MainHandlerHolder mainHandlerHolder) {
        sessionManager.mainHandlerHolder = mainHandlerHolder;
    }

    public static void injectBackStackNavigator(SessionManager sessionManager, BackStackNavigator backStackNavigator) {
        sessionManager.backStackNavigator = backStackNavigator;
    }

    public static void injectFragmentNavigator(SessionManager sessionManager, FragmentNavigator fragmentNavigator) {
        sessionManager.fragmentNavigator = fragmentNavigator;
    }

    public static void injectBlockManager(SessionManager sessionManager, BlockManager blockManager) {
        sessionManager.blockManager = blockManager;
    }

    public static void injectAppPreferences(SessionManager sessionManager, AppPreferences appPreferences) {
        sessionManager.appPreferences = appPreferences;
    }
}
