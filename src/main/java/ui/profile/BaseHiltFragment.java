/*
 * Gives FillProfileFragment Hilt field injection. On either onAttach overload it builds one
 * context wrapper through FragmentComponentManager and then has the generated component, cast to
 * FillProfileInjector, inject the fragment. getContext and onGetLayoutInflater hand out wrapped
 * contexts instead of the raw host context.
 */
package ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.fragment.ViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Базовый класс для внедрения зависимостей через Hilt во {@link FillProfileFragment}.
 */
abstract class BaseHiltFragment extends ViewBindingFragment {
    /**
     * Read from FragmentGetContextFix when the wrapper is first built and false until then;
     * getContext checks it.
     */
    private boolean contextFixDisabled;
    /**
     * Keeps inject to one run per instance, although both onAttach overloads call it.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;

    /**
     * Builds the wrapper only on the first call; later calls reuse it even if super.getContext()
     * has changed.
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
            ((FillProfileInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFillProfileFragment((FillProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, unless the flag read from
        // FragmentGetContextFix is set.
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
        // Injection in onAttach means injected fields are set before onCreate runs.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper, so views inflated here get a context tied to this
        // fragment rather than the bare host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when an existing wrapper belongs to a different activity from the one now
        // attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
