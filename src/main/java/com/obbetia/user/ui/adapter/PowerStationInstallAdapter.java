/*
 * Draws a numbered vertical list of points, where each row has a dot, a connector line below it,
 * an index and a name, colored by the point's type. The index comes from the row position, and the
 * last row drops its connector. The OnStationItemClickListener given to setOnItemClick is stored
 * in itemClickListener.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AllPointBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class PowerStationInstallAdapter extends BaseRecyclerAdapter<AllPointBean> {
    public Context context;

    public interface OnStationItemClickListener {
        void onItemClick(AllPointBean allPointBean, ImageView imgSt, int position);
    }

    public OnStationItemClickListener itemClickListener;

    public PowerStationInstallAdapter(Context context) {
        super(R.layout.item_loadmore_power_station_install_layout);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, AllPointBean model, int position) {
        ImageView imgSt = holder.itemView.findViewById(R.id.img_dot);
        ImageView imgLine = holder.itemView.findViewById(R.id.img_line);
        TextView tvOrderNo = holder.itemView.findViewById(R.id.tv_order_no);
        TextView tvStation = holder.itemView.findViewById(R.id.tv_name);
        tvStation.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
        // The label is the 1-based position, padded to two digits. Position 0 shows "01", and
        // position 9 shows "10".
        tvOrderNo.setText(position + 1 < 10 ? "0" + (position + 1) : String.valueOf(position + 1));
        // type is a String. "0" gives orange text with the yellow dot and line, "1" gives blue
        // text with the blue dot and line, and "2" gives blue text with a yellow dot and a blue
        // line. Any other value leaves the colors and images this recycled view last showed, and a
        // null type throws NullPointerException in the switch.
        switch (model.type) {
            case "0":
                tvOrderNo.setTextColor(context.getResources().getColor(R.color.color_orange_press));
                tvStation.setTextColor(context.getResources().getColor(R.color.color_orange_press));
                imgSt.setImageResource(R.mipmap.dian_yellow);
                imgLine.setImageResource(R.mipmap.line_yellow);
                break;
            case "1":
                tvOrderNo.setTextColor(context.getResources().getColor(R.color.color_blue));
                tvStation.setTextColor(context.getResources().getColor(R.color.color_blue));
                imgSt.setImageResource(R.mipmap.dian_blue);
                imgLine.setImageResource(R.mipmap.line_blue);
                break;
            case "2":
                tvOrderNo.setTextColor(context.getResources().getColor(R.color.color_blue));
                tvStation.setTextColor(context.getResources().getColor(R.color.color_blue));
                imgSt.setImageResource(R.mipmap.dian_yellow);
                imgLine.setImageResource(R.mipmap.line_blue);
                break;
        }
        // Only the row at getCount() - 1 hides its line. If getCount() returns 5, the line under
        // position 4 is gone and positions 0 to 3 keep theirs.
        imgLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClick(OnStationItemClickListener onStationItemClick) {
        itemClickListener = onStationItemClick;
    }
}
