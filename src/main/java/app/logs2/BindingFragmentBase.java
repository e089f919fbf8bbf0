/*
 * Base for a view-binding fragment that runs Hilt injection as a LogFragment. Either onAttach
 * overload builds a ContextWrapper around the host context once, then calls inject(). inject()
 * takes the generated component as a LogListFragmentInjector and injects this instance cast to
 * LogFragment, so the concrete subclass has to be a LogFragment. The injected flag means injection
 * runs once even when both overloads fire. getContext() and onGetLayoutInflater() hand out the
 * wrapped context, so callers see it instead of the plain host context.
 */
package app.logs2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.fragment.ViewBindingFragment;

public abstract class BindingFragmentBase<B extends ViewBinding> extends ViewBindingFragment<B> {
    // The ContextWrapper for this Fragment.
    private ContextWrapper contextWrapper;
    /**
     * Captured together with the wrapper and read by getContext(). When true, getContext() keeps
     * returning the wrapper even after the host context has become null.
     */
    private boolean contextFixDisabled = false;
    private boolean injected = false;

    /** Make sure the ContextWrapper is initialized. */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            LogListFragmentInjector injector = ((LogListFragmentInjector)
                ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).
                generatedComponent());
            LogFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Without the flag, a detached fragment (host context null) reports null rather than the
        // wrapper built during the earlier attach.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This check runs before ensureContextWrapper(), which keeps any existing wrapper.
        // Reattaching to a different activity would otherwise leave the old wrapper in place, so
        // checkState throws IllegalStateException instead.
        Preconditions.checkState(contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
            " retained.");
        this.ensureContextWrapper();
        inject();
    }
}
