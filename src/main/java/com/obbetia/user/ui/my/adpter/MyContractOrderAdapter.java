/*
 * Binds each MyContractBean to a card: the station name and address at the top, then one inflated
 * sub-row per entry of contractList inside llContracts. Each sub-row takes its status text and
 * sign-button visibility from isSigned. Both of its taps go to the single itemClickListener, which
 * is read at tap time, so a listener set after binding still receives them.
 */
package com.obbetia.user.ui.my.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.bean.MyContractBean;

/**
 * One row per station order with its contracts listed under it. A tap on a contract reports it
 * through onItemClick; its sign button, shown while it is not signed, through onReSignClick.
 */
public class MyContractOrderAdapter extends BaseRecyclerAdapter<MyContractBean> {

    public Context context;
    /**
     * Null until setOnItemClick is called; while it is null, taps on contracts and sign buttons do
     * nothing.
     */
    public OnItemClickListener itemClickListener;

    public MyContractOrderAdapter(Context context) {
        super(R.layout.item_my_contract_order);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyContractBean bean, int position) {
        TextView tvPointName = holder.itemView.findViewById(R.id.tvPointName);
        TextView tvAddr = holder.itemView.findViewById(R.id.tvAddr);
        LinearLayout llContracts = holder.itemView.findViewById(R.id.llContracts);

        // A null or empty name shows as an empty line.
        tvPointName.setText(TextUtils.isEmpty(bean.householdPointName) ? "" : bean.householdPointName);
        tvAddr.setText(TextUtils.isEmpty(bean.address) ? "" : bean.address);

        // Rows are recycled, so the contract rows are rebuilt on every bind.
        llContracts.removeAllViews();
        // A null list leaves the card with no contract rows, since they were already cleared
        // above; an empty list ends the same way through the loop.
        if (bean.contractList == null) {
            return;
        }
        for (MyContractBean.ContractList contract : bean.contractList) {
            // Inflated against llContracts without attaching, so the row gets that parent's layout
            // params and is added once, at the end of the loop body.
            View row = LayoutInflater.from(context).inflate(R.layout.item_my_contract_order_contract, llContracts, false);
            TextView tvContractName = row.findViewById(R.id.tvContractName);
            TextView tvContractStatus = row.findViewById(R.id.tvContractStatus);
            TextView tvReSign = row.findViewById(R.id.tvReSign);

            // For example, status 2 counts as signed: the text is 已签署 and the sign button is gone.
            // Status 1 gives 待签署 with the button shown.
            boolean signed = isSigned(contract.status);
            tvContractName.setText(TextUtils.isEmpty(contract.name) ? "" : contract.name);
            tvContractStatus.setText(signed ? "已签署" : "待签署");
            tvReSign.setVisibility(signed ? View.GONE : View.VISIBLE);

            // Both lambdas capture this bind's bean and contract, so a tap reports the card and
            // contract shown at that moment.
            row.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean, contract);
                }
            });
            tvReSign.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onReSignClick(bean, contract);
                }
            });
            llContracts.addView(row);
        }
    }

    /**
     * Statuses 0, 1 and 3 are the ones MyContractActivity does not preview: the contract is not
     * signed yet.
     */
    private static boolean isSigned(int status) {
        // Every other value, including negatives and values above 3, counts as signed.
        return status != 0 && status != 1 && status != 3;
    }

    /**
     * Passing null switches the taps off again.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyContractBean bean, MyContractBean.ContractList contract);

        void onReSignClick(MyContractBean bean, MyContractBean.ContractList contract);
    }
}
