/*
 * Setters for onNotifyDeleteReceiver's two injected fields; each writes its field directly, so
 * those fields must stay non-private.
 */
package ru.zendavex.app;

import dagger.MembersInjector;

import app.catalog.AppPreferences;
import app.di.TaskExecutor;

public abstract class NotifyDeleteReceiverMembersInjector implements MembersInjector {
  public static void injectTaskExecutor(onNotifyDeleteReceiver instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(onNotifyDeleteReceiver instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
