/*
 * Base class for a Hilt fragment that wraps its host context in a fragment-component context and
 * injects its members a single time. On attach, ensureContextWrapper lazily builds the wrapper and
 * records the getContext fix flag. inject then casts this to a generated component holder and
 * passes it, as a SecondChancePromoFragment, to the SecondChancePromoEntryPoint. getContext
 * returns the wrapper, and onGetLayoutInflater clones the inflater around another wrapper, so both
 * lookups and inflation go through the component.
 */
package app.paywall2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.fragment.BaseFragment;

abstract class HiltContextFragmentB extends BaseFragment {
  private ContextWrapper componentContextWrapper;

  /**
   * Holds the value read from the host context when the wrapper is built; it stays false until
   * then.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Guards inject, so reattaching the same instance does not inject its members again.
   */
  private boolean injected = false;

  HiltContextFragmentB() {
    super();

    this.fragmentGetContextFixDisabled = false;
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      // Built only on the first call; later attaches reuse this wrapper and its original host
      // context.
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SecondChancePromoEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<SecondChancePromoFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, report none unless the getContext fix is disabled.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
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
    // The inflater is cloned rather than changed, so the parent's inflater is left as it was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContextWrapper;
    // The check passes on the first attach, and on a later attach only when the wrapper's activity
    // is the same object as the new one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
