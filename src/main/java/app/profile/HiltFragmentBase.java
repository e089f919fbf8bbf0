/*
 * Hilt base for PrivacySettingsFragment. On attach it wraps the host context in a component-aware
 * wrapper and injects the fragment's fields through PrivacySettingsFragmentEntryPoint. getContext
 * hands out that cached wrapper, and onGetLayoutInflater clones the inflater onto a wrapper so
 * inflated views reach the same component. The injected flag keeps injection to a single run even
 * though both onAttach overloads call inject.
 */
package app.profile;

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

import app.base.fragment.ViewDataBindingFragment;

abstract class Hilt_PrivacySettingsFragment extends ViewDataBindingFragment {

    /**
     * Built lazily in ensureContextWrapper and kept afterwards; the Activity overload of onAttach
     * compares against it to detect a reattach.
     */
    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    private boolean injected;

    Hilt_PrivacySettingsFragment() {
        super();
        contextFixDisabled = false;
        injected = false;
    }

    /**
     * Only the first call, while the wrapper is null, does any work; it also records whether the
     * getContext fix is disabled for this context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PrivacySettingsFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((PrivacySettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix not disabled, returns null instead of building a
        // wrapper around a null base.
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
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity, otherwise the
        // check fails with the message about retained fragments.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
