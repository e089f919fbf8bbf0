/*
 * RestoreProfileActivity gets its fields through this class. A listener added in the constructor
 * calls injectMembers when a context is available. That call injects once via
 * RestoreProfileActivityEntryPoint instead of the parent's entry point.
 */
package ru.zendavex.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injection.RestoreProfileActivityEntryPoint;

abstract class RestoreProfileInjector extends BaseActivity {
  RestoreProfileInjector() {
    super();
    registerInjectionListener();
  }
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  private boolean injected = false;

  @Override
  protected void injectMembers() {
    if (!injected) {
      // Set before the inject call, so the call from the second registered listener returns
      // without injecting again.
      injected = true;
      ((RestoreProfileActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<RestoreProfileInjector>unsafeCast(this)).generatedComponent()).inject(((RestoreProfileActivity) UnsafeCasts.<RestoreProfileInjector>unsafeCast(this)));
    }
  }
}
