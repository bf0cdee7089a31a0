/*
 * Lists the components of a claim, each with a numbered title, an add action and a nested list of
 * photo slots bound by ClaimComponentItemAdapter. Callbacks from the nested adapter are raised
 * again on ComponentActionListener with this row's position placed first, so the receiver learns
 * both the component and the slot. The adapter never changes its data; the listener must update it
 * and refresh.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.insurance.model.InsuranceClaimInfo;

public class ClaimComponentAdapter extends BaseRecyclerAdapter<InsuranceClaimInfo.ComponentInfo> {

    public Context context;
    public ComponentActionListener listener;

    public ClaimComponentAdapter(Context context) {
        super(R.layout.claim_component_item_bvb);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, InsuranceClaimInfo.ComponentInfo data, @SuppressLint("RecyclerView") int position) {
        // Rows do not react as a whole; only the add text and the nested photos take taps.
        holder.itemView.setClickable(false);
        View splitLine = holder.itemView.findViewById(R.id.v_split);
        // The divider is hidden on the first row only, so it appears between rows.
        splitLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        TextView titleView = holder.itemView.findViewById(R.id.title);
        TextView addView = holder.itemView.findViewById(R.id.add_new_tv);
        RecyclerView picList = holder.itemView.findViewById(R.id.pic_list);
        // Titles count from 1: position 0 shows "组件1".
        titleView.setText("组件" + (position + 1));
        // A new nested adapter is made on every bind, so a recycled row never keeps another row's
        // slots. The position captured by its callbacks is the one at this bind.
        ClaimComponentItemAdapter adapter = new ClaimComponentItemAdapter(context);
        adapter.setOnItemClick(new ClaimComponentItemAdapter.PicActionListener() {
            @Override
            public void onPicSelected(int picPosition, String url) {
                if (listener != null) {
                    listener.onPicSelected(position, picPosition, url);
                }
            }

            @Override
            public void onAddRequested(int pos) {
                if (listener != null) {
                    listener.onPicAdded(position, pos);
                }
            }

            @Override
            public void onRemoveRequested(int pos) {
                if (listener != null) {
                    listener.onPicRemoved(position, pos);
                }
            }
        });
        picList.setAdapter(adapter);
        // With a null or empty mPicList, the nested adapter is left without any data.
        if (data.mPicList != null && data.mPicList.size() > 0) {
            adapter.setData(data.mPicList);
        }
        // Asks for a new slot for the whole component, whereas onPicAdded names a specific slot.
        addView.setOnClickListener(view -> onAddClicked(position, view));
    }

    private void onAddClicked(int position, View view) {
        if (listener != null) {
            listener.onAddRequested(position);
        }
    }

    /**
     * position is the component row; picPosition is the slot index inside that component.
     */
    public interface ComponentActionListener {

        void onPicSelected(int position, int picPosition, String url);

        void onAddRequested(int position);

        void onPicAdded(int position, int picPosition);

        void onPicRemoved(int position, int picPosition);
    }

    /**
     * Passing null turns all callbacks off, since each one checks for null first.
     */
    public void setOnItemClick(ComponentActionListener listener) {
        this.listener = listener;
    }
}
