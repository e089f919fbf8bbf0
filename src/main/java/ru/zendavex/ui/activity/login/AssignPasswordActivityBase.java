/*
 * Injects the fields of AssignPasswordActivity from the Hilt generated component once the
 * activity's Context becomes available. The constructor registers a listener, the listener calls
 * injectMembers, and the injected flag keeps injection to a single run per instance.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.AssignPasswordInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class AssignPasswordActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before onCreate, where
   * ComponentActivity dispatches context-available callbacks.
   */
  AssignPasswordActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        AssignPasswordActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set before the component is asked to inject, so a repeated call, even one made
    // during injection, returns without injecting again.
    if (!injected) {
      injected = true;
      ((AssignPasswordInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<AssignPasswordActivity>unsafeCast(this));
    }
  }
}
