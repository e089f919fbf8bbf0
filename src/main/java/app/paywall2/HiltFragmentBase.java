/*
 * Hilt base over WalletFragment that, on attach, wraps the host context in a fragment-component
 * context wrapper and injects a CloudPayFragment through ContentFragmentEntryPoint. The wrapper is
 * created once and served by getContext. Each layout inflater gets its own freshly built wrapper.
 * Both attach callbacks build the wrapper and then inject, and a guard flag keeps injection to a
 * single pass.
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

abstract class HiltFragmentBase extends WalletFragment {
  private ContextWrapper contextWrapper;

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
      injected = true;
      ((ContentFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CloudPayFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null while detached unless the getContext fix is disabled.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      // Mirrors a detached fragment by returning null instead of the wrapper, unless the fix flag
      // read at first attach was disabled.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() already returns the host when the wrapper is
    // built from it; injection comes after the wrapper exists.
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
    // A second attach to a different activity throws here with the given message, since the cached
    // wrapper would still point at the old activity.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
