/*
 * Hilt injection base for onNotifyDeleteReceiver. On the first onReceive it looks up the component
 * from the context and injects executor and preferences. A volatile flag and a lock make
 * concurrent broadcasts inject only once.
 */
package ru.zendavex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.OnNotifyDeleteReceiverEntryPoint;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseNotifyDeleteReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  protected void injectReceiver(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((OnNotifyDeleteReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).inject((onNotifyDeleteReceiver) UnsafeCasts.unsafeCast(this));
          // The flag is set only after inject succeeds, so a failure is retried on the next
          // broadcast.
          injected = true;
        }
      }
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    injectReceiver(context);
  }
}
