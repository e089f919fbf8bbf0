/*
 * Hilt layer for a ViewBinding fragment, generic over the binding type B. It wraps getContext and
 * the layout inflater with component-aware wrappers and injects fields once through
 * LikePhotoFragmentEntryPoint on attach. The cast to LikePhotoFragment throws ClassCastException
 * at runtime for any other subclass.
 */
package app.solvedex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.base.fragment.ViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase<B extends ViewBinding> extends ViewBindingFragment<B> {
  /**
   * Built lazily from the base context on first need and then reused; getContext returns it once
   * the fragment has attached.
   */
  private ContextWrapper componentContext;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Both onAttach overloads can run during one attach, because a fragment's context overload
    // calls the activity overload when an activity hosts it. This flag keeps injection to a single
    // pass.
    if (!injected) {
      injected = true;
      ((LikePhotoFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((LikePhotoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses the fragment's wrapper context, so views inflated through it
    // receive that fragment-aware context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, /* fragment = */ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
