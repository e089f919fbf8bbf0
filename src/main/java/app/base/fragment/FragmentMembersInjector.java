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
 * Static setters for the injected fields of DevMenuFragment. The method names do not match the
 * fields; the signature annotation on each one names the field it actually sets.
 */
public abstract class FragmentMembersInjector implements MembersInjector<DevMenuFragment> {
  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.userRepository5")
  public static void injectPhotoRepository(DevMenuFragment instance, ServerApi userRepository5) {
    instance.userRepository5 = userRepository5;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.loginIntentFactory")
  public static void injectUserStore(DevMenuFragment instance, ScreenFactory loginIntentFactory) {
    instance.loginIntentFactory = loginIntentFactory;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.backgroundExecutor")
  public static void injectTaskRunner(DevMenuFragment instance,
      TaskExecutor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.debugToggler")
  public static void injectSettingsStore(DevMenuFragment instance, LogController debugToggler) {
    instance.debugToggler = debugToggler;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.navigator")
  public static void injectMessageCache(DevMenuFragment instance, ProfileNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("app.base.fragment.DevMenuFragment.preferences2")
  public static void injectNetworkClient(DevMenuFragment instance, AppPreferences preferences2) {
    instance.preferences2 = preferences2;
  }
}
