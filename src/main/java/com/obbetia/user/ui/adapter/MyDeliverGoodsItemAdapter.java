/*
 * Lists the appliances of one delivery, each row showing an image, title, price and quantity, with
 * ButterKnife filling the holder's fields. The caller must assign both public fields: context is
 * used to inflate rows and load images, and items is the data list. A null items list just means
 * no rows. Tapping a row opens GiftDetailActivity for that appliance with prices hidden.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;
import com.obbetia.user.ui.my.GiftDetailActivity;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;

public class MyDeliverGoodsItemAdapter extends RecyclerView.Adapter<MyDeliverGoodsItemAdapter.MyViewHolder> {
    
    public Context context;

    public List<MyDeliverGoodsListBean.DetailBean.AppliancesListBean> items;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_deliver_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The image is loaded only when pic is non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(items.get(position).pic)) {
            ImageLoader.load(context, items.get(position).pic, holder.ivGoodsImg);
        } else {
            // Resets both the tag under own_image_url and the drawable, which a recycled holder
            // may still carry from an earlier row.
            holder.ivGoodsImg.setTag(R.id.own_image_url, null);
            holder.ivGoodsImg.setImageDrawable(null);
        }
        String title = TextUtils.isEmpty(items.get(position).title)?"":items.get(position).title;
        holder.tvGoodsTitlte.setText(title);
        // price and num are concatenated directly, so a price of 99 shows "￥99".
        holder.tvGoodsPrice.setText("￥"+items.get(position).price );
        holder.tvGoodsNum.setText("✖ "+items.get(position).num);
        holder.itemView.setOnClickListener(v ->{
            // Uses the position captured when the row was bound.
            openGiftDetail(position,v);
        });

    }

    private void openGiftDetail(int position, View v) {
        // An empty list returns early; otherwise position must still be in range of items.
        if (items.size()<=0){
            return;
        }
        // The row's aiId is sent as "gift_id", with isShowPrice set to false.
        String aiId = items.get(position).aiId;
        Bundle bundle = new Bundle();
        bundle.putString("gift_id", aiId);
        bundle.putBoolean("isShowPrice", false);
        ActivityNavigator.startActivity(context, GiftDetailActivity.class,bundle);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows.
        return items == null ? 0:items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        public ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_titlte)
        public TextView tvGoodsTitlte;
        @BindView(R.id.tv_goods_price)
        public TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_num)
        public TextView tvGoodsNum;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
