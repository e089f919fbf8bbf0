/*
 * Hilt base for a view-binding fragment. On attach it wraps the host context in a
 * fragment-component context wrapper and injects a BlockChatFragment's members through
 * BlockChatFragmentInjector. The wrapper and its fix flag are built once and then reused, and
 * getContext hands out that cached wrapper. Each inflater is instead cloned onto a fresh wrapper.
 * Both onAttach overloads build the wrapper before injecting, and a flag limits injection to a
 * single run.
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

abstract class HiltBlockChatFragmentBase<B extends ViewBinding> extends ViewBindingFragment<B> {
  private ContextWrapper contextWrapper;

  /**
   * Read only when the wrapper is first built, so until then it stays false and getContext returns
   * null while detached.
   */
  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  /**
   * Creates the Hilt context wrapper once, on first use.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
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
      // Set before the injection call, so a later onAttach, or an exception thrown during
      // injection, never causes a second attempt.
      injected = true;
      ((BlockChatFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BlockChatFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null while detached unless the getContext fix is disabled.
   */
  @Override
  public Context getContext() {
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
    // Captured before ensureContextWrapper so the check compares the wrapper from an earlier
    // attach; on a first attach it is null and the check passes.
    ContextWrapper wrapperContext = contextWrapper;
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
