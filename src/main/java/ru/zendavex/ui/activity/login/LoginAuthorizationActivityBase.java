/*
 * Fills LoginAuthorizationActivity's injected fields from the generated Hilt component. A
 * context-available listener is registered in the constructor, and the injected flag lets
 * injection happen only once per instance.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.LoginAuthorizationInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class LoginAuthorizationActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * The listener must be added here because ComponentActivity runs context-available listeners
   * during onCreate, before subclass code after super.onCreate.
   */
  LoginAuthorizationActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        LoginAuthorizationActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // A second call finds the flag already set and returns without touching the component.
    if (!injected) {
      injected = true;
      ((LoginAuthorizationInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LoginAuthorizationActivity>unsafeCast(this));
    }
  }
}
