package com.obbetia.user.ui.adapter;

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

/**
 * Fault report rows with time, problem, content, a status label and a grid of pictures. Data
 * arrives through setData.
 */
public class FaultListChildAdapter extends RecyclerView.Adapter<FaultListChildAdapter.MyViewHolder> {
    public Context context;
    public List<FaultListBean.DataBean> items;

    public FaultListChildAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FaultListChildAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaultListChildAdapter.MyViewHolder(LayoutInflater.from(context).inflate(2131427573, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaultListChildAdapter.MyViewHolder holder, int position) {
        holder.tvTime.setText(items.get(position).getCreateTime());
        holder.tvQuestion.setText(items.get(position).getFaultProblem());
        holder.tvDesc.setText(items.get(position).getContent());
        // Only status 1 gets the first label and colour; every other value, including unknown
        // ones, falls into the second.
        if (items.get(position).getStatus() == 1) {
            holder.tvType.setText("待处理");
            holder.tvType.setTextColor(context.getResources().getColor(2131034199));
        } else {
            holder.tvType.setText("已处理");
            holder.tvType.setTextColor(context.getResources().getColor(2131034184));
        }
        // A null or empty picture list skips the grid setup and clears the grid's adapter.
        if (items.get(position).getPicList() != null && items.get(position).getPicList().size() > 0) {
            List<String> picList = items.get(position).getPicList();
            // A new four-column layout manager and FaultListPicAdapter are built on every bind of
            // a row with pictures.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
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
     * Replaces the whole list and redraws every row; null shows nothing.
     */
    public void setData(List<FaultListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131232289)
        public TextView tvTime;
        @BindView(2131232348)
        public TextView tvType;
        @BindView(2131232350)
        public TextView tvType1;
        @BindView(2131232206)
        public TextView tvQuestion;
        @BindView(2131232351)
        public TextView tvType2;
        @BindView(2131232013)
        public TextView tvDesc;
        @BindView(2131232352)
        public TextView tvType3;
        @BindView(2131231652)
        public RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
