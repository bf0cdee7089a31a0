/*
 * Draws logistics tracking steps as a vertical timeline, with the time and text of each step. The
 * first row hides its top connector, shows the highlight dot and uses skycolor for the time. The
 * last row hides the line below it. Rows are marked non-clickable on each bind.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class LogisticsAdapter extends BaseRecyclerAdapter<MyDeliverGoodsListBean.LogisticsBean> {


    public final Context context;

    public LogisticsAdapter(Context context) {
        super(R.layout.item_logoistics_detail);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder,  MyDeliverGoodsListBean.LogisticsBean data, int position) {
        holder.itemView.setClickable(false);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        View view_top = holder.itemView.findViewById(R.id.view_top);
        View view_mid = holder.itemView.findViewById(R.id.view_mid);
        View view_line = holder.itemView.findViewById(R.id.view_line);
        View view_dot_h = holder.itemView.findViewById(R.id.view_dot_h);

        // Example with three steps: position 0 has no top segment and shows the dot; position 1
        // shows both segments; position 2 has a top segment but no line below. A single step is
        // both first and last, so it has neither connector.
        if (position == 0) {
            view_top.setVisibility(View.GONE);
            view_dot_h.setVisibility(View.VISIBLE);
            tv_time.setTextColor(context.getResources().getColor(R.color.skycolor));
        } else {
            view_top.setVisibility(View.VISIBLE);
            view_dot_h.setVisibility(View.GONE);
            tv_time.setTextColor(context.getResources().getColor(R.color.theme_color));
        }

        // getCount comes from the base adapter; minus one is the last index.
        if (position == getCount() - 1) {
            view_line.setVisibility(View.GONE);

        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        tv_time.setText(data.time);
        tv_content.setText(data.context);
    }

}
