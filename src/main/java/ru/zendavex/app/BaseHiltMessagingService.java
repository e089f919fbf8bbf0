/*
 * Base Firebase messaging service that injects FCMMessagingService's fields through Hilt at the
 * start of onCreate. Its service component manager is created lazily under double-checked locking.
 * That manager backs generatedComponent, whose result is cast to the FCM entry point for
 * injection.
 */
package ru.zendavex.app;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.di.FCMMessagingServiceEntryPoint;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable factory that componentManager calls at most once per instance.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectService() {
    if (!injected) {
      // The flag is set before injecting, so an inject that throws is not attempted again.
      injected = true;
      ((FCMMessagingServiceEntryPoint) generatedComponent()).inject((FCMMessagingService) UnsafeCasts.unsafeCast(this));
    }
  }

  // Members are injected before the service itself is created.
  @Override
  public void onCreate() {
    injectService();
    super.onCreate();
  }
}
