/*
 * Keeps the binding type parameter B and passes it to ViewDataBindingFragment. Injection goes
 * through SettingsFragment_GeneratedInjector, whose inject call receives this object cast to
 * LookForDataFragment. Each onAttach overload runs ensureContextWrapper before inject, so the
 * wrapper exists by the time members are filled. The flag is set before the inject call, so a
 * repeated attach never injects twice. getContext and onGetLayoutInflater both hand out wrappers
 * tied to this fragment.
 */
package app.myprofile;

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
 * Hilt base for LookForDataFragment only: inject() casts this to that class. It wraps the context in
 * a component context and injects members once on attach.
 */
abstract class HiltSettingsFragmentBase<B extends androidx.databinding.ViewDataBinding> extends ViewDataBindingFragment<B> {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  /**
   * Caches the wrapper and the fix flag on first use; a null check, not a lifecycle hook, decides
   * when they are built.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LookForDataFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the framework context is gone and the fix is enabled; otherwise it
    // makes sure the wrapper exists and returns it.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if the ContextWrapper was given the incorrectly passed Activity.
    boolean activityMatches = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    // The wrapper is reused across attaches, so attaching to an activity other than the one it
    // wraps fails this state check.
    Preconditions.checkState(
        activityMatches,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
