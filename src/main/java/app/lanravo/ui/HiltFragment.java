/*
 * Makes a fragment serve Hilt's fragment-scoped bindings. It replaces the host context with a Hilt
 * wrapper, which getContext returns and layout inflation uses. It also injects members the first
 * time the fragment is attached. Both onAttach overloads build the wrapper lazily and call inject,
 * and the injected flag limits injection to one run per instance.
 */
package app.lanravo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.BasePhotoUploadFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Wraps the context so Hilt can serve fragment-scoped bindings. inject() casts this to
 * LanraVoFragment2, so any other subclass throws ClassCastException on attach.
 */
abstract class HiltFragment extends BasePhotoUploadFragment {

  /**
   * Built once, on the first attach or the first getContext call, and then reused, so later
   * attaches keep the first wrapper.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LanraVoProfileFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectFragment((LanraVoFragment2) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // The base context is null while detached. Unless the Hilt context-fix flag is disabled, this
    // returns null instead of building a wrapper around a null context.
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
    // A retained instance reattached to a different activity still holds the old wrapper, so this
    // check fails rather than keep a wrapper bound to the previous activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
