/*
 * Lists TaocanListBean entries, with each row showing the name, a formatted unit price and the
 * description. setData replaces the whole list and redraws all rows. The list stays null until
 * setData is first called, and getItemCount reports zero rows until then.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.TaocanListBean;

import java.util.List;

import unnamed.CalendarUtils;

public class TaocanListChildAdapter extends RecyclerView.Adapter<TaocanListChildAdapter.MyViewHolder> {

    public Context context;
    public List<TaocanListBean> dataList;

    public TaocanListChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvName.setText(dataList.get(position).getName());
        // The price goes through CalendarUtils.format with the pattern "0.0000", and the result is
        // wrapped in a fixed label prefix and unit suffix.
        holder.tvPrice.setText("单价：" + CalendarUtils.format(dataList.get(position).getPrice(), "0.0000") + "元/瓦");
        // String concatenation shows a null description as the text "null" after the label.
        holder.tvDesc.setText("说明：" + dataList.get(position).getDescription());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taocan_list_child, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<TaocanListBean> dataList) {
        this.dataList = dataList;
        // Full redraw; no per-row change events are sent.
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public MyViewHolder(@NonNull View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
