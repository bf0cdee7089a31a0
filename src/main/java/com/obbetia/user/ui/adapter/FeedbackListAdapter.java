/*
 * Renders one feedback entry per row: its submit time, its content, and a reply section that shows
 * only when a reply exists. Each label prefix is drawn in a fixed colour through SpanUtil, while
 * the rest of the text keeps the view's colour. Missing time or content is shown as an empty
 * string rather than the text "null".
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.FeedbackBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class FeedbackListAdapter extends BaseRecyclerAdapter<FeedbackBean> {


    public FeedbackListAdapter(Context context) {
        super(R.layout.item_feedback_list);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, FeedbackBean data, int T) {
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        TextView tv_reply_content = holder.itemView.findViewById(R.id.tv_reply_content);
        LinearLayout ll_reply_content = holder.itemView.findViewById(R.id.ll_reply_content);


        tv_time.setText(TextUtils.isEmpty(data.submitTime) ? "" : data.submitTime);

        // The colour is applied by matching the label string, so it targets the prefix and not the
        // user's text.
        SpanUtil.create().append("内容描述：" + (TextUtils.isEmpty(data.submitContext) ? "" :

                data.submitContext))
                .setColor("内容描述：", 0xFF262626)
                .into(tv_content);

        /**
         * 回复情况
         */
        if (TextUtils.isEmpty(data.replyContext)) {
            // The visibility is set in both branches because recycled rows keep whatever state
            // they had before.
            ll_reply_content.setVisibility(View.GONE);
        } else {
            ll_reply_content.setVisibility(View.VISIBLE);

            SpanUtil.create().append("回复内容：" + data.replyContext)
                    .setColor("回复内容：", 0xFF262626)
                    .into(tv_reply_content);

        }

    }
}
