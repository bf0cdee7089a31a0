/*
 * Binds the TypeInfo options of one station-type row. Each option's isSelected flag sets the
 * root's selected state and shows or hides the check icon. A tap is passed on with its position to
 * an optional listener, which SelectTheTypeOfStationAdapter supplies.
 */
package com.obbetia.user.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.obbetia.user.databinding.ActivitySelectTheTypeOfStationItemItemBinding;
import com.obbetia.user.ui.order.model.StationTypeConfig;
import com.obbetia.view.adapter.BindingAdapter;

public class SelectTheTypeOfStationItemAdapter extends BindingAdapter<StationTypeConfig.TypeInfo, ActivitySelectTheTypeOfStationItemItemBinding> {
    public OnTypeItemClickListener onClickListener;

    public SelectTheTypeOfStationItemAdapter(int layoutId, int varId) {
        super(layoutId, varId);
    }

    @Override
    public void onBindItem(int position, ActivitySelectTheTypeOfStationItemItemBinding itemBinding, StationTypeConfig.TypeInfo itemData) {
        super.onBindItem(position, itemBinding, itemData);

        // A null option keeps whatever the reused view last displayed.
        if (itemData == null) {
            return;
        }

        // Setting selected on the root lets state-based drawables in the layout mark the chosen
        // option.
        itemBinding.rootLayout.setSelected(itemData.isSelected);

        // A null or empty value shows as an empty label.
        itemBinding.labelView.setText(TextUtils.isEmpty(itemData.value) ? "" : itemData.value);

        itemBinding.iconView.setVisibility(itemData.isSelected ? View.VISIBLE : View.GONE);

        // The position and item are captured at bind time, so a click reports them as they were
        // when this row was last bound.
        itemBinding.rootLayout.setOnClickListener(v -> dispatchItemClick(position, itemData, v));
    }

    private void dispatchItemClick(int position, StationTypeConfig.TypeInfo item, View v) {
        // Without a listener, the tap is ignored.
        if (onClickListener != null) {
            onClickListener.onClick(position, item);
        }
    }

    public void setOnClickListener(OnTypeItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnTypeItemClickListener {
        void onClick(int position, StationTypeConfig.TypeInfo item);
    }
}
