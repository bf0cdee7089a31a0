/*
 * Lists the address entries for one level of address selection and reports a tapped entry,
 * together with that level, to the OnAddressClickListener. setData swaps in a new list and redraws
 * it. The listener must be set with setOnitemClick before any row is clicked, or the click throws
 * NullPointerException.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AddressBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

public class SelectAddressListAdapter extends RecyclerView.Adapter<SelectAddressListAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<AddressBean> data = new ArrayList<>();
    /**
     * Passed back unchanged with every click, so one listener can tell which level of selection a
     * row came from.
     */
    public int level;

    public SelectAddressListAdapter(Context context, int level) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.level = level;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_address, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameView.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry with a null code always goes to the listener. Three fixed codes,
                // "810000", "820000" and "830000", show a toast instead and never reach it, and
                // any other code goes to the listener.
                if (data.get(position).getCode() == null) {
                    itemClickListener.itemClick(level, data.get(position));
                } else {
                    if (data.get(position).getCode().equals("810000") || data.get(position).getCode().equals("820000") || data.get(position).getCode().equals("830000")) {
                        ToastUtil.show("暂未开通此区域");
                    } else {
                        itemClickListener.itemClick(level, data.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The given list is kept by reference and the whole list is redrawn. A null list would throw
     * on the next getItemCount.
     */
    public void setData(List<AddressBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnAddressClickListener {
        void itemClick(int level, AddressBean addressBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_full_name);
        }
    }

    public OnAddressClickListener itemClickListener;

    public void setOnitemClick(OnAddressClickListener itemClick) {
        this.itemClickListener = itemClick;
    }
}
