package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obbetia.user.http.modelbean.CancelReasonBean;

/**
 * Selectable cancel-reason rows. Selection lives in each bean's isSelect flag, so the caller flips
 * flags and refreshes.
 */
public class CancelReasonViewAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {
    public Context context;

    public CancelReasonViewAdapter(Context context) {
        super(2131427566);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CancelReasonBean item) {
        TextView tvType = helper.itemView.findViewById(2131232208);
        ImageView ivSelect = helper.itemView.findViewById(2131231266);
        LinearLayout llBg = helper.itemView.findViewById(2131231351);
        // A null or empty name shows blank text instead of the reused row's old text.
        tvType.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        if (item.isSelect) {
            llBg.setBackground(context.getResources().getDrawable(2131165319));
            ivSelect.setImageResource(2131558548);
        } else {
            llBg.setBackground(context.getResources().getDrawable(2131165306));
            // Resource 0 clears the check icon left on a reused row.
            ivSelect.setImageResource(0);
        }

    }
}
