/*
 * Lists DicInfo.DataBean entries by name on top of BaseRecyclerAdapter, which inflates
 * item_dic_info and calls onBindViewHolder for each entry. Tapping a row passes its entry to the
 * listener set through setOnItemClick. Taps made while no listener is set are ignored.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class DicInfoAdapter extends BaseRecyclerAdapter<DicInfo.DataBean> {
    public Context context;
    public ItemClickListener itemClickListener;

    public DicInfoAdapter(Context context) {
        super(R.layout.item_dic_info);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, DicInfo.DataBean item, int position) {
        TextView tvCode = holder.itemView.findViewById(R.id.tv_title);
        // A null or empty name shows as blank text.
        tvCode.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives taps on rows already shown.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(DicInfo.DataBean item);
    }

    public void setOnItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
