/*
 * Binds one income record into a row of six labelled text views, each built through SpanUtil as a
 * label prefix followed by the record's value. BaseRecyclerAdapter inflates
 * item_loadmore_my_income_layout and calls onBindViewHolder for each item, and the adapter keeps
 * no state besides the Context.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyIncomeBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class MyIncomeAdapter extends BaseRecyclerAdapter<MyIncomeBean> {
    public Context context;

    public MyIncomeAdapter(Context context) {
        super(R.layout.item_loadmore_my_income_layout);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyIncomeBean model, int position) {
        TextView tvOrderid = holder.itemView.findViewById(R.id.tv_orderid);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        TextView tvTotal = holder.itemView.findViewById(R.id.tv_income);
        TextView tvSection = holder.itemView.findViewById(R.id.tv_section);
        TextView tvStatus = holder.itemView.findViewById(R.id.tv_status);
        TextView tvPayTime = holder.itemView.findViewById(R.id.tv_pay_time);
        // Each line pairs a fixed label with the value after padding spaces, and setColor is given
        // that same label string with the ARGB color 0xFF999999. Empty or null string fields
        // become "", so these rows never show "null".
        SpanUtil.create().append("业务订单号  " + (TextUtils.isEmpty(model.guid) ? "" : model.guid)).setColor("业务订单号",
                0xFF999999).into(tvOrderid);
        SpanUtil.create().append("期数             " + (TextUtils.isEmpty(model.numberEriods) ? "" : model.numberEriods))
                .setColor("期数", 0xFF999999).into(tvTime);
        // userRoofRevenue is concatenated as it is, with no empty check, unlike the other five
        // fields.
        SpanUtil.create().append("收益(元)       " + model.userRoofRevenue).setColor("收益(元)",
                0xFF999999).into(tvTotal);
        SpanUtil.create().append("结算区间      " + (TextUtils.isEmpty(model.interval) ? "" : model.interval))
                .setColor("结算区间", 0xFF999999).into(tvSection);
        SpanUtil.create().append("结算状态      " + (TextUtils.isEmpty(model.payStatusName) ? "" : model.payStatusName))
                .setColor("结算状态", 0xFF999999).into(tvStatus);
        SpanUtil.create().append("付款时间      " + (TextUtils.isEmpty(model.payTime) ? "" : model.payTime))
                .setColor("付款时间", 0xFF999999).into(tvPayTime);

    }
}
