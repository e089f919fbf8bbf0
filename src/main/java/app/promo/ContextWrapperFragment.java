/*
 * Gives PromoCodeFragment a context that wraps its host's, and injects the fragment's members on
 * attach. Both onAttach overloads build the wrapper once and then inject. getContext returns the
 * wrapper. The layout inflater is cloned into a wrapper too, so inflated views see the wrapped
 * context.
 */
package app.promo;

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
 * Hilt base for {@link PromoCodeFragment}: wraps the fragment context and injects
 * dependencies when the fragment is attached.
 */
abstract class ContextWrapperFragment extends BaseFragment {
    /**
     * Guards against a second injection, because both onAttach overloads may run for one attach.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean fixDisabled = false;

    /**
     * The wrapper and fixDisabled are set together, from the host context current at the first
     * call.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PromoCodeFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.<PromoCodeFragment>unsafeCast(this)).generatedComponent())
                    .inject(UnsafeCasts.<PromoCodeFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached it returns null, unless the fix is disabled, in which case the wrapper
        // from attach is returned.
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater's settings while giving views this fragment's wrapped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must reach the same activity as the stored wrapper, because the wrapper
        // is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
