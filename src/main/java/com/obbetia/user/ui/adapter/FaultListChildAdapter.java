/*
 * Shows a list of fault reports. Each row has the creation time, problem, content, a status label
 * and a grid of the report's pictures. setData replaces the list and redraws all rows; before it
 * is called, items is null and no rows appear. On each bind, onBindViewHolder builds a fresh
 * FaultListPicAdapter over the report's picture list inside the row's nested RecyclerView. The
 * outer adapter sets up the grid layout, and the inner one only loads images.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.http.modelbean.FaultListBean;

import java.util.List;

public class FaultListChildAdapter extends RecyclerView.Adapter<FaultListChildAdapter.MyViewHolder> {
    public Context context;
    public List<FaultListBean.DataBean> items;

    public FaultListChildAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FaultListChildAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaultListChildAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fault_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaultListChildAdapter.MyViewHolder holder, int position) {
        holder.tvTime.setText(items.get(position).getCreateTime());
        holder.tvQuestion.setText(items.get(position).getFaultProblem());
        holder.tvDesc.setText(items.get(position).getContent());
        // Status 1 shows the pending label and color. Every other value, including 0 or any
        // unknown code, falls through to the handled label.
        if (items.get(position).getStatus() == 1) {
            holder.tvType.setText("待处理");
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_fault_pending));
        } else {
            holder.tvType.setText("已处理");
            holder.tvType.setTextColor(context.getResources().getColor(R.color.color_fault_done));
        }
        // A null or empty picture list skips the grid setup and clears the grid's adapter.
        if (items.get(position).getPicList() != null && items.get(position).getPicList().size() > 0) {
            List<String> picList = items.get(position).getPicList();
            // Puts four pictures in each grid row; for example, seven pictures fill one full row
            // and three cells of a second row.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            // A new layout manager and adapter are made on every bind, so a recycled row never
            // shows a previous report's pictures.
            final FaultListPicAdapter adapter = new FaultListPicAdapter(context, picList);
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the caller's list itself and redraws everything, without comparing old and new items.
     */
    public void setData(List<FaultListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.tv_type1)
        public TextView tvType1;
        @BindView(R.id.tv_question)
        public TextView tvQuestion;
        @BindView(R.id.tv_type2)
        public TextView tvType2;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_type3)
        public TextView tvType3;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
