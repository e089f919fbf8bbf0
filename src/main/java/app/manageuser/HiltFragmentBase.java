/*
 * Supplies Hilt fragment plumbing for ManageUserFragment. It wraps the host context in a
 * component-aware ContextWrapper, clones the layout inflater onto that wrapper, and runs member
 * injection on attach. Both onAttach overloads create the wrapper before calling inject, and a
 * flag stops the second call from injecting again. getContext returns the wrapper rather than the
 * raw context.
 */
package app.manageuser;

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

/**
 * This class should be added as a base class for Fragment that use {@link AndroidEntryPoint}.
 */
abstract class HiltFragmentBase extends BaseFragment {
  private ContextWrapper contextWrapper;
  private boolean contextWrapperFixDisabled = false;
  /**
   * Set before the injection call, so when both onAttach overloads run, the fields are injected
   * only once per instance.
   */
  private boolean injected = false;

  /**
   * Lazy: the wrapper and the fix flag are both taken from the context present at the first call,
   * and are never refreshed or reset.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The cast requires the generated component to expose ManageUserEntryPoint and this object to be
   * a ManageUserFragment. The unchecked cast fails at runtime for any other subclass.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ManageUserEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManageUser(UnsafeCasts.<ManageUserFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, when super.getContext() is null, this returns null. The exception is when
    // the flag captured at wrapper creation says the fix is disabled; then the earlier wrapper is
    // returned.
    if (super.getContext() == null && !contextWrapperFixDisabled) {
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
    // Views inflated through this inflater get the component-aware wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects an attach to a different activity: an existing wrapper must resolve to the same
    // activity being attached now.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
