/*
 * Activity base that builds a data binding and a ViewModel together. initCustomLayout inflates
 * getLayoutId(), obtains the ViewModel whose class is read from the subclass's generic arguments,
 * registers it for this activity's lifecycle events, and binds it into the layout.
 */
package com.obbetia.user.mvvm.ui.activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.obbetia.user.mvvm.viewmodel.BaseViewModel;
import com.obbetia.user.ui.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingViewModelActivity<VDB extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {


    {
        customLayoutEnabled = true;
    }

    public VDB binding;
    /**
     * Data binding variable id under which the ViewModel is set on the layout.
     */
    public abstract int getVariableId();
    public VM viewModel;

    // Reads the VM type argument declared by the direct subclass of this class
    public final Class<VM> getViewModelClass() {
        Class<?> cls = getClass();
        while (true) {
            if (cls != null && cls.getSuperclass() != null) {
                Class<?> superClass = cls.getSuperclass();
                // The superclass is matched by simple name, so the subclass must extend this class
                // directly with concrete types. Index 1 is the VM argument; index 0 is VDB.
                if ( "BaseBindingViewModelActivity".equals(superClass.getSimpleName())) {
                    return (Class<VM>) ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[1];
                }
                cls = cls.getSuperclass();
            }
        }
    }

    @Override
    public void initCustomLayout() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        // The ViewModel comes from this activity's ViewModelStore, so the same instance returns
        // after a configuration change.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // Registered after creation so the ViewModel receives this activity's lifecycle events.
        getLifecycle().addObserver(viewModel);
        binding.setVariable(getVariableId(), viewModel);

    }

}
