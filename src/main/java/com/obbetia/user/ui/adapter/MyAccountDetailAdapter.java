/*
 * Binds one refund record per row: a title built from the settlement year number, a status text,
 * the refund amount with a styled currency suffix, the unit price, the installed capacity and,
 * when present, the refund time. Whether payTime is null decides both whether the time line shows
 * and which colour the status text gets.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class MyAccountDetailAdapter extends BaseRecyclerAdapter<MyAccountBean.MyAccountOperationBean> {
    public Context context;
    public MyAccountDetailAdapter(Context context) {
        super(R.layout.item_my_account_detail);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyAccountBean.MyAccountOperationBean myAccountOperationBean, int position) {
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvState = holder.itemView.findViewById(R.id.tv_state);
        TextView amount = holder.itemView.findViewById(R.id.amount);
        TextView tvUnitValue = holder.itemView.findViewById(R.id.tv_unitValue);
        TextView tvInstallVolume = holder.itemView.findViewById(R.id.tv_installVolume);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);

        // settleYearNum is joined in as it is, so 3 gives "第3年优惠运维费退款".
        tvTitle.setText("第" + myAccountOperationBean.settleYearNum +"年优惠运维费退款");
        tvState.setText(TextUtils.isEmpty(myAccountOperationBean.statusDesc)?"":myAccountOperationBean.statusDesc);
        // The colour, size and style calls are each given the "元" text. An empty or null amount
        // still yields "+元".
        SpanUtil.create()
                .append(
                "+" + (TextUtils.isEmpty(myAccountOperationBean.shouldRefundAmount) ? "" : myAccountOperationBean.shouldRefundAmount) + "元"
                )
                .setColor("元", -6710887)
                .setTextSize("元", 14)
                .setStyle("元", 0)
                .into(amount);

        tvUnitValue.setText("优惠单价 "+(TextUtils.isEmpty(myAccountOperationBean.unitPrice) ? "" : myAccountOperationBean.unitPrice) +"元  ");
        tvInstallVolume.setText("  装机容量 "+ myAccountOperationBean.installed + "瓦");
        // The test is for null only, so an empty payTime still shows the time row with the label
        // and no value.
        if(myAccountOperationBean.payTime!=null) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("退款时间："+(TextUtils.isEmpty(myAccountOperationBean.payTime) ? "" : myAccountOperationBean.payTime));
            // Both branches set the colour because a recycled row would otherwise keep the colour
            // from its last binding.
            tvState.setTextColor(context.getResources().getColor(R.color.color_333333));
        }else {
            tvTime.setVisibility(View.GONE);
            tvState.setTextColor(context.getResources().getColor(R.color.color_4d8ffd));
        }
    }
}
