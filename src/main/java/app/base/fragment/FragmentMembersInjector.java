/*
 * Writes each of six dependencies into the matching public field of a DevMenuFragment: the server
 * API, the screen factory, the background executor, the log controller, the profile navigator and
 * the preferences. Each setter is a plain assignment with no checks, so a null argument is stored
 * as is, and calling a setter again replaces the earlier value.
 */
package app.base.fragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import app.api.ServerApi;
import app.catalog.AppPreferences;
import app.di.TaskExecutor;
import app.event.ProfileNavigator;
import app.logs.LogController;
import app.util.ScreenFactory;

/**
 * Static setters for the injected fields of DevMenuFragment. The signature annotation on each one
 * names the field it sets.
 */
public abstract class FragmentMembersInjector implements MembersInjector<DevMenuFragment> {
  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.serverApi")
  public static void injectServerApi(DevMenuFragment instance, ServerApi serverApi) {
    instance.serverApi = serverApi;
  }

  /**
   * The field name differs from its type: loginIntentFactory holds a ScreenFactory. The annotation
   * string has to name the field, not the type.
   */
  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.loginIntentFactory")
  public static void injectLoginIntentFactory(DevMenuFragment instance, ScreenFactory loginIntentFactory) {
    instance.loginIntentFactory = loginIntentFactory;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.backgroundExecutor")
  public static void injectBackgroundExecutor(DevMenuFragment instance,
      TaskExecutor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.debugToggler")
  public static void injectDebugToggler(DevMenuFragment instance, LogController debugToggler) {
    instance.debugToggler = debugToggler;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.navigator")
  public static void injectNavigator(DevMenuFragment instance, ProfileNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.appPreferences")
  public static void injectAppPreferences(DevMenuFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
