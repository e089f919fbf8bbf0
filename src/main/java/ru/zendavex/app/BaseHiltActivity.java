/*
 * Base activity that wires AfterPushLauncher into Hilt. A listener registered in the constructor
 * injects members as soon as the activity's context becomes available, which is before the
 * saved-state holder is set up in onCreate. One lazily built component manager serves
 * generatedComponent, injection and the saved-state holder. onCreate fetches that holder and gives
 * it creation extras when needed, and onDestroy clears it. The default ViewModel factory goes
 * through Hilt so Hilt ViewModels can be created.
 */
package ru.zendavex.app;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.AfterPushLauncherEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  BaseHiltActivity() {
    // Registering in the constructor puts the listener in place before the context is ever
    // dispatched, so injection cannot be missed.
    registerContextListener();
  }

  private void registerContextListener(){
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read lets later calls skip the lock, and the inner
    // check stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before inject is called, so a failing inject is not attempted again.
      injected = true;
      ((AfterPushLauncherEntryPoint) generatedComponent()).inject((AfterPushLauncher) UnsafeCasts.unsafeCast(this));
    }
  }

  private void initSavedStateHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // The activity's default creation extras are given only to an invalid holder; a valid holder
    // is left unchanged.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is still null if onCreate never reached initSavedStateHolder, for example when
    // super.onCreate threw.
    if (savedStateHandleHolder != null){
      savedStateHandleHolder.clear();
    }
  }
}
