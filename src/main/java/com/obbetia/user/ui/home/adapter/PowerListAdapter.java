/*
 * Renders each power station entry as one list row and sends a tap on that row to a matching
 * screen. onBindViewHolder fills the row from one PowerListBean. The name comes from the village
 * and house number. A check on householdPoint above 9 then chooses between a figures panel and a
 * hint panel, and inside each panel a check on status picks the label, the name color and the
 * background. The right-hand status icon is set in only one case and cleared in every other. On
 * each bind, a new click listener built from the same bean replaces the previous one.
 */
package com.obbetia.user.ui.home.adapter;

import com.obbetia.user.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.home.activity.PowerStationActivity;
import com.obbetia.user.ui.home.activity.PowerStationInstallActivity;
import com.obbetia.user.ui.home.bean.PowerListBean;
import com.obbetia.user.ui.order.OrderCloseActivity;

import unnamed.ActivityNavigator;

public class PowerListAdapter extends BaseRecyclerAdapter<PowerListBean> {
    /**
     * Kept from the constructor and used for every color and drawable lookup and as the starting
     * context when a tapped row opens another screen.
     */
    public Context mContext;

    public PowerListAdapter(Context context) {
        // item_power_list is handed to the base adapter as the row layout, and every findViewById
        // below looks inside it.
        super(R.layout.item_power_list);
        mContext = context;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(SmartViewHolder holder, PowerListBean model, int position) {
        ImageView iv_status_bg = holder.itemView.findViewById(R.id.iv_power_status_bg);
        TextView tv_status = holder.itemView.findViewById(R.id.tv_status);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        LinearLayout llPg = holder.itemView.findViewById(R.id.ll_pg);
        TextView tvPg = holder.itemView.findViewById(R.id.tv_pg);
        TextView tvIncome = holder.itemView.findViewById(R.id.tv_income);
        TextView tvHint = holder.itemView.findViewById(R.id.tv_hint);

        // The name is villageName followed directly by houseNumber, with no separator. A null or
        // empty part adds nothing. For example, "A" with a null houseNumber gives "A", and two
        // empty parts give "".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextUtils.isEmpty(model.villageName) ? "" : model.villageName);
        stringBuilder.append(TextUtils.isEmpty(model.houseNumber) ? "" : model.houseNumber);
        tvName.setText(stringBuilder.toString());

        // Stays null unless the healthy/fault case below runs. It is applied after all the
        // branches, and a null value there clears any icon that a reused row still shows.
        Drawable drawable = null;
        // A householdPoint above 9 shows the figures panel and hides the hint. A value of 9 or
        // less does the opposite. For example, 10 takes this branch and 9 takes the other one.
        if (model.householdPoint > 9) {
            llPg.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);

            PowerListBean.PgBean pgBean = model.pg;
            // pg can be null. Both figures are then set to empty so that a reused row does not
            // keep another station's numbers.
            if (pgBean != null) {
                tvPg.setText(TextUtils.isEmpty(pgBean.pg) ? "" : pgBean.pg);
                tvIncome.setText(TextUtils.isEmpty(pgBean.income) ? "" : pgBean.income);
            } else {
                tvPg.setText("");
                tvIncome.setText("");
            }

            // Statuses 2 and 3 take priority over the health display. powerStationStatus is read
            // only when the status is anything else.
            if (model.status == 2) {
                //已关闭
                tv_status.setText("已关闭");
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_success_49CC4A));
                iv_status_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.home_station_bg_closed));
            } else if (model.status == 3) {
                tv_status.setText(TextUtils.isEmpty(model.scheduleDesc) ? "" : model.scheduleDesc);
                tvName.setTextColor(mContext.getResources().getColor(R.color.red_FF2F4A));
                iv_status_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.home_station_bg_normal));
            } else {
                // powerStationStatus 2 selects the fault text, icon, name color and background.
                // Any other value selects the healthy set. For example, status 1 with
                // powerStationStatus 2 shows the fault label with the fault icon to its right.
                tv_status.setText(model.powerStationStatus == 2 ? "故障" : "健康");
                drawable = mContext.getResources().getDrawable(model.powerStationStatus == 2 ? R.mipmap.img_station_fault : R.mipmap.img_station_health);
                tvName.setTextColor(mContext.getResources().getColor(model.powerStationStatus == 2 ? R.color.color_station_fault : R.color.red_FF2F4A));
                iv_status_bg.setBackground(mContext.getResources().getDrawable(model.powerStationStatus == 2 ? R.mipmap.home_station_bg_fault : R.mipmap.home_station_bg_normal));
            }
        } else {
            llPg.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);

            if (model.status == 2) {
                //已关闭
                tv_status.setText("已关闭");
                tvHint.setText("电站已关闭");
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.home_station_closed);
                // setCompoundDrawables draws a drawable at the bounds it already has, so the
                // bounds are set to its minimum size first. Without this the icon has empty bounds
                // and does not appear.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvHint.setCompoundDrawables(null, drawable1, null, null);

                tvName.setTextColor(mContext.getResources().getColor(R.color.color_success_49CC4A));
                iv_status_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.home_station_bg_closed));
            } else if (model.status == 3) {
                tv_status.setText(TextUtils.isEmpty(model.scheduleDesc) ? "" : model.scheduleDesc);
                // orderType 2 selects the changing text and icon, the red name color and the
                // normal background. Any other value selects the closing text and closed icon with
                // the green name color and the closed background.
                tvHint.setText(model.orderType == 2 ? "电站信息变更中" : "电站关闭中");
                Drawable drawable1 = mContext.getResources().getDrawable(model.orderType == 2 ? R.mipmap.home_station_changing : R.mipmap.home_station_closed);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvHint.setCompoundDrawables(null, drawable1, null, null);

                tvName.setTextColor(mContext.getResources().getColor(model.orderType == 2 ? R.color.red_FF2F4A : R.color.color_success_49CC4A));
                iv_status_bg.setBackground(mContext.getResources().getDrawable(model.orderType == 2 ? R.mipmap.home_station_bg_normal : R.mipmap.home_station_bg_closed));
            } else {
                // For any status other than 2 or 3 in this panel, the label text comes from
                // householdPointName, and the hint always shows the installing text with the
                // building icon.
                tv_status.setText(TextUtils.isEmpty(model.householdPointName) ? "" : model.householdPointName);
                tvHint.setText("电站安装中");
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.home_station_building);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvHint.setCompoundDrawables(null, drawable1, null, null);

                tvName.setTextColor(mContext.getResources().getColor(R.color.red_FF2F4A));
                iv_status_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.home_station_bg_normal));
            }
        }
        // The icon sits to the right of tv_status. The explicit all-null call is needed because a
        // reused row may still carry the fault or healthy icon from an earlier bean.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_status.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv_status.setCompoundDrawables(null, null, null, null);
        }

        // The listener reads the bean captured at bind time, and the next bind replaces it.
        // Statuses 2 and 3 open OrderCloseActivity, passing guid as orderGuid and from as 1,
        // whatever the value of householdPoint.
        holder.itemView.setOnClickListener(v -> {
            int status = model.status;
            if (status == 2 || status == 3) {
                Bundle bundle = new Bundle();
                bundle.putString("orderGuid", model.guid);
                bundle.putInt("from", 1);
                ActivityNavigator.startActivity(mContext, OrderCloseActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("guid", model.guid);
                // The station screen needs householdPoint above 9 and an fpType other than 4, and
                // it gets powerId in addition to guid. For example, householdPoint 12 with fpType
                // 4 opens the install screen with only guid. fpType changes only where the tap
                // goes, not how the row looks.
                if (model.householdPoint > 9 && model.fpType != 4) {
                    bundle.putString("powerId", model.id);//电站id
                    ActivityNavigator.startActivity(mContext, PowerStationActivity.class, bundle);
                } else {
                    ActivityNavigator.startActivity(mContext, PowerStationInstallActivity.class, bundle);
                }
            }
        });

    }
}
