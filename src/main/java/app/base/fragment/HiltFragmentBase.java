/*
 * Supplies the Hilt plumbing for a fragment: a lazily built component manager, a context wrapper
 * that carries that component, and a one-time injection step. On attach it builds the wrapper
 * first and injects second, so the injected fields are set before any later lifecycle callback.
 * getContext and the layout inflater both hand out wrapped contexts, so code reached through them
 * sees the fragment's component. The default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean contextFixDisabled = false;
  private boolean injected = false;
  /**
   * Volatile, so the unlocked read in componentManager sees a fully built manager from any thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();
  
  /**
   * Builds the wrapper only once. From the same base context, it also records whether getContext
   * should keep returning the wrapper after the fragment loses its context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = 
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Performs field injection once.
   */
  protected void inject() {
    // Both onAttach overloads call inject, and setting the flag first keeps the second call from
    // injecting again.
    if (!injected) {
      injected = true;
      ((BaseFragmentInjector) generatedComponent()).injectFragment(
          UnsafeCasts.<BaseFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag recorded in ensureContextWrapper says the
    // fix is disabled, in which case the earlier wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment was attached before to a different activity, because the cached
    // wrapper still points at the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper)
            == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
