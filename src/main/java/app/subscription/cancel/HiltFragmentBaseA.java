/*
 * Hilt base for CancelOfferFragment, generic over its view binding type: attaching wraps the host
 * context in a fragment-component wrapper and injects the fragment once through
 * CancelOfferInjector. getContext returns that wrapper, and onGetLayoutInflater clones the
 * inflater into a new wrapper around it.
 */
package app.subscription.cancel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import app.base.fragment.ViewBindingFragment;

abstract class HiltFragmentBaseA<B extends ViewBinding> extends ViewBindingFragment<B> {
  private ContextWrapper contextWrapper;
  private boolean fixDisabled;
  private boolean injected;

  HiltFragmentBaseA() {
    fixDisabled = false;
    injected = false;
  }

  /**
   * Runs at most once per instance; fixDisabled is set alongside the wrapper, so it is true only
   * after a wrapper exists.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Both onAttach overloads end in inject, so this flag keeps injection to a single call.
    if (!injected) {
      injected = true;
      CancelOfferInjector entryPoint;
      GeneratedComponentManagerHolder holder = (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this);
      entryPoint = (CancelOfferInjector) holder.generatedComponent();
      entryPoint.inject((CancelOfferFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments get null, except when the fix flag is disabled; then the wrapper from an
    // earlier attach is handed back.
    if (super.getContext() == null && !fixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if a repeated attach targets a different activity than the one the existing wrapper
    // belongs to.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
