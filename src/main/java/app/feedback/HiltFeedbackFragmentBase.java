/*
 * Base class of FeedbackFragment that gives it a context wrapped by FragmentComponentManager and
 * injects its dependencies on attach. Both onAttach overloads create the wrapper lazily through
 * ensureContextWrapper and then call inject(). The injected flag limits injection to one run per
 * instance. onGetLayoutInflater clones the inflater into a wrapped context, so inflated views also
 * see that wrapper.
 */
package app.feedback;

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

abstract class HiltFeedbackFragmentBase extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper and the flag are computed once, on the first call with a context, and are
      // reused afterwards.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, contextFixDisabled is still false, so null is returned. After detach, the old
    // wrapper is returned only when the flag was read as true.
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity than its existing wrapper
    // belongs to.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private boolean injected = false;

  @Override
  protected void inject() {
    // Both onAttach overloads call this, and this flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((FeedbackFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<FeedbackFragment>unsafeCast(/* feedbackFragment = */ this)).generatedComponent()).inject(UnsafeCasts.<FeedbackFragment>unsafeCast(/* feedbackFragment = */ this));
    }
  }
}
