/*
 * Injects a LanraVoProfileFragment from its fragment component the first time it attaches, and
 * gives the fragment's context and layout inflater a Hilt context wrapper. Both onAttach overloads
 * follow the same order: the superclass attach, then ensureContextWrapper, then inject, whose flag
 * turns any repeat into a no-op. getContext returns the cached wrapper instead of the host
 * context. onGetLayoutInflater wraps each inflater it returns. The wrapper and the flag read
 * beside it are created together, at most once, and are never cleared.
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

import app.base.fragment.BaseFragment;

/**
 * Hilt base that injects into LanraVoProfileFragment. The subclass must be that type, or the cast
 * in inject fails.
 */
abstract class HiltAuxFragmentBase extends BaseFragment {
  /**
   * Read from the Hilt flag only when the wrapper is built, so it stays false until then, and a
   * fragment that has never attached reports a null context.
   */
  private boolean contextFixDisabled = false;
  private ContextWrapper hiltContextWrapper;
  private boolean componentInjected = false;

  private void ensureContextWrapper() {
    if (hiltContextWrapper == null) {
      hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
}

  @Override
  protected void inject() {
    // The flag is set before the component call, so each instance is injected at most once even
    // though both onAttach overloads reach this method.
    if (!componentInjected) {
      componentInjected = true;
      ((LanraVoProfileFragment_GeneratedInjector2) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProfileFragment(UnsafeCasts.<LanraVoProfileFragment>unsafeCast(this));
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
    ensureContextWrapper();
    inject();
}

  @SuppressLint("UnknownNullness")
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
