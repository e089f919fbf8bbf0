/*
 * Supplies LanraVoCreateFragment's injected fields through
 * LanraVoCreateFragmentEntryPoint.injectFragment, and gives it a context wrapper that stays fixed
 * for the instance's life. ensureContextWrapper builds that wrapper and reads the get-context flag
 * together, at most once. getContext and both onAttach overloads rely on it. onGetLayoutInflater
 * does not reuse the cached wrapper; it builds a separate one around each inflater.
 */
package app.lanravo.ui;

import android.annotation.SuppressLint;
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

import app.base.fragment.BasePhotoUploadFragment;

/**
 * Hilt base for LanraVoCreateFragment. It wraps the context so the fragment component can be
 * found, and injects fields on attach.
 */
abstract class HiltFragmentBase extends BasePhotoUploadFragment {
  private boolean contextFixDisabled = false;
  private ContextWrapper hiltContextWrapper;
  private boolean componentInjected = false;

  /**
   * Wraps super.getContext(), the raw host context; calling this.getContext() here would recurse
   * back into this method.
   */
  private void ensureContextWrapper() {
    if (hiltContextWrapper == null) {
      hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
}

  @Override
  protected void inject() {
    if (!componentInjected) {
      componentInjected = true;
      ((LanraVoCreateFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(UnsafeCasts.<LanraVoCreateFragment>unsafeCast(this));
    }
}

  @SuppressLint("UnknownNullness")
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return hiltContextWrapper;
  }

  @SuppressLint("UnknownNullness")
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so the host context is available when ensureContextWrapper wraps
    // it, and inject comes last.
    ensureContextWrapper();
    inject();
}

  @SuppressLint("UnknownNullness")
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater see a context wrapped for this fragment rather than the
    // bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressLint("UnknownNullness")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = hiltContextWrapper;
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
