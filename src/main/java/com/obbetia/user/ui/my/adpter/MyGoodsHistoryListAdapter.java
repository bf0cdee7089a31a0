/*
 * Binds one delivered-goods row per appliance entry, showing its picture, title and quantity. It
 * hides the divider under the last row and opens a gift detail screen when a row is tapped. The
 * item layout is supplied to the base adapter in the constructor, and the stored context is used
 * both for image loading and for navigation. Every view is looked up again and fully reset on each
 * bind, so recycled rows carry nothing over from the entry they showed before.
 */
package com.obbetia.user.ui.my.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.GiftDetailActivity;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;

public class MyGoodsHistoryListAdapter extends BaseRecyclerAdapter<MyDeliverGoodsListBean.DetailBean.AppliancesListBean> {

    public Context context;

    public MyGoodsHistoryListAdapter(Context context) {
        super(R.layout.item_my_goods_history_goods);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") MyDeliverGoodsListBean.DetailBean.AppliancesListBean bean, int position) {
        ImageView imgGoods = holder.itemView.findViewById(R.id.imgGoods);
        TextView tvGoodsName = holder.itemView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsNum = holder.itemView.findViewById(R.id.tvGoodsNum);
        View viewLine = holder.itemView.findViewById(R.id.viewLine);

        // When pic is empty, no image is loaded and the image view is cleared, so a recycled row
        // does not keep the image of the item it showed before.
        if (!TextUtils.isEmpty(bean.pic)) {
            ImageLoader.load(context, bean.pic, imgGoods);
        } else {
            imgGoods.setTag(R.id.own_image_url, null);
            imgGoods.setImageDrawable(null);
        }
        // A null or empty title shows a blank name instead of leaving the recycled row's old text.
        tvGoodsName.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
        tvGoodsNum.setText("数量：" + bean.num);
        // Only the last row drops its divider; with getCount() of 3, the row at position 2 gets
        // GONE and rows 0 and 1 get VISIBLE.
        viewLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind so that it captures this row's bean rather than
        // one from an earlier use of the view.
        holder.itemView.setOnClickListener(view -> openGiftDetail(bean, view));
    }

    /**
     * A tap opens the detail screen only when aiId is non-empty, passing it as gift_id with
     * isShowPrice false; otherwise the tap does nothing.
     */
    private void openGiftDetail(MyDeliverGoodsListBean.DetailBean.AppliancesListBean bean, View view) {
        if (!TextUtils.isEmpty(bean.aiId)) {
            Bundle bundle = new Bundle();
            bundle.putString("gift_id", bean.aiId);
            bundle.putBoolean("isShowPrice", false);
            ActivityNavigator.startActivity(context, GiftDetailActivity.class, bundle);
        }
    }

}
