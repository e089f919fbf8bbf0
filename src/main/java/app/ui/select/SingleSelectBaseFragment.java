/*
 * Same attach-time injection pattern as the multi-select base, but the component is cast to
 * SelectItemFragmentInjector and injectFragment is called with the fragment as a
 * SelectSingleItemFragment. The context wrapper is created once and reused by getContext and both
 * onAttach overloads, and the componentInjected flag limits the injector call to one run.
 */
package app.ui.select;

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

abstract class SingleSelectBaseFragment extends BaseFragment {
    private boolean fixDisabled = false;

    private ContextWrapper contextWrapper;

    private boolean componentInjected = false;

    /**
     * Creates the wrapper and reads fixDisabled only while no wrapper exists, so both stay fixed
     * after the first attach.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!componentInjected) {
            componentInjected = true;
            // Only a SelectSingleItemFragment passes the cast on the next line; any other subclass
            // throws ClassCastException there.
            SelectItemFragmentInjector injector = ((SelectItemFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
            SelectSingleItemFragment fragment = (SelectSingleItemFragment) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // A missing context is only wrapped when the getContext fix is disabled
        if (super.getContext() == null && !fixDisabled) {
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
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the default inflater's settings but gives it a context wrapper, so
        // inflated views reach the component.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper already exists for a different activity, since the wrapper is never
        // rebuilt for a new host.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
