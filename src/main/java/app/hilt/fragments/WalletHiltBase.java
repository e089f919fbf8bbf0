/*
 * Wraps the host context for Hilt and fills the fragment's injected fields once.
 * ensureContextWrapper builds one ContextWrapper and reads the fix flag, and getContext and both
 * onAttach overloads depend on that cache. inject() casts this to VideoStreamingTabsFragment and
 * passes it to WalletEntryPoint.inject on the component from generatedComponent(). The static
 * setters in WalletFragmentInjector write the fields that call fills. onGetLayoutInflater clones
 * the inflater around a fresh wrapper.
 */
package app.hilt.fragments;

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

abstract class WalletHiltBase extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injectionDone = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only alongside the first wrapper, so it is false before that and a
      // detached getContext returns null.
      fragmentGetContextFixDisabled =
    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injectionDone) {
      // The flag is set before the injection call, so a second onAttach overload finds it true and
      // returns without injecting.
      injectionDone = true;
      ((app.hilt.fragments.WalletEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((app.hilt.fragments.VideoStreamingTabsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // super.getContext() returns null if and only if this Fragment's host (Activity) is now null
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach passes because no wrapper exists yet. Later attaches must come from that
    // same activity, since the wrapper is never replaced.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the given inflater anew; the cached contextWrapper is not used here.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
