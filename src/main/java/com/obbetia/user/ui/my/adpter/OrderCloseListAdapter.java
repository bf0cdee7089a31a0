/*
 * Shows orders as selectable cards, each with its order number, a full address joined from its
 * parts and a status icon. Whether a card is selected is read only from bean.isSelect. Nothing
 * shown here writes that flag, so a tap changes the look only after the listener's side updates
 * isSelect and the row is bound again. Orders in status 2 or 3 get red text and a pause or finish
 * icon, and their taps never reach the listener.
 */
package com.obbetia.user.ui.my.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.round.GRoundRelativeLayout;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.home.bean.PowerListBean;

public class OrderCloseListAdapter extends BaseRecyclerAdapter<PowerListBean> {

    public Context context;
    /**
     * Stays null until setOnItemClick is called; while it is null, taps do nothing.
     */
    public OnItemClickListener itemClickListener;

    public OrderCloseListAdapter(Context context) {
        super(R.layout.item_order_close);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, PowerListBean bean, int position) {
        GRoundRelativeLayout rl = holder.itemView.findViewById(R.id.rl);
        ImageView imgChoose = holder.itemView.findViewById(R.id.imgChoose);
        TextView tvOrderNo = holder.itemView.findViewById(R.id.tvOrderNo);
        TextView tvDetail = holder.itemView.findViewById(R.id.tvDetail);
        TextView tvAddr = holder.itemView.findViewById(R.id.tvAddr);
        ImageView imgState = holder.itemView.findViewById(R.id.imgState);

        // An empty guid leaves just the label, with nothing after it.
        tvOrderNo.setText("订单编号：" + (TextUtils.isEmpty(bean.guid) ? "" : bean.guid));
        // Address parts are joined from province down to house number with no separators, and null
        // or empty parts are skipped; provinceName "A", a null cityName and districtName "B" give
        // "AB" followed by the remaining parts.
        tvAddr.setText((TextUtils.isEmpty(bean.provinceName) ? "" : bean.provinceName)
                + (TextUtils.isEmpty(bean.cityName) ? "" : bean.cityName)
                + (TextUtils.isEmpty(bean.districtName) ? "" : bean.districtName)
                + (TextUtils.isEmpty(bean.townName) ? "" : bean.townName)
                + (TextUtils.isEmpty(bean.villageName) ? "" : bean.villageName)
                + (TextUtils.isEmpty(bean.houseNumber) ? "" : bean.houseNumber));

        // Selection styling wins over status colouring: a selected row is blue even if its status
        // is 2 or 3.
        if (bean.isSelect) {
            imgChoose.setVisibility(View.VISIBLE);
            rl.setStrokeColor(context.getResources().getColor(R.color.blue));
            rl.setStrokeWidth(1);
            rl.setRadius(8);
            tvOrderNo.setTextColor(context.getResources().getColor(R.color.blue));
            tvAddr.setTextColor(context.getResources().getColor(R.color.blue));
            tvDetail.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            imgChoose.setVisibility(View.GONE);
            rl.setStrokeColor(context.getResources().getColor(R.color.self_36969696));
            // A stroke width of 0 removes the border while the radius stays at 8, so unselected
            // cards keep the same rounded shape.
            rl.setStrokeWidth(0);
            rl.setRadius(8);
            // Status 2 or 3 turns the text firebrick; every other status is black.
            tvOrderNo.setTextColor(context.getResources().getColor(bean.status == 2 || bean.status == 3 ? R.color.firebrick : R.color.black));
            tvAddr.setTextColor(context.getResources().getColor(bean.status == 2 || bean.status == 3 ? R.color.firebrick : R.color.black));
            tvDetail.setTextColor(context.getResources().getColor(bean.status == 2 || bean.status == 3 ? R.color.firebrick : R.color.black));
        }
        // Every branch sets visibility explicitly, so a recycled row never keeps a state icon from
        // an earlier order.
        switch (bean.status) {
            case 2:
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.icon_order_pause);
                break;
            case 3:
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(R.mipmap.icon_order_finish);
                break;
            default:
                imgState.setVisibility(View.GONE);
                break;
        }

        holder.itemView.setOnClickListener(view -> handleClick(bean, view));
    }

    private void handleClick(PowerListBean bean, View view) {
        // Orders in status 2 or 3 cannot be selected
        if (bean.status == 2 || bean.status == 3) {
            return;
        }
        // Selectable taps are passed on only when a listener has been set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(bean);
        }
    }

    /**
     * A new listener replaces any earlier one, and passing null turns off tap handling.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Receives the bean of a tapped row whose status is neither 2 nor 3.
     */
    public interface OnItemClickListener {
        void onItemClick(PowerListBean bean);
    }

}
