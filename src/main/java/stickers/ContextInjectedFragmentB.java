/*
 * Wraps the fragment's host context in a Hilt component context and injects StickerSetFragment's
 * dependencies once, when the fragment attaches. Both onAttach overloads create the wrapper lazily
 * and then call inject. The componentInjected flag keeps a repeated attach from injecting twice.
 * getContext returns the cached wrapper instead of the raw host context. onGetLayoutInflater
 * clones the inflater over a wrapper, so inflated views also resolve through the fragment
 * component.
 */
package stickers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class ContextInjectedFragmentB extends BaseFragment {
  private ContextWrapper contextWrapper;
  /**
   * Captured on the first wrapper creation; decides what getContext returns once the host context
   * is gone.
   */
  private boolean contextFixDisabled = false;
  private boolean componentInjected = false;

  /**
   * Created only once, so the wrapper stays tied to the first host context it saw.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Either onAttach overload may run inject; the flag lets the component's inject run a single
    // time.
    if (!componentInjected) {
      componentInjected = true;
      ((StickerSetFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((StickerSetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach, with the fix enabled, callers get null instead of the
    // wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a re-attach to another activity while a wrapper from a previous attach is still
    // held.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
