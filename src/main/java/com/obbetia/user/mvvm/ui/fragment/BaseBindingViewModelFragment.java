/*
 * Combines a data-binding layout with a ViewModel whose class is the subclass's second generic
 * argument. onCreateView inflates the layout, gets or reuses the ViewModel, registers it as an
 * observer of the fragment lifecycle and hands it to the layout variable whose id getVariableId
 * returns. getViewModelClass finds that class by reflection, so subclasses declare only their
 * generic types and ids.
 */
package com.obbetia.user.mvvm.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obbetia.user.mvvm.viewmodel.BaseViewModel;
import com.obbetia.user.ui.fragment.BaseFragment;

import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingViewModelFragment<DB extends ViewDataBinding,VM extends BaseViewModel> extends BaseFragment {

    public DB binding;
    public VM viewModel;

    public BaseBindingViewModelFragment() {
        super.lazyLoad = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        //创建viewModel
        if (viewModel == null) {
            // Scoped to this fragment, so a recreated view gets the same instance while the
            // fragment lives.
            viewModel = new ViewModelProvider(this).get(getViewModelClass());
        }

        binding.setLifecycleOwner(getViewLifecycleOwner());

        this.getLifecycle().addObserver(viewModel);
        //将Layout文件里的<data>标签中的<variable>同ViewModel对象关联起来，变量id需与BR文件相对应
        binding.setVariable(getVariableId(), viewModel);

        return binding.getRoot();
    }

    public final Class<VM> getViewModelClass() {
        Class cls = getClass();
        while (cls != null && cls.getSuperclass() != null) {
            // Stops at the class extending this base directly; for X extends
            // BaseBindingViewModelFragment<XBinding, XViewModel>, index 1 yields XViewModel, and
            // if none matches the loop ends and null is returned.
            if ("BaseBindingViewModelFragment".equals(cls.getSuperclass().getSimpleName())) {
                ParameterizedType type = (ParameterizedType) cls.getGenericSuperclass();
                return (Class<VM>) type.getActualTypeArguments()[1];
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    public abstract int getVariableId();
}
