/*
 * Base for TabsFragment that wires Hilt injection into the view-binding fragment lifecycle. On
 * attach it lazily wraps the host context with FragmentComponentManager and then calls inject().
 * inject() takes the generated component as a TabsFragmentInjector and injects this instance cast
 * to TabsFragment, and the injected flag limits that to one run per instance. getContext() and the
 * layout inflater then expose the wrapped context rather than the host one.
 */
package app.logs2;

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

abstract class HiltFragmentBase extends ViewBindingFragment {
    // The ContextWrapper for this Fragment.
    private ContextWrapper contextWrapper;
    /**
     * Set at the same moment as the wrapper. When true, getContext() returns the wrapper even
     * while the host context is null.
     */
    private boolean contextFixDisabled = false;
    private boolean injected = false;

    /** Make sure the ContextWrapper is initialized. */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // Both onAttach overloads reach this method, so the flag turns every call after the first
        // into a no-op.
        if (!this.injected) {
            this.injected = true;
            TabsFragmentInjector injector = ((TabsFragmentInjector)
                ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
            TabsFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that wraps both the inflater's
        // context and this fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
            " retained.");
        this.ensureContextWrapper();
        inject();
    }
}
