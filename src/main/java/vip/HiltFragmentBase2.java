/*
 * Hilt-style base for VipInfoFragment: on attach it wraps the host context in a component context
 * and injects the fragment once through VipInfoFragmentEntryPoint. getContext and the layout
 * inflater both hand out the wrapped context, so views and lookups see the fragment's component.
 * The wrapper is created lazily and kept for the fragment's lifetime, and attaching again to a
 * different activity fails the state check.
 */
package vip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.ViewBindingFragment;
import app.binding.VipStatusAdvantagesPromoBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase2 extends ViewBindingFragment<VipStatusAdvantagesPromoBinding> {
    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled = false;
    private boolean componentInjected = false;

    /**
     * The context-fix flag is read at the same moment the wrapper is built, so it reflects the
     * first attach.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // Both onAttach overloads call inject, and this flag limits field injection to the first
        // call.
        if (!componentInjected) {
            componentInjected = true;
            ((VipInfoFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((VipInfoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach, contextFixDisabled is still false, so a detached fragment returns
        // null here instead of building a wrapper.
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
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component context wrapper, so views inflated through it
        // see the fragment's context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, for
        // example when a retained fragment is attached to a new host.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
