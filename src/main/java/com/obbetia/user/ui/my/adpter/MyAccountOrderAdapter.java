/*
 * Draws one station order per row. The row shows the order's guid as the order number, an address
 * joined from province down to house number, and a tick while isSelect is true. Each bind sets a
 * row click that passes the bound bean to the listener given through setOnItemClick, if one is
 * set.
 */
package com.obbetia.user.ui.my.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;

/**
 * The station orders an account can be opened for. The tick follows bean.isSelect; what a tap
 * does is left to the listener.
 */
public class MyAccountOrderAdapter extends BaseRecyclerAdapter<MyAccountOrderBean> {

    public Context context;
    /**
     * May stay null; rows then ignore taps.
     */
    public OnItemClickListener itemClickListener;

    public MyAccountOrderAdapter(Context context) {
        super(R.layout.item_my_account_order);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyAccountOrderBean bean, int position) {
        ImageView imgChoose = holder.itemView.findViewById(R.id.imgChoose);
        TextView tvOrderNo = holder.itemView.findViewById(R.id.tvOrderNo);
        TextView tvAddr = holder.itemView.findViewById(R.id.tvAddr);

        // A null or empty guid leaves only the label.
        tvOrderNo.setText("订单编号：" + (TextUtils.isEmpty(bean.guid) ? "" : bean.guid));
        // Empty or null parts are skipped, so they never print as "null".
        tvAddr.setText((TextUtils.isEmpty(bean.provinceName) ? "" : bean.provinceName)
                + (TextUtils.isEmpty(bean.cityName) ? "" : bean.cityName)
                + (TextUtils.isEmpty(bean.districtName) ? "" : bean.districtName)
                + (TextUtils.isEmpty(bean.townName) ? "" : bean.townName)
                + (TextUtils.isEmpty(bean.villageName) ? "" : bean.villageName)
                + (TextUtils.isEmpty(bean.houseNumber) ? "" : bean.houseNumber));
        // GONE rather than INVISIBLE, so the row's layout changes. A change to isSelect shows only
        // once the row is bound again.
        imgChoose.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);

        // The click listener is set again on every bind, so a recycled row reports the bean it now
        // shows, not the earlier one.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
        });
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyAccountOrderBean bean);
    }
}
