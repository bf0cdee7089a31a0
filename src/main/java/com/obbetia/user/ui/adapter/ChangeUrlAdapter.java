/*
 * Lists selectable addresses. The constructor takes the context, the UrlBean list and a
 * UrlSelectListener. Each row shows the address, plus a tick when the bean's ischeckd flag is set,
 * and tapping a row reports that address string to the listener. The adapter never changes any
 * ischeckd flag itself, so whoever owns the list decides which entry is ticked.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.http.modelbean.UrlBean;

import java.util.List;

public class ChangeUrlAdapter extends RecyclerView.Adapter<ChangeUrlAdapter.MyViewHolder> {
    public Context context;
    public List<UrlBean> urls;
    public UrlSelectListener listener;

    public ChangeUrlAdapter(Context context, List<UrlBean> urls, UrlSelectListener listener) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChangeUrlAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_url, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeUrlAdapter.MyViewHolder holder, int position) {
        holder.tvUrl.setText(urls.get(position).url);
        // Both branches set the visibility, so a recycled row never carries the tick from a
        // previous address.
        if (urls.get(position).ischeckd) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the address string is passed, not the bean or its position. The listener is
                // called without a null check, so it must be non-null.
                listener.onUrlSelected(urls.get(position).url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls == null ? 0 : urls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_url)
        public TextView tvUrl;
        @BindView(R.id.iv_selected)
        public ImageView ivSelect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface UrlSelectListener {
        void onUrlSelected(String url);
    }
}
