/*
 * Gives PhotoEditorFragment a Hilt-aware Context and injects its fields once, on attach. Both
 * onAttach overloads lazily build the shared componentContext wrapper and then call inject, whose
 * injected flag turns any later call into a no-op. getContext and onGetLayoutInflater hand out
 * contexts wrapped by FragmentComponentManager, so lookups through them reach this fragment's
 * component.
 */
package app.photo;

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

import app.base.fragment.ViewBindingFragment;
import app.binding.PhotoEditorBinding;

/** A fragment that provides an Android Context backed by a FragmentComponentManager. */
abstract class BaseHiltFragment extends ViewBindingFragment<PhotoEditorBinding> {
  /**
   * Built at most once, by ensureContextWrapper, then reused; null until the first attach or the
   * first getContext call made while a host exists.
   */
  private ContextWrapper componentContext;
  /**
   * Read from the Hilt flag when the wrapper is built; while false, getContext returns null once
   * the host context is gone.
   */
  private boolean contextFixDisabled = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second attach or a re-entrant call injects nothing.
      injected = true;
      // Reaches the fragment component through the holder cast; the cast on the next line assumes
      // this instance is a PhotoEditorFragment.
      PhotoEditorInjector injector = ((PhotoEditorInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
      PhotoEditorFragment thisFragment = UnsafeCasts.<PhotoEditorFragment>unsafeCast(this);
      injector.inject(thisFragment);
    }
  }

  @Override
  public Context getContext() {
    // After detach the host context is null, and unless the flag disables this check, callers get
    // null rather than the old wrapper.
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component wrapper, so views it inflates get the wrapped
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper from an earlier attach must belong to the same activity, so attaching to a
    // different activity fails here.
    Preconditions.checkState(wrapper == null ||
      FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
