/*
 * Gives a Hilt-injected fragment a context wrapper tied to its fragment component, and triggers
 * member injection when the fragment attaches. The wrapper is built lazily and only once, from the
 * base fragment's context. getContext, the layout inflater and both onAttach overloads all go
 * through it. Injection runs at most once per instance, guarded by a flag, and works by casting
 * the fragment to its component holder and handing it to the generated injector.
 */
package app.fragment;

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

/**
 * Hilt base for {@link DatingCardFragment}: wraps the fragment context and injects members on attach.
 */
abstract class HiltFragment extends ViewDataBindingFragment {
  /**
   * Returns the wrapper instead of the raw context. Once detached, it returns null unless the flag
   * read at wrapper creation marks the fix as disabled.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper makes views inflated for this fragment resolve against
    // the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper built for one activity must not be reused with another; the check fails when a
    // retained fragment is attached to a new activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  protected void inject() {
    // Both onAttach overloads may run during a single attach, so this flag limits injection to one
    // pass.
    if (!injected) {
      injected = true;
      ((DatingCardFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((DatingCardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built from whatever base context exists at this moment; later calls reuse the same
      // wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;

  /**
   * Stays false until the wrapper is created, so getContext returns null before attach.
   */
  private boolean disableGetContextFix = false;

  private boolean injected = false;
}
