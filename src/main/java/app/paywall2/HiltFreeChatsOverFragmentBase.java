/*
 * Hilt base for a plain fragment: on attach it wraps the host context in a fragment-component
 * context wrapper and injects a FreeChatsOverFragment through FreeChatsOverEntryPoint. The wrapper
 * and the fix flag are computed once and kept for the fragment's lifetime. getContext exposes the
 * cached wrapper, while each inflater is cloned onto a new wrapper. Both onAttach overloads funnel
 * into the same wrapper-then-inject sequence.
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

abstract class HiltFreeChatsOverFragmentBase extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  /**
   * Guards inject, which both onAttach overloads call, so members are injected at most once per
   * instance.
   */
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
      injected = true;
      ((FreeChatsOverEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FreeChatsOverFragment) UnsafeCasts.unsafeCast(this));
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
    ContextWrapper wrapperContext = contextWrapper;
    // The check passes when no wrapper exists yet or when the cached wrapper resolves to this same
    // activity; any other activity makes it throw before injection.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
