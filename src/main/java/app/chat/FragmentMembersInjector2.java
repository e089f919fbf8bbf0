/*
 * Static setters that each assign one injected dependency to its field on a MessagesFragment;
 * nothing is checked, so a null argument is stored as is.
 */
package app.chat;

import app.api.ServerApi;
import app.users.actions.UserActionManager;
import analytics.AnalyticsTracker;
import app.navigation.FragmentNavigator;

/**
 * Abstract with no instance members here, so callers use these methods statically and pass the
 * fragment in.
 */
public abstract class FragmentMembersInjector2 implements dagger.MembersInjector<MessagesFragment> {

    public static void injectSessionManager(MessagesFragment fragment, ServerApi sessionManager) {
        fragment.sessionManager = sessionManager;
    }

    public static void injectScreenFactory(MessagesFragment fragment, app.util.ScreenFactory screenFactory) {
        fragment.screenFactory = screenFactory;
    }

    public static void injectAnalytics(MessagesFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectUserActions(MessagesFragment fragment, UserActionManager userActions) {
        fragment.userActions = userActions;
    }

    public static void injectDispatcher(MessagesFragment fragment, app.di.TaskExecutor dispatcher) {
        fragment.dispatcher = dispatcher;
    }

    public static void injectNavigator(MessagesFragment fragment, FragmentNavigator navigator) {
        fragment.navigator = navigator;
    }
}
