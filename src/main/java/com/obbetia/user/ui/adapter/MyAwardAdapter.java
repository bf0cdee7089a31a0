/*
 * Binds award records into rows that show the apply date and the amount after a full-width plus
 * sign.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAwardBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class MyAwardAdapter extends BaseRecyclerAdapter<MyAwardBean.AwardList> {
    public Context context;
    public MyAwardAdapter(Context context) {
        super(R.layout.item_my_award_list);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyAwardBean.AwardList awardList, int position) {
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        TextView amount = holder.itemView.findViewById(R.id.amount);
        // A null or empty applyDate leaves only the "时间：" label.
        tvTime.setText("时间："+(TextUtils.isEmpty(awardList.applyDate)?"":awardList.applyDate));
        // amount is joined by string concatenation, so its own string form decides the text shown.
        amount.setText("＋"+awardList.amount);
    }
}
