/*
 * Activity base that inflates its layout through data binding, with this activity as lifecycle
 * owner so LiveData-backed bindings update.
 */
package com.obbetia.user.mvvm.ui.activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obbetia.user.ui.base.BaseActivity;

public abstract class BaseBindingActivity<VDB extends ViewDataBinding> extends BaseActivity {

    public VDB binding;

    {
        // Set by the instance initializer so the flag holds before any subclass constructor body
        // runs.
        customLayoutEnabled = true;
    }

    @Override
    public void initCustomLayout() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
    }

}
