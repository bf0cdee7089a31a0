/*
 * Binds the four view fields of PowerListFragment from a root view and clears them again on
 * unbind. The constructor fills the fields, and unbind may run only once per binding.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class PowerListFragment_ViewBinding implements Unbinder {
    public PowerListFragment target;

    @UiThread
    public PowerListFragment_ViewBinding(PowerListFragment target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tv_month_power = Utils.findRequiredViewAsType(source, R.id.tv_month_power, "field 'tv_month_power'", TextView.class);
        target.tv_money_power = Utils.findRequiredViewAsType(source, R.id.tv_money_power, "field 'tv_money_power'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerListFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_month_power = null;
        target.tv_money_power = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
