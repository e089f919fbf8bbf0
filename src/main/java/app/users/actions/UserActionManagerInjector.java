package app.users.actions;

import app.di.TaskExecutor;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.push.ToastPresenter;

import app.event.BackStackNavigator;

import app.event.ProfileNavigator;

import app.factory2.SlotFactory;

import app.util.MainHandlerHolder;

import app.navigation.FragmentNavigator;

/**
 * UserActionManager uses these fields without null checks, so every setter must run before any of
 * its public methods. Names follow the fields, not their types.
 */
public abstract class UserActionManagerInjector implements MembersInjector<UserActionManager> {
  public static void setUserStore(UserActionManager instance, ServerApi userStore) {
    instance.userStore = userStore;
  }

  public static void setEventLogger(UserActionManager instance, SlotFactory eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void setDialogs(UserActionManager instance, TaskExecutor dialogs) {
    instance.dialogs = dialogs;
  }

  public static void setHandlerHolder(UserActionManager instance, MainHandlerHolder handlerHolder) {
    instance.handlerHolder = handlerHolder;
  }

  public static void setApiClient(UserActionManager instance, BackStackNavigator apiClient) {
    instance.apiClient = apiClient;
  }

  public static void setUserRepository(UserActionManager instance, ProfileNavigator userRepository) {
    instance.userRepository = userRepository;
  }

  public static void setSessionStore(UserActionManager instance, FragmentNavigator sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setNotifier(UserActionManager instance, ToastPresenter notifier) {
    instance.notifier = notifier;
  }
}
