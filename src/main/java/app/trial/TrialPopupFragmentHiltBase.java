/*
 * Base of TrialPopupFragment that supplies a context wrapping its Hilt fragment component and
 * fills its @Inject fields once. Each onAttach overload calls ensureContextWrapper before inject,
 * since inject reads the component through this fragment. inject casts the component to
 * TrialPopupEntryPoint and hands it the fragment. getContext and the layout inflater both use the
 * wrapped context.
 */
package app.trial;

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

abstract class TrialPopupFragmentHiltBase extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean fragmentGetContextFixDisabled = false;
    private boolean componentInjected = false;

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the recorded flag says the context fix is
        // disabled; in that case the cached wrapper is still returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!componentInjected) {
            // Set before the component lookup, so injection runs at most once per instance however
            // many times onAttach is called.
            componentInjected = true;
            TrialPopupEntryPoint injector = ((TrialPopupEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
            injector.inject((TrialPopupFragment) UnsafeCasts.<Object>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the inflater's own context, so views it
        // inflates can reach the fragment component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
