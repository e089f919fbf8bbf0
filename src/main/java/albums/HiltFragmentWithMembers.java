/*
 * Base for a data-binding fragment, with binding type B passed through, that adds Hilt injection.
 * On attach it builds and caches a Hilt wrapper around the host context. It then injects once
 * through ContentFragmentInjector, treating itself as an OtherUserProfileFragment. getContext
 * returns that wrapper, and inflaters are cloned onto a wrapper so views built from layouts reach
 * the same component.
 */
package albums;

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

import app.base.fragment.ViewDataBindingFragment;

abstract class HiltFragmentWithMembers<B extends androidx.databinding.ViewDataBinding> extends ViewDataBindingFragment<B> {
  /**
   *  This is a cached version of the context stored in getContext().
   */
  private ContextWrapper contextWrapper;

  /**
   * Read by getContext and captured together with the wrapper.
   */
  private boolean disableGetContextFix = false;

  private void ensureContextWrapper() {
    // Built only on the first call; later calls keep the first wrapper and flag, even across
    // detach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void inject() {
    // Guards against double injection, since both onAttach overloads end in inject and the
    // platform's onAttach(Context) also calls onAttach(Activity).
    if (!injected) {
      injected = true;
      ((ContentFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject(UnsafeCasts.<OtherUserProfileFragment>unsafeCast(this));
    }
  }

  /**
   * Returns the Hilt context wrapper, or null while not attached unless the
   * getContext fix is disabled.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Because the wrapper is kept across detach, reattaching to a different activity fails this
    // check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
