/*
 * Shows the BathchingBean entries of a DesignDetailBean as rows of title, specification, model and
 * amount. setData replaces the list and redraws every row. Until setData is called, items is null
 * and the list shows no rows. Each holder gets its four TextViews through ButterKnife when it is
 * created, and onBindViewHolder fills them from the entry at that position.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.http.modelbean.DesignDetailBean;

import java.util.List;

public class DesignListAdapter extends RecyclerView.Adapter<DesignListAdapter.MyViewHolder> {
    public List<DesignDetailBean.BathchingBean> items;
    public Context context;

    public DesignListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DesignListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_design_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DesignListAdapter.MyViewHolder holder, int position) {
        holder.tvDeviceName.setText(items.get(position).title);
        holder.tvDeviceGuige.setText(items.get(position).specification);
        holder.tvDeviceXinghao.setText(items.get(position).model);
        // The amount is followed directly by its unit, with no separator added here.
        holder.tvDeviceNum.setText(items.get(position).num + items.get(position).unit);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes the caller makes to that
     * list show only after another notify call.
     */
    public void setData(List<DesignDetailBean.BathchingBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_name)
        public TextView tvDeviceName;
        @BindView(R.id.tv_device_guige)
        public TextView tvDeviceGuige;
        @BindView(R.id.tv_device_xinghao)
        public TextView tvDeviceXinghao;
        @BindView(R.id.tv_device_num)
        public TextView tvDeviceNum;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
