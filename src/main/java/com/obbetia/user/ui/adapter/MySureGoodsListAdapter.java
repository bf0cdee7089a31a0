/*
 * Shows the appliance lines of a confirmed goods list, with an image, title, price and quantity in
 * each row. ImageLoader loads the image from mainImgUrl when it is present, and the rows are not
 * clickable.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MySureGoodsListBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

import unnamed.CalendarUtils;
import unnamed.ImageLoader;

public class MySureGoodsListAdapter extends BaseRecyclerAdapter<MySureGoodsListBean.AppliancesDetails> {
    public Context context;

    public MySureGoodsListAdapter(Context context) {
        super(R.layout.item_loadmore_my_suregoods_list_layout);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MySureGoodsListBean.AppliancesDetails model, int position) {
        ImageView imgGod = holder.itemView.findViewById(R.id.img_gods);
        TextView tvGodsName = holder.itemView.findViewById(R.id.tv_gods_name);
        TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvCount = holder.itemView.findViewById(R.id.tv_count);
        // An empty mainImgUrl skips the load and clears imgGod.
        if (!TextUtils.isEmpty(model.mainImgUrl)) {
            ImageLoader.load(context, model.mainImgUrl, imgGod);
        } else {
            // Resetting both the own_image_url tag and the drawable keeps a recycled row from
            // showing the previous item's image.
            imgGod.setTag(R.id.own_image_url, null);
            imgGod.setImageDrawable(null);
        }
        tvGodsName.setText(TextUtils.isEmpty(model.itemTitle) ? "" : model.itemTitle);
        tvCount.setText("数量：" + model.num);
        // price is formatted with the pattern "0.00", while num is appended as it is after the
        // quantity label.
        tvPrice.setText(CalendarUtils.format(model.price, "0.00"));
        holder.itemView.setClickable(false);
    }


}
