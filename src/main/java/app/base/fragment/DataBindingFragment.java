package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Same inflation as the BaseFragment variant, but built on BasePhotoUploadFragment.
 */
public abstract class DataBindingFragment<B extends ViewDataBinding> extends BasePhotoUploadFragment {

    protected ViewDataBinding binding;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The container is given as parent but the view is not attached, so the fragment manager
        // adds the root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = binding.getRoot();
        return rootView;
    }
}
