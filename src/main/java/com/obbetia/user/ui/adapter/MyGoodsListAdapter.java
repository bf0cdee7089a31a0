/*
 * Lists selectable goods with a check icon, image, title, price and a chosen quantity. The minus
 * and plus buttons change that quantity directly on the bean. mode, set through setMode, decides
 * whether these controls are enabled. A quantity change updates the row's text at once and then
 * informs the matching listener. A select tap only goes to the select listener, and the check icon
 * changes only after bean.isSelect changes and the row is bound again.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyGoodsListBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.GiftDetailActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;

public class MyGoodsListAdapter extends BaseRecyclerAdapter<MyGoodsListBean> {
    public final Context context;
    public OnMinusClickListener minusListener;
    public OnPlusClickListener plusListener;
    public OnSelectGoodsClickListener selectListener;
    /**
     * Read at bind time, so rows already on screen keep their old enabled state until they are
     * bound again.
     */
    public int mode;
    public MyGoodsListAdapter(Context context) {
        super(R.layout.item_my_goods_list);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyGoodsListBean bean, int position) {

        ImageView select = holder.itemView.findViewById(R.id.select);
        TextView title = holder.itemView.findViewById(R.id.tv_goods_titlte);
        ImageView pic = holder.itemView.findViewById(R.id.iv_goods_img);
        TextView price = holder.itemView.findViewById(R.id.tv_goods_price);
        TextView num = holder.itemView.findViewById(R.id.tv_goods_num);
        ImageView less = holder.itemView.findViewById(R.id.iv_less);
        ImageView add = holder.itemView.findViewById(R.id.iv_add);

        title.setText(TextUtils.isEmpty(bean.title)?"":bean.title);
        price.setText("￥"+bean.price);
        // selectNum is the chosen count, and bean.num is the stock limit that increase checks
        // against.
        num.setText(String.valueOf(bean.selectNum));

        if (!TextUtils.isEmpty(bean.pic)){
            ImageLoader.load(context,bean.pic,pic);
        }else {
            pic.setTag(R.id.own_image_url, null);
            pic.setImageDrawable(null);
        }

        //mode 为 1 时可编辑
        if (mode ==1){
            //可编辑
            select.setEnabled(true);
            less.setEnabled(true);
            add.setEnabled(true);
        }else {
            //不可编辑
            select.setEnabled(false);
            less.setEnabled(false);
            add.setEnabled(false);
        }

        less.setOnClickListener(v -> {
            decrease(bean,num,position,v);

        });

        add.setOnClickListener(v -> {
            increase(bean,num,position,v);
        });
        pic.setOnClickListener(v -> {
            openGiftDetail(bean,v);
        });

        // The icon comes from bean.isSelect, which this adapter never changes itself.
        select.setImageResource(bean.isSelect?R.mipmap.icon_check:R.mipmap.icon_uncheck);
        select.setOnClickListener(v -> {
            onSelectClick(position,bean,v);
        });
    }

    private void openGiftDetail(MyGoodsListBean bean, View v) {
        Bundle bundle = new Bundle();
        // Unlike the delivery adapters, no isShowPrice flag is passed.
        bundle.putString("gift_id", bean.id);
        ActivityNavigator.startActivity(context, GiftDetailActivity.class,bundle);
    }

    private void increase(MyGoodsListBean bean, TextView num, int position, View v) {
        // The count is raised first and rolled back if it passes num. With num 3 and selectNum 3,
        // it becomes 4, the tip dialog shows, and it returns to 3.
        int index = ++bean.selectNum;
        if (index>bean.num){
            BaseDialog baseDialog = new BaseDialog(context);
            baseDialog.showTipDialog("提示", "您所选家电已达最大库存", view -> dismissDialog(baseDialog,view));
            --bean.selectNum;
        }
        // The plus listener runs even when the count was rolled back, so it then sees the
        // unchanged value.
        num.setText(String.valueOf(bean.selectNum));
        if (plusListener!=null){
            plusListener.onPlusClick(position,bean);
        }
    }

    /**
     * Closes the dialog passed in; the view argument is not used.
     */
    public static void dismissDialog(BaseDialog baseDialog, View view) {
        baseDialog.dismiss();
    }

    private void decrease(MyGoodsListBean bean, TextView num, int position, View v) {
        // The count stops at 0. A tap at 0 leaves it there but still calls the minus listener.
        if (bean.selectNum>0){
            --bean.selectNum;
        }
        num.setText(String.valueOf(bean.selectNum));
        if (minusListener!=null){
            minusListener.onMinusClick(position,bean);
        }
    }

    private void onSelectClick(int position, MyGoodsListBean bean, View view) {
        if (selectListener!=null){
            selectListener.onSelectGoods(position,bean);
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public void setOnMinusClick(OnMinusClickListener listener){
        this.minusListener = listener;
    }

    public void setOnPlusClick(OnPlusClickListener listener){
        this.plusListener = listener;
    }

    public void setOnSelectGoodsClick(OnSelectGoodsClickListener listener){
        this.selectListener = listener;
    }
    /**
     * Called after each minus tap with the row position and the bean, which has already been
     * updated.
     */
    public interface OnMinusClickListener{
        void onMinusClick(int position, MyGoodsListBean bean);
    }
    public interface OnPlusClickListener{
        void onPlusClick(int position,MyGoodsListBean bean);
    }

    public interface OnSelectGoodsClickListener{
        void onSelectGoods(int position,MyGoodsListBean bean);
    }
}
