/*
 * Wires Hilt member injection into a view-binding fragment base. On attach, the host context is
 * wrapped once by FragmentComponentManager, and then the generated component injects the concrete
 * DevMenuFragment. getContext and onGetLayoutInflater hand out component wrappers instead of the
 * raw host, so code using the fragment's context or its inflated views sees them. Both attach
 * overloads build the wrapper before injecting, because injection needs the component to exist.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Lets Hilt inject DevMenuFragment; the flags below keep injection to one call per instance.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends ViewBindingFragment<B> {
  private boolean injected = false;

  private boolean contextFixDisabled = false;

  private ContextWrapper componentContext;

  /**
   * Built only on the first call and then reused; the fix flag is read from the same host context
   * at that moment.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager
              .createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix
              .isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Inject the Fragment when the Fragment is attached to the parent Activity.
   */
  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so the second attach overload arriving on the same attach
      // returns at once.
      injected = true;
      ((FragmentMembersEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
              .injectFragment(UnsafeCasts.<DevMenuFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host and the fix enabled this returns null; with the fix disabled it returns the
    // wrapper, which may already exist from an earlier attach.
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
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a fresh wrapper so views inflated by this fragment get a context
    // tied to its component.
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  /**
   * Attach path taking an Activity; makes sure the fragment is not attached again
   * to a different Activity before injecting it.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists, or when the stored wrapper resolves to
    // this same Activity; otherwise it fails.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
