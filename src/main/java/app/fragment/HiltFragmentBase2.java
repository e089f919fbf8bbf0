/*
 * Gives PeopleNearbyFragment a context wrapped for Hilt and injects its members once. Each
 * onAttach overload first builds the wrapper and then calls inject, which casts the fragment's
 * component to TrendsEntryPoint and passes the fragment to injectFragment. getContext and
 * onGetLayoutInflater then hand out contexts wrapped for this fragment.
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

/**
 * Hilt base of {@link PeopleNearbyFragment}: wraps the fragment context and injects the
 * fragment's members on attach.
 */
abstract class HiltFragmentBase2 extends BaseFragment {
    /**
     * Built on first need from the context current at that time and only assigned while null, so
     * later attaches reuse it.
     */
    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled = false;
    /**
     * Guards inject: Fragment.onAttach(Context) itself calls onAttach(Activity) when an activity
     * hosts the fragment, so both overloads run on one attach and the second inject call must do
     * nothing.
     */
    private boolean injected = false;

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
            ((TrendsEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFragment((PeopleNearbyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach there is no context and null is returned, unless the flag
        // read with the first wrapper disables this fix; then the stored wrapper is returned.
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails with the message below when a wrapper already exists for another activity, for
        // example a fragment kept across activity recreation and attached to the new one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
