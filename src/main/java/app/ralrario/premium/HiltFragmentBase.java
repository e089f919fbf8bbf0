/*
 * Hilt base for the premium fragment that wraps the host context in a fragment-scoped
 * ContextWrapper and runs injection once, on the first attach. Both onAttach overloads create the
 * wrapper before calling inject(), and the injected flag makes any later attach skip injection.
 * getContext() and the layout inflater both hand out Hilt-wrapped contexts, so views inflated by
 * this fragment can resolve fragment-scoped bindings.
 */
package app.ralrario.premium;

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

/**
 * inject() casts this to RalraRioPremiumFragment. Any other subclass would fail with
 * ClassCastException.
 */
abstract class HiltFragmentBase extends BaseFragment {

    /**
     * Read from the framework flag only when the wrapper is first built; until then it stays
     * false.
     */
    private boolean disableGetContextFix = false;
    private ContextWrapper contextWrapper;

    /**
     * Builds the wrapper only once. Later attaches reuse it, which is why onAttach(Activity)
     * checks that the activity has not changed.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        // The flag blocks a second injection when both onAttach overloads run on the same attach.
        if (!injected) {
            injected = true;
            FragmentEntryPoint generatedInjector = ((FragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
            generatedInjector.inject((RalraRioPremiumFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null and the flag is still false, so this returns
        // null. After detach it also returns null unless the framework flag disabled the fix, in
        // which case the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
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
        // Wraps the inflater itself rather than the stored wrapper, so every inflation gets a
        // fresh Hilt-aware context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if a previously built wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
