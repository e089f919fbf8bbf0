package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.PasswordReminderNextInjector;

import ru.zendavex.ui.activity.BaseActivity;

/**
 * Hilt injection base for {@link PasswordReminderNextActivity}.
 */
abstract class PasswordReminderNextActivityBase extends BaseActivity {
  /**
   * Guards injectMembers() so the component injects this activity at most once, however many times it is
   * reached.
   */
  private boolean injected = false;

  PasswordReminderNextActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to the context-available callback, which ComponentActivity fires
    // before onCreate, so injected fields are set by the time onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set before injecting, so a re-entrant call returns without injecting twice.
    if (!injected) {
      injected = true;
      ((PasswordReminderNextInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<PasswordReminderNextActivity>unsafeCast(this));
    }
  }
}
