/*
 * Wraps the fragment's context with FragmentComponentManager and runs Hilt field injection once
 * when the fragment attaches. Both onAttach overloads build the wrapper lazily and then call
 * inject, which the injected flag limits to a single run. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so lookups and inflated views resolve against the fragment's component.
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

abstract class HiltBaseFragment extends BaseFragment {
  private ContextWrapper componentContext;
  private boolean contextFixDisabled = false;
  private boolean injected = false;

  /**
   * Builds the wrapper only on first use and reads the getContext fix flag from the same base
   * context, so later calls reuse both.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VipChatFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<RalraRioPremiumFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the fix flag is disabled, in which case the wrapper
    // from ensureContextWrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach must target the activity the cached wrapper was built for, because the
    // wrapper and the injected fields would otherwise stay tied to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
