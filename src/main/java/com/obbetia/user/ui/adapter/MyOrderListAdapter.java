/*
 * Lists the user's orders, with each row showing the full address, order id, installed capacity,
 * an amount and an appliance status, and a tap may open a goods page. onBindViewHolder fills the
 * row and attaches a listener that calls openOrderPage, which picks the target activity from
 * status and applianceStatus. The OnOrderItemClickListener given to setOnItemClick is only stored
 * here.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyOrderListBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.MyDeliverGoodsListActivity;
import com.obbetia.user.ui.my.MyGoodsListActivity;

import unnamed.ActivityNavigator;
import unnamed.CalendarUtils;

public class MyOrderListAdapter extends BaseRecyclerAdapter<MyOrderListBean> {
    public final Context context;

    public interface OnOrderItemClickListener {
        void onItemClick(MyOrderListBean orderListBean, int position);
    }

    public OnOrderItemClickListener itemClickListener;


    public MyOrderListAdapter(Context context) {
        super(R.layout.item_loadmore_my_order_list_layout);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyOrderListBean model, int position) {
        TextView tvStation = holder.itemView.findViewById(R.id.tv_full_name);
        TextView tvOrderNo = holder.itemView.findViewById(R.id.tv_orderid);
        TextView tvInstEq = holder.itemView.findViewById(R.id.tv_inst_equ);
        TextView tvNot = holder.itemView.findViewById(R.id.tv_not);
        TextView tvInstSt = holder.itemView.findViewById(R.id.tv_status);
        ImageView imgSt = holder.itemView.findViewById(R.id.img_st);
        // The address joins the province, city, district, town, village and house number with no
        // separator. Any empty or null part is skipped, so a missing level leaves no gap.
        tvStation.setText(new StringBuilder()
                .append(TextUtils.isEmpty(model.provinceName) ? "" : model.provinceName)
                .append(TextUtils.isEmpty(model.cityName) ? "" : model.cityName)
                .append(TextUtils.isEmpty(model.districtName) ? "" : model.districtName)
                .append(TextUtils.isEmpty(model.townName) ? "" : model.townName)
                .append(TextUtils.isEmpty(model.villageName) ? "" : model.villageName)
                .append(TextUtils.isEmpty(model.houseNumber) ? "" : model.houseNumber)
                .toString()
        );
        // Status 2 shows the success image and status 3 shows the failure image. Every other
        // status hides the image, which also clears an icon left by a recycled row.
        switch (model.status) {
            case 2:
                imgSt.setVisibility(View.VISIBLE);
                imgSt.setImageResource(R.mipmap.act_suss);
                break;
            case 3:
                imgSt.setVisibility(View.VISIBLE);
                imgSt.setImageResource(R.mipmap.act_fail);
                break;
            default:
                imgSt.setVisibility(View.GONE);
                break;
        }
        tvOrderNo.setText(TextUtils.isEmpty(model.orderGuid) ? "" : model.orderGuid);
        // installed is divided by 1000.0 before it is formatted with "0.000", so 12345 becomes
        // 12.345, and the "KW" suffix is added.
        tvInstEq.setText(CalendarUtils.format(model.installed / 1000.0, "0.000") + "KW");
        tvNot.setText((TextUtils.isEmpty(model.applianceQuota) ? "" : model.applianceQuota) + "元");
        // applianceStatus 2 colors the status text blue-dark, and any other value, including 1,
        // colors it orange.
        if (model.applianceStatus == 2) {
            tvInstSt.setTextColor(context.getResources().getColor(R.color.color_blue_dark));
        } else {
            tvInstSt.setTextColor(context.getResources().getColor(R.color.color_orange));
        }
        tvInstSt.setText(TextUtils.isEmpty(model.applianceStatusName) ? "" : model.applianceStatusName);
        holder.itemView.setOnClickListener(v -> {
            openOrderPage(model, v);
        });
    }

    /**
     * Rows with status 2 or 3 open nothing. Otherwise orderGuid goes into the bundle.
     * applianceStatus 1 opens MyGoodsListActivity with "Type" set to 2, applianceStatus 2 opens
     * MyDeliverGoodsListActivity, and any other value makes the click do nothing.
     */
    private void openOrderPage(MyOrderListBean model, View v) {
        if (model.status == 2 || model.status == 3) return;
        Bundle bundle = new Bundle();
        bundle.putString("orderGuid", model.orderGuid);
        switch (model.applianceStatus) {
            case 1:
                bundle.putInt("Type", 2);
                ActivityNavigator.startActivity(context, MyGoodsListActivity.class, bundle);
                return;
            case 2:
                ActivityNavigator.startActivity(context, MyDeliverGoodsListActivity.class, bundle);
        }

    }

    public void setOnItemClick(OnOrderItemClickListener orderItemClick) {
        this.itemClickListener = orderItemClick;
    }
}
