/*
 * Lists delivery records, each row showing its first appliance and a delivery-status block.
 * deliveryStatus decides the status text and its colour, a description with a leading icon, and
 * whether the detail and logistics buttons show. Three taps leave the row: the image opens
 * GiftDetailActivity, the detail button passes opdGuid to the listener set by setOnItemClick, and
 * the logistics button opens MyDeliverGoodsLogisticsActivity. The logistics screen uses consignee
 * data from the object given to setLogistics, and that object is held once for the whole adapter,
 * not per row.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.obbetia.user.ui.my.MyDeliverGoodsLogisticsActivity;
import com.obbetia.user.ui.widget.ChangeModelTypeDialog;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.ToastUtil;

public class MyDeliverGoodsListAdapter extends BaseRecyclerAdapter<MyDeliverGoodsListBean.DetailBean> {
    public final Context context;
    /**
     * Called without a null check, so setOnItemClick must run before any detail button can be
     * tapped.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyDeliverGoodsListBean.DetailBean bean, int position) {

        ImageView picImg = holder.itemView.findViewById(R.id.iv_goods_img);
        TextView title = holder.itemView.findViewById(R.id.tv_goods_titlte);
        TextView num = holder.itemView.findViewById(R.id.tv_goods_num);
        TextView statusTv = holder.itemView.findViewById(R.id.tv_status);
        TextView descTv = holder.itemView.findViewById(R.id.tv_desc);
        TextView price = holder.itemView.findViewById(R.id.tv_goods_price);
        TextView logistics = holder.itemView.findViewById(R.id.tv_logistics);
        TextView detail = holder.itemView.findViewById(R.id.tv_details);

        // Only the first appliance is shown. Every bean therefore needs a non-null appliancesList
        // with at least one entry, or get(0) throws.
        MyDeliverGoodsListBean.DetailBean.AppliancesListBean appliancesListBean = bean.appliancesList.get(0);
        if (!TextUtils.isEmpty(appliancesListBean.pic)) {
            ImageLoader.load(context, appliancesListBean.pic, picImg);
        } else {
            picImg.setTag(R.id.own_image_url, null);
            picImg.setImageDrawable(null);
        }
        String titleTxt = TextUtils.isEmpty(appliancesListBean.title)?"":appliancesListBean.title;
        title.setText(titleTxt);
        price.setText("￥"+appliancesListBean.price );
        num.setText("数量："+appliancesListBean.num);
        // Every case of the switch below assigns drawable, and the default case is what makes it
        // definitely assigned before setBounds.
        Drawable drawable;

        picImg.setOnClickListener(v ->{
            openGiftDetail(bean,v);
        });
        detail.setOnClickListener(v -> {
            onDetailClick(bean,v);
        });
        logistics.setOnClickListener(v -> {
            openLogisticsDetail(bean,v);
        });

        //发货状态
        switch (bean.deliveryStatus) {
            // Each case sets the text, colour and both button visibilities, because a recycled
            // holder keeps whatever the previous row set.
            case 1:
                drawable = context.getResources().getDrawable(R.mipmap.icon_daifahuo);
                statusTv.setText("待发货");
                descTv.setText("您的家电预计在光伏电站施工后发货，请您耐心等待");
                statusTv.setTextColor(context.getResources().getColor(R.color.blue_speical));
                detail.setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            // Status 2 always shows the detail button and shows the logistics button only when
            // modeType is 1. modeType also picks one of the two descriptions.
            case 2:
                drawable = context.getResources().getDrawable(R.mipmap.icon_daizhuagu);
                statusTv.setText("待收货");
                descTv.setText(bean.modeType==1 ? "您的家电已经发货，请注意查收" : "您的家电已经发物流，请注意查收");
                statusTv.setTextColor(context.getResources().getColor(R.color.blue_speical));
                detail.setVisibility(View.VISIBLE);
                logistics.setVisibility(bean.modeType==1 ? View.VISIBLE:View.GONE);
                break;
            // Statuses 3 and 4 share one presentation.
            case 3:
            case 4:
                drawable = context.getResources().getDrawable(R.mipmap.icon_zhunbeizhong);
                statusTv.setText("已签收");
                descTv.setText("您的家电已经签收");
                statusTv.setTextColor(context.getResources().getColor(R.color.color_333333));
                detail.setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            case 5:
                drawable = context.getResources().getDrawable(R.mipmap.icon_dengdaidaili);
                statusTv.setText("待退回代理商");
                descTv.setText("您的家电等待代理商上门收取退货");
                statusTv.setTextColor(context.getResources().getColor(R.color.color_FF9000));
                detail.setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            case 6:
                drawable = context.getResources().getDrawable(R.mipmap.icon_tuihuidaili);
                statusTv.setText("已退回代理商");
                descTv.setText("您的家电已退回到代理商仓库");
                statusTv.setTextColor(context.getResources().getColor(R.color.color_333333));
                detail.setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
            // Any other status, including 0, falls back to the same look as status 1.
            default:
                drawable = context.getResources().getDrawable(R.mipmap.icon_daifahuo);
                statusTv.setText("待发货");
                descTv.setText("您的家电预计在光伏电站施工后发货，请您耐心等待");
                statusTv.setTextColor(context.getResources().getColor(R.color.blue_speical));
                detail.setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                break;
        }
        // setCompoundDrawables draws the drawable within its own bounds, so without setBounds the
        // icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        descTv.setCompoundDrawables(drawable, null, null, null);
    }

    private void openGiftDetail(MyDeliverGoodsListBean.DetailBean bean, View v) {
        // Reads the first appliance only, as the row binding does, and builds the same bundle keys
        // as MyDeliverGoodsItemAdapter.
        String aiId = bean.appliancesList.get(0).aiId;
        Bundle bundle = new Bundle();
        bundle.putString("gift_id", aiId);
        bundle.putBoolean("isShowPrice", false);
        ActivityNavigator.startActivity(context, GiftDetailActivity.class,bundle);
    }

    private void onDetailClick(MyDeliverGoodsListBean.DetailBean bean, View view) {
        // Only the record's opdGuid reaches the listener.
        itemClickListener.onItemClick(bean.opdGuid);
    }

    /**
     * Consignee and address data shared by all rows, set through setLogistics. Until it is set,
     * logistics taps only show a toast.
     */
    public MyDeliverGoodsListBean logistics;


    public void setLogistics(MyDeliverGoodsListBean logistics) {
        this.logistics = logistics;
    }

    private void openLogisticsDetail(MyDeliverGoodsListBean.DetailBean bean, View view) {
        // Needs both the shared data and this record's non-empty deliveryDetail; if either is
        // missing, a toast is shown instead.
        if (logistics!=null&&!TextUtils.isEmpty(bean.deliveryDetail)){
            // Each field becomes "" when null or empty, so the joined strings below never contain
            // "null".
            String userName = TextUtils.isEmpty(logistics.consigneeName) ? "":logistics.consigneeName;
            String phname = TextUtils.isEmpty(logistics.phone) ? "":logistics.phone;
            String province = TextUtils.isEmpty(logistics.provinceName) ? "":logistics.provinceName;
            String city = TextUtils.isEmpty(logistics.cityName) ? "":logistics.cityName;
            String country =TextUtils.isEmpty(logistics.districtName) ? "":logistics.districtName;
            String address = TextUtils.isEmpty(logistics.address) ? "":logistics.address;
            String contactPeopleName =TextUtils.isEmpty(logistics.secondContactPeopleName) ? "":logistics.secondContactPeopleName;
            String contactPeoplePhone = TextUtils.isEmpty(logistics.secondContactPeoplePhone) ? "":logistics.secondContactPeoplePhone;
            Bundle bundle = new Bundle();
            bundle.putString("deliveryDetail", bean.deliveryDetail);
            // Name and phone are joined with a space: name "A" and phone "123" give "A 123", and
            // if both are empty the result is a single space.
            bundle.putString("userName",userName+" " +phname);
            // The address parts are joined with no separator, in the order province, city,
            // district, then street address.
            bundle.putString("userAddress", province+city+country+address);
            bundle.putString("userNameSecond", contactPeopleName + " " + contactPeoplePhone);
            // company and number are passed as they are, even when null.
            bundle.putString("logisticsCompany", bean.company);
            bundle.putString("logisticsNum", bean.number);
            ActivityNavigator.startActivity(context, MyDeliverGoodsLogisticsActivity.class, bundle);
        }else {
            ToastUtil.show("物流信息为空");
        }
    }

    public MyDeliverGoodsListAdapter(Context context) {
        super(R.layout.item_my_deliver_goods_list);
        this.context = context;
    }

    public void setOnItemClick(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public ChangeModelTypeDialog modelTypeDialog = null;

    public interface OnItemClickListener {
        /**
         * Receives the opdGuid of the record whose detail button was tapped.
         */
        void onItemClick(String id);
    }
}
