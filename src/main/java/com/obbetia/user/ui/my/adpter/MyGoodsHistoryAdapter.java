package com.obbetia.user.ui.my.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.bean.MyGoodsHistoryBean;

/**
 * One row per appliance choice: its time, and the appliances chosen then in a nested
 * MyGoodsHistoryListAdapter.
 */
public class MyGoodsHistoryAdapter extends BaseRecyclerAdapter<MyGoodsHistoryBean> {

    public Context context;

    public MyGoodsHistoryAdapter(Context context) {
        super(R.layout.item_my_goods_history);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyGoodsHistoryBean bean, int position) {
        TextView tvChooseTime = holder.itemView.findViewById(R.id.tvChooseTime);
        RecyclerView rvGoods = holder.itemView.findViewById(R.id.rvGoods);

        tvChooseTime.setText("选择时间：" + (TextUtils.isEmpty(bean.chooseTime) ? "" : bean.chooseTime));
        // A recycled row gets a fresh inner adapter, so it never shows the previous record's goods.
        MyGoodsHistoryListAdapter goodsAdapter = new MyGoodsHistoryListAdapter(context);
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setData(bean.applianceList);
    }
}
