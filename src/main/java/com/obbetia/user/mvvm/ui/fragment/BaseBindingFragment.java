/*
 * Inflates the layout named by getLayoutId through data binding, keeps the result in binding and
 * returns its root view, so subclasses read binding only after onCreateView has run.
 */
package com.obbetia.user.mvvm.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obbetia.user.ui.fragment.BaseFragment;

public abstract class BaseBindingFragment<VDB extends ViewDataBinding> extends BaseFragment {

    public VDB binding;

    public BaseBindingFragment() {
        super.lazyLoad = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Bound LiveData follows the view lifecycle rather than the fragment's, so it stops
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
}
