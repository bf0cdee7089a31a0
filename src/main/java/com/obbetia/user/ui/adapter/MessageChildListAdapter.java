/*
 * Renders message rows with a title, content, creation time and a marker view driven by status.
 * Missing text fields are shown as empty strings. A tap hands the row's bean to the listener set
 * through setOnItemClick.
 */
package com.obbetia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MessageBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class MessageChildListAdapter extends BaseRecyclerAdapter<MessageBean> {


    public MessageClickListener clickListener;
    public Context context;

    public MessageChildListAdapter(Context context) {
        super(R.layout.item_message_list);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") MessageBean data, int position) {
        TextView tv_read_br = holder.itemView.findViewById(R.id.tv_read_br);
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView tv_msg_content = holder.itemView.findViewById(R.id.tv_msg_content);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);

        tv_title.setText(TextUtils.isEmpty(data.title) ? "" : data.title);

        tv_msg_content.setText(TextUtils.isEmpty(data.message) ? "" : data.message);
        tv_time.setText(TextUtils.isEmpty(data.createTime) ? "" : data.createTime);

        // status 1 shows the marker. Any other value uses INVISIBLE, which keeps its space so row
        // text does not shift.
        tv_read_br.setVisibility(data.status==1?View.VISIBLE:View.INVISIBLE);


        // The lambda captures this bind's bean, so a recycled row reports the message it currently
        // shows.
        holder.itemView.setOnClickListener(v -> handleItemClick(data, v));

    }

    private void handleItemClick(MessageBean data, View v) {
        // Before a listener is set, taps do nothing.
        if (clickListener != null) {

            clickListener.onMessageClick(data);
        }
    }

    public void setOnItemClick(MessageClickListener listener) {
        this.clickListener = listener;
    }


    public interface MessageClickListener {

        void onMessageClick(MessageBean data);

    }
}
