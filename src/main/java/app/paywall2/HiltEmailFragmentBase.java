/*
 * Hilt base for a plain fragment that, on attach, builds a fragment-component context wrapper
 * around the host context and injects an EmailFragment via
 * PremiumFragmentInjector.injectPremiumFragment. The wrapper and the fix flag are cached together
 * on first attach and reused afterwards. getContext returns that cached wrapper, while inflaters
 * are cloned onto a new wrapper each time. Injection runs once even though both onAttach overloads
 * request it.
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

abstract class HiltEmailFragmentBase extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  /**
   * Creates the Hilt context wrapper once, on first use.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same host context as the wrapper and cached with it, so it is
      // never re-evaluated on later attaches.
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
      ((PremiumFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPremiumFragment((EmailFragment) UnsafeCasts.unsafeCast(this));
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
    // When the fix is disabled this returns the cached wrapper even after detach, because the
    // wrapper is never cleared.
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
    // A new wrapper is made around the inflater on every call rather than reusing the cached one,
    // so inflated views resolve the fragment component through their own context.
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
    inject();
  }
}
