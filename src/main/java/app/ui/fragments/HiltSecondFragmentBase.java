/*
 * Links a BaseFragment subclass to Hilt's fragment component. On either onAttach overload it wraps
 * the host context in a component-aware ContextWrapper and injects members through
 * InterestsFragmentEntryPoint's injectInterestsFragment. getContext and onGetLayoutInflater give
 * out wrapped contexts, so inflated views and lookups resolve via the component. The wrapper is
 * created once and reused, and the injected flag keeps injection to a single pass across both
 * attach paths.
 */
package app.ui.fragments;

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

abstract class HiltSecondFragmentBase extends BaseFragment {

    /**
     * Null before the first attach; after that it is kept and reused for the instance's lifetime.
     */
    private ContextWrapper contextWrapper;

    /**
     * Assigned only together with the wrapper, so true implies a wrapper is already set.
     */
    private boolean contextFixDisabled = false;

    private boolean injected = false;

    @Override
    protected void inject() {
        // Called from both onAttach overloads, so the flag ensures injection happens once. The
        // cast expects an InterestsFragment instance.
        if (!injected) {
            injected = true;
            ((InterestsFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
                    .injectInterestsFragment(UnsafeCasts.<InterestsFragment>unsafeCast(this));
        }
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only at wrapper creation and not re-checked afterwards.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // A detached fragment yields null rather than a wrapper, unless the context fix is disabled
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        // When the fix flag is disabled, the earlier wrapper is still returned after detach.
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater inflates views against the component-aware context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a later attach brings an activity other than the one the current wrapper
        // belongs to.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
