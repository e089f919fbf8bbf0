/*
 * Attaches Hilt injection to ComplainFragment on top of BaseFragment. On either onAttach overload
 * it lazily builds one context wrapper around the host context and then injects fields once
 * through the ComplainFragmentInjector entry point. getContext returns that wrapper instead of the
 * raw context, and the layout inflater is cloned into a component-aware wrapper. Because inject
 * casts this to ComplainFragment, only that class can extend this base.
 */
package app.ui.fragments;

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

import app.base.fragment.BaseFragment;

abstract class HiltFragmentBase extends BaseFragment {
	/**
	 * Built at most once, from the first non-null host context, and reused by getContext
	 * afterwards.
	 */
	private ContextWrapper contextWrapper = null;
	private boolean contextFixDisabled = false;
	/**
	 * Both onAttach overloads call inject, and this flag keeps the fields from being injected
	 * twice.
	 */
	private boolean injected = false;

	private void ensureContextWrapper() {
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	protected void inject() {
		if (!this.injected) {
			this.injected = true;
			((ComplainFragmentInjector)
					(
							(GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
							this)).generatedComponent()).injectComplainFragment((ComplainFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// While detached, returns null unless the fix flag read at creation is disabled, in which
		// case the stored wrapper is returned.
		if ((super.getContext() == null) && (!this.contextFixDisabled)) {
			return null;
		}
		this.ensureContextWrapper();
		return this.contextWrapper;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.ensureContextWrapper();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment reattached to a different activity than its wrapper was built for fails this
		// check, since the wrapper is never rebuilt.
		Preconditions.checkState(
				(this.contextWrapper == null) || (FragmentComponentManager.findActivity(this.contextWrapper) == activity),
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContextWrapper();
		this.inject();
	}
}
