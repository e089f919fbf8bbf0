/*
 * Adds a context-available listener in the constructor that asks the generated component to inject
 * PasswordReminderMainActivity, guarded so it runs once.
 */
package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.PasswordReminderMainInjector;
import ru.zendavex.ui.activity.BaseActivity;

/**
 * Base for PasswordReminderMainActivity. Members such as sessionCookieManager are injected when the context
 * becomes available, before the subclass's onCreate body uses them.
 */
abstract class PasswordReminderMainActivityBase extends BaseActivity {
  /**
   * Starts false for each new activity instance, so a recreated activity is injected again.
   */
  private boolean injected = false;

  PasswordReminderMainActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        PasswordReminderMainActivityBase.this.injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag flips before the component call, so any further call returns immediately.
      injected = true;
      ((PasswordReminderMainInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<PasswordReminderMainActivity>unsafeCast(this));
    }
  }
}
