/*
 * Injection base for EnableNotificationsV2Activity. The constructor registers a context-available
 * listener. The overridden injectMembers then injects the activity once through
 * EnableNotificationsV2EntryPoint, in place of the parent's ActivityEntryPoint call.
 */
package ru.zendavex.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injection.EnableNotificationsV2EntryPoint;

abstract class EnableNotificationsV2Injector extends BaseActivity {
  EnableNotificationsV2Injector() {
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
      // The checked cast means any subclass other than EnableNotificationsV2Activity fails here
      // with a ClassCastException.
      injected = true;
      ((EnableNotificationsV2EntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<EnableNotificationsV2Injector>unsafeCast(this)).generatedComponent()).inject(((EnableNotificationsV2Activity) UnsafeCasts.<EnableNotificationsV2Injector>unsafeCast(this)));
    }
  }
}
