/*
 * Hilt base for a view-binding fragment that, on attach, wraps the host context in a
 * fragment-component context wrapper and injects a UserProfilePopupFragment through
 * WalletFragmentInjector. The wrapper is built lazily once, together with a flag that changes how
 * getContext behaves after detach. Layout inflaters receive a fresh wrapper on every call.
 * Injection is triggered from both attach callbacks but performed once.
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

import androidx.viewbinding.ViewBinding;

import app.base.fragment.ViewBindingFragment;

abstract class HiltUserProfilePopupFragmentBase<B extends ViewBinding> extends ViewBindingFragment<B> {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  /**
   * Creates the Hilt context wrapper once, on first use.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built only when none exists, so the wrapper from the first attach is reused on every later
      // attach and getContext call.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the fragment's members only once.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WalletFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UserProfilePopupFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null while detached unless the getContext fix is disabled.
   */
  @Override
  public Context getContext() {
    // super.getContext() is null while detached; with the fix enabled the method returns null then
    // rather than the stale wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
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

  /**
   * Inflates views with the Hilt context wrapper.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Fails if the fragment is reattached to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // A repeat call does nothing here, because the injected flag was already set by the first
    // attach.
    inject();
  }
}
