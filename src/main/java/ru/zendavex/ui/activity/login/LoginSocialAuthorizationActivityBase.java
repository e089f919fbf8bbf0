/*
 * Supplies LoginSocialAuthorizationActivity's fields from the Hilt generated component when the
 * activity Context becomes available. The constructor adds the listener, the listener calls
 * injectMembers, and the injected flag keeps injection to one run.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.LoginSocialAuthorizationInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class LoginSocialAuthorizationActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Context-available listeners run from ComponentActivity.onCreate, so adding the listener here
   * lets it fire before the subclass body.
   */
  LoginSocialAuthorizationActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        LoginSocialAuthorizationActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set before injecting, so re-entrant or repeated calls return early.
    if (!injected) {
      injected = true;
      ((LoginSocialAuthorizationInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LoginSocialAuthorizationActivity>unsafeCast(this));
    }
  }
}
