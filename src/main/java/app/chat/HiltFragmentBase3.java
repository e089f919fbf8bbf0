/*
 * Hilt base for DeletedUserFragment, generic over the view binding type passed to
 * ViewBindingFragment. On attach it wraps the host context for the fragment's component and
 * injects once through DeletedUserFragmentInjector. getContext returns the cached wrapper, and
 * onGetLayoutInflater clones the inflater into a new one. The wrapper, the context-fix flag and
 * the injected flag live for the instance's life once the first attach sets them.
 */
package app.chat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase3<B extends androidx.viewbinding.ViewBinding> extends app.base.fragment.ViewBindingFragment<B> {

    private android.content.ContextWrapper contextWrapper;

    private boolean contextFixDisabled = false;

    private boolean injected = false;

    /**
     * Creates the wrapper only while none exists, so the first base context seen is the one
     * wrapped.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @java.lang.Override()
    protected void inject() {
        if (!injected) {
            // The flag is set ahead of injection and guards against the second onAttach overload
            // injecting again. The cast requires a DeletedUserFragment instance.
            injected = true;
            ((app.chat.DeletedUserFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((app.chat.DeletedUserFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @java.lang.Override()
    @androidx.annotation.Nullable()
    public android.content.Context getContext() {
        // With no base context, null is returned unless the context fix was recorded as disabled,
        // which keeps the cached wrapper in use.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @java.lang.Override()
    public void onAttach(@androidx.annotation.NonNull()
                         android.content.Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.view.LayoutInflater onGetLayoutInflater(@androidx.annotation.Nullable()
                                                           android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a freshly made wrapper on each call, so inflated views reach
        // the fragment's component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @java.lang.Override()
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if a wrapper from an earlier attach belongs to a different
        // activity than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
