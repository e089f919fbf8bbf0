/*
 * Gives a view-binding tabs fragment dependency injection. On the first attach it wraps the host
 * context and injects itself once through LikesTabsBindingInjector's injectTabs method. It also
 * mirrors the parent's binding into a public field for the life of each view. getContext and the
 * layout inflater both hand out FragmentComponentManager wrappers, so callers and inflated views
 * see this fragment's component. The wrapper, the get-context flag and the injected flag are each
 * set once and kept.
 */
package app.sympathy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.fragment.ViewBindingFragment;

abstract class InjectableFragmentBaseE<B extends ViewBinding> extends ViewBindingFragment<B> {
    /**
     * Copy of the parent's binding, taken after each view creation and nulled after the view is
     * destroyed, so it is valid only between those two calls.
     */
    public B binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = super.binding;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private ContextWrapper contextWrapper;

    /**
     * Set in the same step that builds the wrapper, so whenever it is true getContext has a cached
     * wrapper to return.
     */
    private boolean getContextFixDisabled = false;

    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // The flag is set before the component call, so a second onAttach never injects again,
        // even if the first call threw.
        if (!injected) {
            injected = true;
            ((LikesTabsBindingInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTabs(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach the plain context is null and null is returned, unless the flag was read as
        // disabled, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !getContextFixDisabled) {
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
        // Each inflater gets its own wrapper, so views inflated by this fragment can also reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if an existing wrapper belongs to a different activity, meaning this instance was
        // reattached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
