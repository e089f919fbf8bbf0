/*
 * Builds the fragment's view from a binding each subclass creates, after BaseFragment's setup has
 * run. The binding root becomes rootView, so the base class's restore and destroy hooks act on it.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class ViewBindingFragment<B extends ViewBinding> extends BaseFragment {

    public B binding;

    public abstract ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Unchecked cast: createBinding must return the B type.
        binding = (B) createBinding(inflater, container);
        rootView = binding.getRoot();
        return rootView;
    }

}
