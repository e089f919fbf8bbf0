/*
 * Static setters that store each of FragmentNavigator's six injected dependencies in its matching
 * field. Each is a plain assignment with no checks. The navigator's show methods read these
 * fields, so the setters have to run before any of them is called.
 */
package app.navigation;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.catalog.RemoteConfigManager;
import app.event.BackStackNavigator;
import app.push.ViewUtil;
import app.util.MainHandlerHolder;

/**
 * Abstract, with only static members, so callers invoke the setters directly.
 */
public abstract class FragmentNavigator_MembersInjector implements MembersInjector<FragmentNavigator> {
  public static void injectPaymentManager(FragmentNavigator fragmentNavigator,
      ServerApi paymentManager) {
    fragmentNavigator.paymentManager = paymentManager;
  }

  public static void injectUserSettings(FragmentNavigator fragmentNavigator,
      RemoteConfigManager userSettings) {
    fragmentNavigator.userSettings = userSettings;
  }

  public static void injectMainHandler(FragmentNavigator fragmentNavigator,
      MainHandlerHolder mainHandler) {
    fragmentNavigator.mainHandler = mainHandler;
  }

  public static void injectFragmentStack(FragmentNavigator fragmentNavigator,
      BackStackNavigator fragmentStack) {
    fragmentNavigator.fragmentStack = fragmentStack;
  }

  /**
   * preferences is package-private in FragmentNavigator, so this setter works only because it is
   * in the same package.
   */
  public static void injectPreferences(FragmentNavigator fragmentNavigator,
      AppPreferences preferences) {
    fragmentNavigator.preferences = preferences;
  }

  public static void injectViewUtil(FragmentNavigator fragmentNavigator,
      ViewUtil viewUtil) {
    fragmentNavigator.viewUtil = viewUtil;
  }
}
