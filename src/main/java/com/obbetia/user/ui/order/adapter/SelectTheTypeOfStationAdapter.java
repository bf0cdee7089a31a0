/*
 * Binds StationTypeConfig rows, and each row holds its own nested list of TypeInfo options. When a
 * row has a selected-type string, a summary line is shown and the nested list is hidden until the
 * summary is tapped. When the row has no such string, the list is shown straight away. Clicks on
 * nested options are passed on with both the row position and the option position.
 */
package com.obbetia.user.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.obbetia.user.R;
import com.obbetia.user.databinding.ActivitySelectTheTypeOfStationItemBinding;
import com.obbetia.user.ui.order.model.StationTypeConfig;
import com.obbetia.view.adapter.BindingAdapter;

public class SelectTheTypeOfStationAdapter extends BindingAdapter<StationTypeConfig, ActivitySelectTheTypeOfStationItemBinding> {

    public OnStationTypeClickListener onClickListener;

    public SelectTheTypeOfStationAdapter(int layoutId, int varId) {
        super(layoutId, varId);
    }

    @Override
    public void onBindItem(final int position, final ActivitySelectTheTypeOfStationItemBinding itemBinding, StationTypeConfig itemData) {
        super.onBindItem(position, itemBinding, itemData);

        // A null row is left with whatever the reused item view last showed.
        if (itemData == null) {
            return;
        }
        itemBinding.linearLayout.setBackground(null);

        itemBinding.tvType.setText(TextUtils.isEmpty(itemData.mType) ? "" : itemData.mType);
        itemBinding.tvSelectType.setText(TextUtils.isEmpty(itemData.mSelectTypeStr) ? "" : itemData.mSelectTypeStr);
        // Take mSelectTypeStr "X": the summary is visible and the list is gone. Take an empty or
        // null value: the summary is gone and the list is visible.
        itemBinding.layoutSelectItem.setVisibility(TextUtils.isEmpty(itemData.mSelectTypeStr)?View.GONE:View.VISIBLE);
        itemBinding.recyclerView.setVisibility(TextUtils.isEmpty(itemData.mSelectTypeStr)?View.VISIBLE:View.GONE);
        // The icon reads the list visibility set on the line above, so it is shown exactly when
        // the list is hidden, and these two lines must stay in this order.
        itemBinding.imgFlaggingListIcon.setVisibility(itemBinding.recyclerView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);



        // Tapping the summary only expands the list. Nothing here collapses it again until the row
        // is bound afresh.
        itemBinding.layoutSelectItem.setOnClickListener(v -> showItemList(itemBinding, v));

        // Each bind creates a fresh inner adapter, with 3 passed as its varId.
        SelectTheTypeOfStationItemAdapter adapter = new SelectTheTypeOfStationItemAdapter(R.layout.activity_select_the_type_of_station_item_item, 3);
        itemBinding.recyclerView.setAdapter(adapter);
        // The outer position is captured at bind time and sent along with the inner position of
        // the tapped option.
        adapter.setOnClickListener((posInner, item) -> dispatchItemClick(position, posInner, item));
        // A null or empty itemList skips setDatas, leaving the new inner adapter without data set
        // here.
        if(itemData.itemList!=null && itemData.itemList.size()>0){
            adapter.setDatas(itemData.itemList);
        }

    }

    /**
     * Null items are dropped, and clicks are ignored while no listener is set.
     */
    private void dispatchItemClick(int outerPos, int innerPos, StationTypeConfig.TypeInfo item) {
        if (item == null) {
            return;
        }

        if (onClickListener != null) {
            onClickListener.onClick(outerPos, innerPos, item);
        }

    }


    public static void showItemList(ActivitySelectTheTypeOfStationItemBinding view, View v) {
        view.recyclerView.setVisibility(View.VISIBLE);
        view.imgFlaggingListIcon.setVisibility(View.GONE);

    }

    public void setOnClickListener(OnStationTypeClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnStationTypeClickListener {
        void onClick(int outerPos, int innerPos, StationTypeConfig.TypeInfo item);
    }

}
