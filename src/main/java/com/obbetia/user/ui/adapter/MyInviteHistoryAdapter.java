/*
 * Shows one invite record per row: the name, the fill time, the order progress and, when it is
 * positive, the earned amount. Tapping the name hands the stored Context and the record's phone to
 * PhoneUtil.call.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyInviteHistoryBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

import unnamed.PhoneUtil;

public class MyInviteHistoryAdapter extends BaseRecyclerAdapter<MyInviteHistoryBean> {
    public Context context;

    public MyInviteHistoryAdapter(Context context) {
        super(R.layout.item_loadmore_my_invite_history_layout);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyInviteHistoryBean model, int position) {
        // The row is marked non-clickable. The name view gets the only listener set here, which
        // calls PhoneUtil.call with model.phone.
        holder.itemView.setClickable(false);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        // The fill time is shown in the view with id tv_pay_time.
        TextView tvFillTime = holder.itemView.findViewById(R.id.tv_pay_time);
        TextView tvFillProgress = holder.itemView.findViewById(R.id.tv_fill_progress);
        TextView tvIncome = holder.itemView.findViewById(R.id.tv_income);
        TextView tvIncomeUnit = holder.itemView.findViewById(R.id.tv_income_unit);
        tvName.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
        tvFillTime.setText("填写时间：" + (TextUtils.isEmpty(model.createTime) ? "" : model.createTime));
        tvFillProgress.setText("当前订单进度：" + (TextUtils.isEmpty(model.statusStr) ? "" : model.statusStr));
        // Both branches set the visibility of the amount and its unit, so a recycled row never
        // keeps the previous record's state. An amount of 0 or below hides both, and a positive
        // amount is shown after a full-width plus sign.
        if (model.amount > 0) {
            tvIncome.setVisibility(View.VISIBLE);
            tvIncomeUnit.setVisibility(View.VISIBLE);
            tvIncome.setText("＋" + String.valueOf(model.amount));
        } else {
            tvIncome.setVisibility(View.GONE);
            tvIncomeUnit.setVisibility(View.GONE);
        }
        // The listener captures this bind's model, so a recycled row dials the phone of the record
        // it now shows, and each bind replaces the old listener.
        tvName.setOnClickListener(v -> {
            PhoneUtil.call(context, model.phone);
        });
    }


}
