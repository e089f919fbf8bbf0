/*
 * Hilt support for binding-based fragments. On attach, it wraps the host context in a fragment
 * component context and then injects dependencies through the generated component. getContext and
 * the layout inflater hand out wrapped contexts, so lookups made through them go to the fragment's
 * component. Both onAttach overloads follow the same wrap-then-inject order.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.base.fragment.ViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Base class for fragments which must be injected with Hilt
abstract class HiltFragmentBase<B extends ViewBinding> extends ViewBindingFragment<B> {

    private ContextWrapper contextWrapper;
    /**
     * Makes inject a no-op after its first run, since both onAttach overloads call it and attach
     * can happen more than once.
     */
    private boolean injected = false;
    private boolean contextFixDisabled = false;


    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            // Obtains the generated component from this instance and injects through it, treating
            // this instance as an AssignPasswordFragment.
            AssignPasswordFragmentInjector injector = (AssignPasswordFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectAssignPasswordFragment(((AssignPasswordFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created only once; later calls reuse the wrapper even if the fragment is detached
            // and reattached to the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the context fix is disabled. contextFixDisabled stays
        // false until ensureContextWrapper has run, so before the first attach this always returns
        // null.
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
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a component-wrapped context, so views inflated by this fragment
        // resolve dependencies through it.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Rejects an attach to a different activity: once a wrapper exists, the activity found
        // inside it must be the one being attached.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        inject();
    }
}
