/*
 * Each row is the single layout that BaseRecyclerAdapter inflates. onBindViewHolder loads the
 * row's url into iv_pic through ImageLoader and sets a new click listener each time the row is
 * bound.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

import unnamed.ImageLoader;

/**
 * The gift's detail pictures, one full-width picture a row. A tap reports the picture's url.
 */
public class GiftDetailBottompicAdapter extends BaseRecyclerAdapter<String> {

    public Context context;
    public OnItemClickListener itemClickListener;

    /**
     * context is kept for ImageLoader; the layout passed up is the one every row inflates.
     */
    public GiftDetailBottompicAdapter(Context context) {
        super(R.layout.item_gift_detail_bottompic);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, String url, int position) {
        ImageView ivPic = holder.itemView.findViewById(R.id.iv_pic);
        ImageLoader.load(context, url, ivPic);
        // The listener is replaced on every bind, so a recycled row reports the url of its current
        // item, not of an earlier one.
        holder.itemView.setOnClickListener(view -> {
            // Without a listener a tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(url);
            }
        });
    }

    /**
     * Can be called before or after rows are bound, because the tap reads the field only when it
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String url);
    }
}
