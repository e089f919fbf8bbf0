/*
 * Base fragment that adds Hilt injection for a subclass treated as an OtherUserPhotoFragment. On
 * attach it caches a Hilt wrapper around the host context and injects once through
 * PhotoFragmentInjector. getContext returns that wrapper, and inflaters are cloned onto a wrapper
 * so inflated views use the same component.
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

abstract class HiltScopedFragment extends BaseFragment {
  /**
   *  This is a cached version of the context stored in getContext().
   */
  private ContextWrapper contextWrapper;

  /**
   * Read by getContext and set together with the wrapper.
   */
  private boolean disableGetContextFix = false;

  private void ensureContextWrapper() {
    // Created only on the first call, then reused even after the fragment detaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void inject() {
    // Only the first call injects, though both onAttach overloads call this and the platform's
    // onAttach(Context) also reaches onAttach(Activity).
    if (!injected) {
      injected = true;
      ((PhotoFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectPhotoFragment(UnsafeCasts.<OtherUserPhotoFragment>unsafeCast(this));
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
    // The cached wrapper survives detach, so attaching again to a different activity makes this
    // check throw.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
