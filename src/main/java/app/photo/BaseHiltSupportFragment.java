/*
 * Gives UploadPhotoFragment a Hilt-aware Context and injects its fields only once, on attach.
 * Either onAttach overload first makes sure the shared componentContext wrapper exists and then
 * calls inject, which the injected flag makes idempotent. getContext returns that wrapper and
 * onGetLayoutInflater wraps the inflater's context, so code using them resolves through
 * FragmentComponentManager.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.fragment.BasePhotoUploadFragment;

/** A fragment that provides an Android Context backed by a FragmentComponentManager. */
abstract class BaseHiltSupportFragment extends BasePhotoUploadFragment {
    /**
     * Lazily created by ensureContextWrapper and kept for the fragment's lifetime; a later attach
     * reuses it instead of building a new one.
     */
    private ContextWrapper componentContext;
    /**
     * Taken from the Hilt flag at wrapper creation; while false, getContext answers null whenever
     * the fragment has no host context.
     */
    private boolean contextFixDisabled = false;

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    @Override
    protected void inject() {
        if (!injected) {
            // Flipped before the injector call, so repeated attaches do not inject twice.
            injected = true;
            // The component comes from casting this to the holder; the next line's cast assumes
            // this instance is an UploadPhotoFragment.
            UploadPhotoInjector injector = ((UploadPhotoInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent());
            UploadPhotoFragment thisFragment = UnsafeCasts.<UploadPhotoFragment>unsafeCast(this);
            injector.inject(thisFragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag not disabling the check, null is returned instead of
        // the cached wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapping the fragment's component, not the plain host
        // context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper kept from a previous attach has to point at the same activity, otherwise the
        // state check throws.
        Preconditions.checkState(wrapper == null ||
          FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
