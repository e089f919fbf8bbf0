/*
 * Static setters that write each UserActionManager collaborator into its field, one setter per
 * dependency. Each does a plain assignment, so the setters can be called in any order.
 */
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
 * its public methods.
 */
public abstract class UserActionManagerInjector implements MembersInjector<UserActionManager> {
  public static void setApi(UserActionManager instance, ServerApi api) {
    instance.api = api;
  }

  /**
   * The factory is used only by the background load that refreshBlockedUsers starts.
   */
  public static void setLoaderFactory(UserActionManager instance, SlotFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void setExecutor(UserActionManager instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  /**
   * The handler is used only to post the blocked-user dialog and the delayed profile dialog.
   */
  public static void setHandlerHolder(UserActionManager instance, MainHandlerHolder handlerHolder) {
    instance.handlerHolder = handlerHolder;
  }

  public static void setBackStackNavigator(UserActionManager instance, BackStackNavigator backStackNavigator) {
    instance.backStackNavigator = backStackNavigator;
  }

  /**
   * The target field has package access, which this class reaches because it shares the package.
   */
  public static void setProfileNavigator(UserActionManager instance, ProfileNavigator profileNavigator) {
    instance.profileNavigator = profileNavigator;
  }

  public static void setFragmentNavigator(UserActionManager instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  /**
   * The notifier is used only when a delete request fails.
   */
  public static void setNotifier(UserActionManager instance, ToastPresenter notifier) {
    instance.notifier = notifier;
  }
}
