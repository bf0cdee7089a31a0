package com.obbetia.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are data-bound layouts. Each row's item is set as the layout variable
 * variableId; subclasses extend onBindItem to fill the rest of the row.
 */
public class BindingAdapter<T, VDB extends ViewDataBinding> extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder<VDB>> {

    public final int layoutId;
    public final int variableId;
    public List<T> datas = new ArrayList<>();

    public BindingAdapter(@LayoutRes int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    @NonNull
    @Override
    public BindingViewHolder<VDB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VDB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VDB> holder, int position) {
        onBindItem(position, holder.binding, datas.get(position));
    }

    /**
     * Sets the row's item as the layout variable and binds it at once.
     */
    public void onBindItem(int position, VDB binding, T item) {
        binding.setVariable(variableId, item);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Shows the given items (null shows none).
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public static class BindingViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final VDB binding;

        public BindingViewHolder(VDB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
