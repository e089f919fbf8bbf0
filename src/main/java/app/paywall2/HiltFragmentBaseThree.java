/*
 * Base for PaywallFragment, a ViewBindingFragment, that injects its fields through Hilt when
 * attached and supplies contexts bound to the fragment component. onAttach builds the context
 * wrapper once and then calls inject, which casts the component to PaywallFragmentInjector and
 * calls injectPaywallFragment with this instance. The injected flag keeps injection to a single
 * run even when both onAttach overloads fire. Views inflated through onGetLayoutInflater see a
 * wrapper tied to this fragment.
 */
package app.paywall2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.base.fragment.ViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBaseThree<B extends ViewBinding> extends ViewBindingFragment<B> {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  private boolean injected;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a reentrant inject during injection does
      // nothing.
      injected = true;
      ((PaywallFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPaywallFragment(UnsafeCasts.<PaywallFragment>unsafeCast(this));
    }
  }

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

  /**
   * Fails with the given message if a second attach comes from a different activity than the one
   * the existing wrapper was built for. A first attach, with a null wrapper, always passes.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
