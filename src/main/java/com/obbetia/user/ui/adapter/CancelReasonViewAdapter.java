/*
 * Draws each cancellation reason as a row with its name and either a selected or a normal look.
 * BaseQuickAdapter inflates item_cancel_reason and calls convert for each item. Selection state
 * lives in each bean's isSelect flag, and the adapter never changes that flag. A new selection
 * therefore appears only after the flag changes and the row is bound again.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obbetia.user.http.modelbean.CancelReasonBean;

public class CancelReasonViewAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {
    public Context context;

    public CancelReasonViewAdapter(Context context) {
        super(R.layout.item_cancel_reason);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CancelReasonBean item) {
        TextView tvType = helper.itemView.findViewById(R.id.tv_reason);
        ImageView ivSelect = helper.itemView.findViewById(R.id.iv_select);
        LinearLayout llBg = helper.itemView.findViewById(R.id.ll_bg);
        // A null or empty name shows as blank text.
        tvType.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        if (item.isSelect) {
            llBg.setBackground(context.getResources().getDrawable(R.drawable.bg_cancel_reason_selected));
            ivSelect.setImageResource(R.mipmap.icon_selected);
        } else {
            llBg.setBackground(context.getResources().getDrawable(R.drawable.bg_cancel_reason_normal));
            // Resource id 0 removes the tick, so a recycled row that was selected before does not
            // keep it.
            ivSelect.setImageResource(0);
        }

    }
}
