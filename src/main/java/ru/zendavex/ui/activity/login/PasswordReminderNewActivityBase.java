/*
 * Hooks PasswordReminderNewActivity's field injection to the moment its Context becomes available,
 * using the generated component. The injected flag stops a second injection of the same instance.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.PasswordReminderNewInjector;
import ru.zendavex.ui.activity.BaseActivity;

abstract class PasswordReminderNewActivityBase extends BaseActivity {
  private boolean injected = false;

  /**
   * Adding the listener here means it is called during onCreate, before subclass code reads fields
   * such as pushTokenManager.
   */
  PasswordReminderNewActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PasswordReminderNewActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // Repeated calls return early because the flag is set before injecting.
    if (!injected) {
      injected = true;
      ((PasswordReminderNewInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<PasswordReminderNewActivity>unsafeCast(this));
    }
  }
}
