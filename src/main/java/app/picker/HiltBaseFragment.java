/*
 * Adds Hilt injection to AttributePickerFragment's lifecycle. On attach it wraps the host context
 * in a component-aware ContextWrapper and injects fields once. getContext and the layout inflater
 * hand out that wrapper, so views built here resolve dependencies through the fragment's
 * component.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.ViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment<B extends androidx.viewbinding.ViewBinding> extends ViewBindingFragment<B> {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created once on the first attach; the context-fix setting is read at the same time and
      // kept with it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentEntryPoint) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectFragment(UnsafeCasts.<AttributePickerFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless the context fix is disabled, in which case
    // the wrapper from the earlier attach is returned.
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
    // Cloning the inflater in the wrapper lets inflated views reach the fragment's component.
    return inflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach passes because no wrapper exists yet; a later attach to a different
    // activity fails this check.
    boolean bool = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) ? true : false;
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
