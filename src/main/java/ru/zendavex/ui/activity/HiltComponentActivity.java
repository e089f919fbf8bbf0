/*
 * Root of the activity hierarchy that wires Hilt in by hand. Its constructor registers a listener
 * that calls injectMembers once a context is available, and a lazily built
 * ActivityComponentManager supplies the component used for injection. A SavedStateHandleHolder is
 * prepared in onCreate and cleared in onDestroy. Subclasses override injectMembers to inject
 * through their own entry point.
 */
package ru.zendavex.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.injection.ActivityEntryPoint;

abstract class HiltComponentActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  HiltComponentActivity() {
    super();
    registerInjectionListener();
  }
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }



  /**
   * volatile together with the lock below gives double-checked locking, so only one manager is
   * created even if two threads ask at once.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply a different manager; componentManager calls it at most once
   * per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHolder(){
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
    // extras it already has.
    if(savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // Wraps the superclass factory with Hilt's activity factory so that Hilt view models can be
    // created, with the superclass factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  protected void injectMembers() {
    // The flag makes repeated listener calls harmless; subclasses that override this method keep
    // their own flag and do not call this version.
    if (!injected) {
      injected = true;
      ((ActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<BaseActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the listener has already performed injection.
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy(){
    super.onDestroy();
    // Null if onCreate never got as far as initSavedStateHolder, so there is nothing to clear.
    if(savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
