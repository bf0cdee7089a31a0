/*
 * Binds one component's photo slots, where each string is an image URL and an empty one is an
 * unfilled slot. Slot titles come from the position. A tap on an empty slot asks for an add, a tap
 * on a filled one reports it, and the delete icon asks for removal. The adapter never changes its
 * own data and leaves that to its PicActionListener.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

import unnamed.ImageLoader;

public class ClaimComponentItemAdapter extends BaseRecyclerAdapter<String> {

    public Context context;
    public PicActionListener listener;

    public ClaimComponentItemAdapter(Context context) {
        super(R.layout.claim_pic_item_bvb);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, String data, @SuppressLint("RecyclerView") int position) {
        holder.itemView.setClickable(false);
        TextView titleView = holder.itemView.findViewById(R.id.title);
        String title;
        // Only slots 0 to 3 have titles; from slot 4 on, the title is empty and only "* " is
        // shown.
        if (position == 0) {
            title = "损坏组件整体照片";
        } else if (position == 1) {
            title = "损坏组件破损点照片";
        } else if (position == 2) {
            title = "损坏组件条形码照片";
        } else if (position == 3) {
            title = "损坏组件铭牌照片";
        } else
            title = "";
        // The leading asterisk gets its own colour, and the rest of the text keeps the view's
        // colour.
        SpanUtil.create()
                .append("* " + title)
                .setColor("*", 0xFFF63434)
                .into(titleView);
        TextView addView = holder.itemView.findViewById(R.id.tv_add);
        ImageView picView = holder.itemView.findViewById(R.id.pic_iv);
        ImageView deleteView = holder.itemView.findViewById(R.id.iv_delete_img);
        // Clearing the tag and the drawable stops a recycled view from showing the previous slot's
        // picture; the add text then takes the delete icon's place.
        if (TextUtils.isEmpty(data)) {
            picView.setTag(R.id.own_image_url, null);
            picView.setImageDrawable(null);
            deleteView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
        } else {
            // The picture is drawn with rounded corners, radius argument 12.
            ImageLoader.displayRounded(holder.itemView.getContext(), picView, data, 12);
            deleteView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind, so they capture this bind's url and position.
        picView.setOnClickListener(view -> onPicClicked(data, position, view));
        deleteView.setOnClickListener(view -> onRemoveClicked(position, view));
    }

    /**
     * The picture view doubles as the add button: an empty url asks for an add, a filled one opens
     * the picture.
     */
    private void onPicClicked(String url, int position, View view) {
        if (listener != null) {
            if (TextUtils.isEmpty(url)) {
                listener.onAddRequested(position);
            } else {
                listener.onPicSelected(position, url);
            }
        }
    }

    /**
     * Only reports the request; the caller must change the data and refresh the list.
     */
    private void onRemoveClicked(int position, View view) {
        if (listener != null) {
            listener.onRemoveRequested(position);
        }
    }

    public interface PicActionListener {

        void onPicSelected(int position, String url);

        void onAddRequested(int position);

        void onRemoveRequested(int position);
    }

    public void setOnItemClick(PicActionListener listener) {
        this.listener = listener;
    }
}
