/*
 * Gives a fragment a Hilt context wrapper and one-time field injection, both set up from attach.
 * Either onAttach overload creates the wrapper once through ensureContextWrapper and then calls
 * inject, and getContext returns that wrapper instead of the host context. The wrapper field, the
 * context-fix flag and the injected flag are shared state that persists across repeated attach
 * calls.
 */
package app.fragment;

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

abstract class HiltFragmentBase extends BaseFragment {
  /**
   * Created lazily on the first attach or getContext call, then reused, so every caller gets the
   * same wrapped context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the attached context when the wrapper is built; while false, getContext returns null
   * whenever the fragment has no host context.
   */
  private boolean contextFixDisabled = false;

  /**
   * Both onAttach overloads call inject, so this flag keeps component injection to a single run
   * per instance.
   */
  private boolean injected = false;

  public HiltFragmentBase() {
    super();
  }

  /**
   * Returns the Hilt wrapper rather than the raw host context, creating the wrapper first if
   * needed.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Both values are computed only once, from the context present at that moment, and are not
   * rebuilt on later attaches.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* Fragment */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Looks up the generated component through this instance and injects into it, guarded so a
   * second attach does nothing.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
              .inject(UnsafeCasts.<SearchFilterFragment>unsafeCast(this));
    }
  }

  /**
   * The wrapper must exist before inject runs, because injection goes through the component tied
   * to this fragment.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Make sure that we use the fragment's Context rather than any wrapping of the fragment's parent's Context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* Fragment */ this));
  }

  /**
   * Before building anything, checks that any wrapper left from an earlier attach belongs to this
   * same activity; a different activity fails the state check.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null ||
    FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
