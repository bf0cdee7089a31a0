/*
 * Fills one payment-order row from a PayInfoDetailBean. Numbers get unit suffixes, and the two
 * times are shown exactly as received. The payStatus code picks both the status label and its
 * background shape, and the two choices follow the same three-way split so they always match.
 */
package com.obbetia.user.ui.my.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PayInfoDetailBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class MyPayInfoOrderAdapter extends BaseRecyclerAdapter<PayInfoDetailBean> {

    public Context context;

    public MyPayInfoOrderAdapter(Context context) {
        super(R.layout.item_my_pay_info_order);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") PayInfoDetailBean bean, int position) {
        TextView tvType = holder.itemView.findViewById(R.id.tvType);
        TextView tvOrderSerial = holder.itemView.findViewById(R.id.tvOrderSerial);
        TextView tvModel = holder.itemView.findViewById(R.id.tvModel);
        TextView tvModelPrice = holder.itemView.findViewById(R.id.tvModelPrice);
        TextView tvTotalPrice = holder.itemView.findViewById(R.id.tvTotalPrice);
        TextView tvOrderTime = holder.itemView.findViewById(R.id.tvOrderTime);
        TextView tvFinishTime = holder.itemView.findViewById(R.id.tvFinishTime);
        TextView tvStatus = holder.itemView.findViewById(R.id.tvStatus);

        tvType.setText(bean.typeName);
        // Concatenating an empty string hands setText a String, whatever the type of orderGuid.
        tvOrderSerial.setText(bean.orderGuid + "");
        // The capacity is suffixed with KW, so an install of 10 reads "10KW"; both prices are
        // suffixed with 元 in the same way.
        tvModel.setText(bean.install + "KW");
        tvModelPrice.setText(bean.price + "元");
        tvTotalPrice.setText(bean.amount + "元");
        tvOrderTime.setText(bean.createTime);
        tvFinishTime.setText(bean.finishTime);
        // Status 1 reads as pending payment and 2 as paying. Any other value, including 0, falls
        // through to completed.
        tvStatus.setText(1 == bean.payStatus ? "待支付" : 2 == bean.payStatus ? "支付中" : "已完成");
        // The background follows the same 1, 2 and other split as the label above.
        if (1 == bean.payStatus) {
            tvStatus.setBackgroundResource(R.drawable.shape_order_wait_pay);
        } else if (2 == bean.payStatus) {
            tvStatus.setBackgroundResource(R.drawable.shape_order_pay_ing);
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_order_finish);
        }
    }

}
