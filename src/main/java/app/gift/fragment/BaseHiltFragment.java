/*
 * Hilt support for a fragment base: it wraps the host context in a Hilt context wrapper, hands the
 * fragment to GiftFragmentEntryPoint for field injection, and makes inflated views use that
 * wrapper. Either onAttach overload creates the wrapper once and then injects, and the injected
 * flag turns any later call into a no-op, so whichever overload runs first does the work.
 * getContext and onGetLayoutInflater expose the wrapper to subclasses and to view inflation.
 */
package app.gift.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.fragment.BaseFragment;

abstract class BaseHiltFragment extends BaseFragment
{
    // Hilt stuff start
    private ContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag when the wrapper is created; until then it is false, so getContext
     * returns null whenever the fragment has no host context.
     */
    private boolean disableContextFix = false;

    private void ensureContextWrapper()
    {
        if(contextWrapper == null)
        {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injected = false;

    @Override
    protected void inject()
    {
        if(!injected)
        {
            // Set before the call so a repeated attach cannot inject twice; at runtime this must
            // be a GiftSendFragment and a GeneratedComponentManagerHolder, or the casts fail.
            injected = true;
            ((GiftFragmentEntryPoint)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGiftFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public Context getContext()
    {
        if(super.getContext() == null && !disableContextFix)
        {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * {@inheritDoc}
     */
    @CallSuper
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState)
    {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("deprecation")
    @CallSuper
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper already exists for a different activity, meaning the same instance
        // was attached to a new host.
        Preconditions.checkState(wrapper == null ||
                FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
    // Hilt stuff end
}
