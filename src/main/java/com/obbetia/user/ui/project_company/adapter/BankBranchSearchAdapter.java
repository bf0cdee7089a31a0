/*
 * Binds bank branch search results into a list, one row per result showing its branch name. A
 * tapped row's bean is forwarded to the listener registered through setOnItemClick. The click
 * handler is attached again on every bind, so it always refers to the item currently bound to that
 * row.
 */
package com.obbetia.user.ui.project_company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.project_company.bean.BankBranchSearchBean;

public class BankBranchSearchAdapter extends BaseRecyclerAdapter<BankBranchSearchBean> {
    public Context context;

    public BankBranchSearchItemListener itemClickListener;

    public BankBranchSearchAdapter(Context context) {
        super(R.layout.item_bank_branch_select);
        this.context = context;
    }

    /**
     * Does nothing when no listener has been set, and the clicked view is not passed on.
     */
    private void dispatchItemClick(BankBranchSearchBean item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public void onBindViewHolder(SmartViewHolder viewHolder, BankBranchSearchBean item, int pos) {
        TextView tv_BankBrachName = viewHolder.itemView.findViewById(R.id.tv_BankBrachName);
        // A null or empty cnapsName becomes "", so the text is always overwritten on each bind
        // instead of keeping whatever the view showed before.
        tv_BankBrachName.setText(TextUtils.isEmpty(item.cnapsName) ? "" : item.cnapsName);
        viewHolder.itemView.setOnClickListener(view -> dispatchItemClick(item, view));
    }


    public interface BankBranchSearchItemListener {
        void onItemClick(BankBranchSearchBean bankItemBean);
    }

    public void setOnItemClick(BankBranchSearchItemListener itemListener) {
        this.itemClickListener = itemListener;
    }

}
