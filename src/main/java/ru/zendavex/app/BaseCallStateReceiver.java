/*
 * Injects this receiver's dependencies through Hilt on its first broadcast, using a volatile flag
 * and double-checked locking so injection runs once per instance even if broadcasts arrive
 * together. Subclasses must call super.onReceive before using injected fields.
 */
package ru.zendavex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.CallStateReceiverEntryPoint;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseCallStateReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  protected void injectReceiver(Context context) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((CallStateReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).inject((CallStateReceiver) UnsafeCasts.unsafeCast(this));
          // The flag is set only after inject returns, so if inject throws, the next broadcast
          // tries again.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectReceiver(context);
  }
}
