/*
 * Base fragment that gives its subclass Hilt injection. On attach it wraps the host context in a
 * Hilt context wrapper, caches it, and injects fields once through the generated component,
 * treating itself as an OtherUserAlbumsFragment. getContext hands out the cached wrapper, and
 * layout inflaters are cloned onto a wrapper so inflated views resolve the same component.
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

import app.base.fragment.BaseFragment;

abstract class HiltFragmentBase extends BaseFragment {
  /**
   *  This is a cached version of the context stored in getContext().
   */
  private ContextWrapper contextWrapper;

  /**
   * Read by getContext and set together with the wrapper.
   */
  private boolean disableGetContextFix = false;

  private void ensureContextWrapper() {
    // The wrapper and flag are built only on the first call and then kept, even after detach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void inject() {
    // Both onAttach overloads call inject, and the platform's onAttach(Context) also reaches
    // onAttach(Activity), so this flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((AlbumsFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectAlbumsFragment(UnsafeCasts.<OtherUserAlbumsFragment>unsafeCast(this));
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
    // The cached wrapper outlives detach, so a second attach must be to the same activity or this
    // check throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
