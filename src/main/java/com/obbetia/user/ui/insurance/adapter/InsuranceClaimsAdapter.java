/*
 * Fills each claim-report row from an InsuranceClaimsBean, prefixing each field with a label, and
 * picks between a claim button and a status text from closeStatus and isClaim. A tap on the button
 * reaches the ClaimClickListener registered with setOnItemClick. BaseRecyclerAdapter holds the row
 * layout given in the constructor and calls onBindViewHolder with each model.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.InsuranceClaimsBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class InsuranceClaimsAdapter extends BaseRecyclerAdapter<InsuranceClaimsBean> {

    public final Context context;
    public ClaimClickListener claimClickListener;

    public InsuranceClaimsAdapter(Context context) {
        // The row layout id is handed to BaseRecyclerAdapter rather than inflated here.
        super(R.layout.item_insurance_claims);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SmartViewHolder holder, final InsuranceClaimsBean model, int pos) {
        // The row itself is made non-clickable, so the claim button is the only action in a row.
        holder.itemView.setClickable(false);

        // The views are looked up again on every bind instead of being cached in the holder.
        TextView tvOrderNo = holder.itemView.findViewById(R.id.tv_order_no);
        TextView tvAddress = holder.itemView.findViewById(R.id.tv_address);
        TextView tvSubmitTime = holder.itemView.findViewById(R.id.tv_submit_time);
        TextView tvDamageTime = holder.itemView.findViewById(R.id.tv_damage_time);
        TextView tvClaimState = holder.itemView.findViewById(R.id.tv_claim_state);
        TextView tvDamageReason = holder.itemView.findViewById(R.id.tv_damage_reason);
        TextView btnClaim = holder.itemView.findViewById(R.id.btn_claim);

        //报案时间
        tvSubmitTime.setText("报案时间："+(TextUtils.isEmpty(model.createTime) ? "" : model.createTime));
        //事故发生日期
        tvDamageTime.setText("事故发生日期："+(TextUtils.isEmpty(model.accidentDate) ? "" : model.accidentDate));
        //事故原因
        tvDamageReason.setText("事故原因："+(TextUtils.isEmpty(model.accidentReasonName) ? "" : model.accidentReasonName));
        //电站地址
        tvAddress.setText("电站地址："+(TextUtils.isEmpty(model.stationAddress) ? "" : model.stationAddress));
        //订单编码
        tvOrderNo.setText("订单号："+(TextUtils.isEmpty(model.orderGuid) ? "" : model.orderGuid));
        // closeStatus 1 with isClaim 1 shows isClaimName in green and no button. closeStatus 1
        // with any other isClaim shows the button and an empty status. Any other closeStatus shows
        // closeStatusName in grey and no button.
        if(model.closeStatus == 1){
            if(model.isClaim == 1){
                //已理赔
                btnClaim.setVisibility(View.GONE);
                tvClaimState.setText(TextUtils.isEmpty(model.isClaimName) ? "" : model.isClaimName);
                tvClaimState.setTextColor(context.getResources().getColor(R.color.color_success_49CC4A));
            }else{
                //未理赔
                btnClaim.setVisibility(View.VISIBLE);
                tvClaimState.setText("");

                // The listener is set again on each bind so that it captures the model of the row
                // now shown, not the model of a recycled one.
                btnClaim.setOnClickListener(v -> {
                    onClaimClick(model,v);
                });
            }
        }else{
            btnClaim.setVisibility(View.GONE);
            tvClaimState.setText(TextUtils.isEmpty(model.closeStatusName) ? "" : model.closeStatusName);
            tvClaimState.setTextColor(context.getResources().getColor(R.color.color_ccc));
        }

    }

    /**
     * 理赔申请
     */
    private void onClaimClick(InsuranceClaimsBean model, View v) {
        // With no listener registered, a tap on the button does nothing.
        if(claimClickListener != null){
            claimClickListener.ItemClick(model);
        }
    }

    public void setOnItemClick(ClaimClickListener claimClickListener) {
        this.claimClickListener = claimClickListener;
    }

    /**
     * Receives the whole bean of the row whose button was tapped.
     */
    public interface ClaimClickListener {
        void ItemClick(InsuranceClaimsBean model);
    }

}
