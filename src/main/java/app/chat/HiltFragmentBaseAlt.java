/*
 * Gives a fragment Hilt injection through the same steps as HiltFragmentBase4, but inject goes
 * through SectionFragmentInjector and casts this class to MessagesFragment2. Both onAttach
 * overloads create the ContextWrapper if it is absent before injecting, and getContext returns
 * that wrapper.
 */
package app.chat;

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

abstract class HiltFragmentBaseAlt extends BaseFragment {
    private boolean componentInjected;
    /**
     * Created once per instance and kept across detach; ensureContextWrapper never replaces it
     * once it is set.
     */
    private ContextWrapper componentContext;
    private boolean fragmentGetContextFixDisabled;

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null once detached, unless FragmentGetContextFix is disabled for the host
        // context. In that case the wrapper from the earlier attach is returned.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // app.base.fragment.BaseFragment
    protected void inject() {
        if (!componentInjected) {
            componentInjected = true;
            ((SectionFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MessagesFragment2) UnsafeCasts.unsafeCast(this));
        }
    }

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is built on each call, around the inflater returned by the superclass
        // rather than around componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must resolve to the same activity. Reattaching to
        // a different activity makes checkState throw instead of reusing a component tied to the
        // old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
