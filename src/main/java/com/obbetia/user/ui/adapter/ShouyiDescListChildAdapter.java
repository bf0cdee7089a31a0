/*
 * Shows daily income entries, one row per DayIncomeListBean with the date, an energy figure and an
 * income figure. The list arrives only through the constructor and no setter exists, so a caller
 * that edits the list must itself notify the adapter. A null list shows no rows.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DayShouyiDetailBean;

import java.util.List;

public class ShouyiDescListChildAdapter extends RecyclerView.Adapter<ShouyiDescListChildAdapter.MyViewHolder> {

    public Context context;
    /**
     * Held by reference, so the caller's list and the rows shown are the same data.
     */
    public List<DayShouyiDetailBean.DayIncomeListBean> dataList;

    public ShouyiDescListChildAdapter(Context context, List<DayShouyiDetailBean.DayIncomeListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvTime.setText(dataList.get(position).getDate());
        // Both numbers are turned into text by string concatenation and followed by a fixed unit
        // suffix.
        holder.tvDian.setText(dataList.get(position).getEtoday() + "度");
        holder.tvMoney.setText(dataList.get(position).getIncome() + "元");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouyi_desc_right, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes into it.
        return dataList == null ? 0 : dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_dian)
        public TextView tvDian;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
