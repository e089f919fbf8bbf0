/*
 * Injects LoginMainActivity's fields from the generated component through a context-available
 * listener added at construction. A private flag limits injection to one run per activity
 * instance.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.LoginMainInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class LoginMainActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Registration happens at construction so the fields are ready when onCreate reaches subclass
   * code.
   */
  LoginMainActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        LoginMainActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // Calls after the first one skip the component lookup entirely.
    if (!injected) {
      injected = true;
      ((LoginMainInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LoginMainActivity>unsafeCast(this));
    }
  }
}
