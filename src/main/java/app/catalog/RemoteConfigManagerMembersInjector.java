/*
 * Fills the three injected RemoteConfigManager fields by direct assignment after construction. The
 * executor must be set before a fetch completes, and the handler holder and toast presenter before
 * logParameter shows debug toasts.
 */
package app.catalog;

import app.di.TaskExecutor;

import dagger.MembersInjector;

import app.util.MainHandlerHolder;

import app.push.ToastPresenter;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public abstract class RemoteConfigManagerMembersInjector implements MembersInjector<RemoteConfigManager> {
  public static void injectExecutor(RemoteConfigManager instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectMainHandlerHolder(RemoteConfigManager instance, MainHandlerHolder mainHandlerHolder) {
    instance.mainHandlerHolder = mainHandlerHolder;
  }

  public static void injectToastPresenter(RemoteConfigManager instance, ToastPresenter toastPresenter) {
    instance.toastPresenter = toastPresenter;
  }
}
