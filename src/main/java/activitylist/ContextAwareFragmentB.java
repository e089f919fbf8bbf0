/*
 * Gives the fragment its Hilt component context and injection. On attach it builds a context
 * wrapper once and injects the fragment, cast to PromoPopupFragment, through PromoPopupInjector; a
 * flag keeps injection to one run. getContext returns the wrapper, and inflaters are cloned into a
 * wrapped context.
 */
package activitylist;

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

abstract class ContextAwareFragmentB extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled ;

  private boolean injected = false;

  ContextAwareFragmentB() {
    this.contextFixDisabled = false;
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // Guarded so the two onAttach overloads and later attaches inject at most once.
    if (!injected) {
      injected = true;
      ((PromoPopupInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<PromoPopupFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context the method returns null, unless the context fix flag is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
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
    // Rejects an attach to an activity different from the one the existing wrapper already points
    // at.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
