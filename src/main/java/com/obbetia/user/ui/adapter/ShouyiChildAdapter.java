/*
 * Lists monthly entries of power and income, one row per MonthIncomeListBean. A tap reports the
 * row's position and its shown date text to a listener. setData swaps in the whole list and
 * redraws every row. getItemCount treats a null list as empty, so no row is bound before the first
 * setData. Row views reach MyViewHolder's fields through ButterKnife.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.obbetia.user.http.modelbean.MonthPowerBean;

import java.util.List;

import unnamed.CalendarUtils;

public class ShouyiChildAdapter extends RecyclerView.Adapter<ShouyiChildAdapter.MyViewHolder> {


    public Context context;
    /**
     * The list is held by reference. Later edits to it show only after setData or another
     * notifyDataSetChanged call.
     */
    public List<MonthPowerBean.MonthIncomeListBean> monthIncomeList;
    public OnChildClickListener itemClickListener;

    public ShouyiChildAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MonthPowerBean.MonthIncomeListBean> monthIncomeList) {
        this.monthIncomeList = monthIncomeList;
        // Redraws every row instead of reporting which rows changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouyi_child, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String timeDate = CalendarUtils.formatDate(monthIncomeList.get(position).getTimestamp());

        // The row shows only the first eight characters of the formatted date, and a null or empty
        // result shows blank.
        holder.tvTime.setText(TextUtils.isEmpty(timeDate) ? "" : timeDate.substring(0, 8));
        // Appending "" turns the number into its default string form; income below works the same
        // way.
        holder.tvAllPower.setText(monthIncomeList.get(position).getPower() + "");
        holder.tvShouyi.setText(monthIncomeList.get(position).getIncome() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener is read at tap time rather than bind time, so it must be set
                // before the first tap but may be set after binding. The reported month is the
                // truncated text from tvTime, and the position is the one captured at bind.
                itemClickListener.onChildClick(position, holder.tvTime.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to index into it.
        return monthIncomeList == null ? 0 : monthIncomeList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;

        @BindView(R.id.tv_all_power)
        public TextView tvAllPower;
        @BindView(R.id.ll1)
        public LinearLayout ll1;
        @BindView(R.id.tv_shouyi)
        public TextView tvShouyi;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);

        }
    }


    public interface OnChildClickListener {
        /**
         * month carries the date text exactly as the row shows it.
         */
        void onChildClick(int position, String month);
    }

    public void setOnItemClick(OnChildClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }
}
