package ru.zendavex.ui.activity.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injector.RestorePasswordInjector;

import ru.zendavex.ui.activity.BaseActivity;

/**
 * Hilt injection base for {@link RestorePasswordActivity}.
 */
abstract class RestorePasswordActivityBase extends BaseActivity {
  /**
   * Guards injectMembers() so the component injects this activity at most once, however many times it is
   * reached.
   */
  private boolean injected = false;

  RestorePasswordActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to the context-available callback, which ComponentActivity fires
    // before onCreate, so injected fields are ready there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    // The flag is set first, so any repeat call is a no-op.
    if (!injected) {
      injected = true;
      ((RestorePasswordInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<RestorePasswordActivity>unsafeCast(this));
    }
  }
}
