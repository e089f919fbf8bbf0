/*
 * Base for CloudPayPremiumFragment2 that runs Hilt field injection on attach and hands out
 * contexts tied to the fragment component. Either onAttach overload first builds the wrapper once,
 * then calls inject. inject casts the component to HiltFragmentEntryPointB and injects this
 * instance, and the injected flag limits that to once per instance, even when both overloads run.
 * getContext and onGetLayoutInflater return FragmentComponentManager wrappers, so lookups through
 * them resolve in this fragment's component.
 */
package app.paywall2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBaseOne extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private boolean injected;

  /**
   * Runs once per instance, and later calls keep the first wrapper. contextFixDisabled is only
   * ever set here, together with the wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HiltFragmentEntryPointB) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMembers(UnsafeCasts.<CloudPayPremiumFragment2>unsafeCast(this));
    }
  }

  /**
   * While detached, with a null super context, this returns null, unless the flag was read as
   * disabled, in which case the wrapper from the first attach is returned.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
