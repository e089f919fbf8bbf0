/*
 * Base for VipChatAboutFragment that wraps the host context for Hilt and runs field injection on
 * first attach. Both onAttach overloads make the wrapper first and then inject; the wrapper is
 * cached for the fragment's lifetime and served by getContext. The cast in inject requires the
 * fragment's component to implement VipChatAboutFragmentInjector and this instance to be a
 * VipChatAboutFragment.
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

abstract class HiltFragmentBaseThird extends BaseFragment {
    private ContextWrapper contextWrapper;
    private boolean fragmentGetContextFixDisabled = false;
    /**
     * True after the first inject call; the flag is never reset, so reattaching does not inject
     * again.
     */
    private boolean injected = false;

    // Lazily wraps the base context so that Hilt can provide fragment-scoped bindings.
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Only evaluated on the call that creates the wrapper, using the same base context.
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((VipChatAboutFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((VipChatAboutFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            // Null only when there is no base context and the flag is off; every other case builds
            // or reuses the wrapper.
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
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
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on first attach, when no wrapper exists yet, or when the new activity matches the
        // cached wrapper's activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Runs after the wrapper exists, matching the order in onAttach(Context).
        inject();
    }
}
