/*
 * Runs member injection for LoginCreateUserLocationActivity as soon as its Context is available.
 * The constructor registers the listener, which calls injectMembers, and the injected flag stops
 * any repeat call from injecting a second time.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.LoginCreateUserLocationInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class LoginCreateUserLocationActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * The listener has to exist before onCreate, since that is where the context-available callbacks
   * are dispatched.
   */
  LoginCreateUserLocationActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        LoginCreateUserLocationActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set first, so even a nested call made while the component is injecting leaves
    // the fields alone.
    if (!injected) {
      injected = true;
      ((LoginCreateUserLocationInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LoginCreateUserLocationActivity>unsafeCast(this));
    }
  }
}
