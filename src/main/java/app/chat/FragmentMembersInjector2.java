package app.chat;

import app.api.ServerApi;
import app.users.actions.UserActionManager;
import analytics.AnalyticsTracker;
import app.navigation.FragmentNavigator;

/**
 * Static setters for MessagesFragment's injected fields. Each one writes exactly one field as
 * given, with no null check.
 */
public abstract class FragmentMembersInjector2 implements dagger.MembersInjector<MessagesFragment> {

    public static void injectSettings(MessagesFragment fragment, ServerApi settings) {
        fragment.sessionManager = settings;
    }

    public static void injectCache(MessagesFragment fragment, app.util.ScreenFactory photoCache) {
        fragment.myProfileFactory = photoCache;
    }

    public static void injectBus(MessagesFragment fragment, AnalyticsTracker eventBus) {
        fragment.analytics = eventBus;
    }

    public static void injectSource(MessagesFragment fragment, UserActionManager messagesSource) {
        fragment.messageRepository = messagesSource;
    }

    public static void injectUserActions(MessagesFragment fragment, app.di.TaskExecutor userActions) {
        fragment.dispatcher = userActions;
    }

    public static void injectRepository(MessagesFragment fragment, FragmentNavigator navigationRepository) {
        fragment.navigator = navigationRepository;
    }
}
