/*
 * Base application that builds the app-wide Hilt component on first request and injects
 * LPApplication's fields once, at the start of onCreate. The supplier builds the component through
 * AppInjectors, with an ApplicationContextModule bound to this instance.
 * ApplicationComponentManager keeps the result, so generatedComponent and injection share one
 * component.
 */
package ru.zendavex.app;

import android.app.Application;

import app.di.LPApplicationEntryPoint;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The manager is created along with the instance, but the supplier runs only when a component is
   * first requested.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return AppInjectors.builder()
              .applicationContextModule(new ApplicationContextModule(BaseHiltApplication.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // Members are injected before the application itself is created.
  @Override
  public void onCreate() {
    injectApplication();
    super.onCreate();
  }

  private boolean injected = false;

  protected void injectApplication() {
    if (!injected) {
      injected = true;
      ((LPApplicationEntryPoint) generatedComponent()).inject((LPApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
