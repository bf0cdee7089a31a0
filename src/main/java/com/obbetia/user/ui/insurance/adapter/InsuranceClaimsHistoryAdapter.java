/*
 * Fills each claim-history row from an InsuranceClaimsHistoryBean with labelled fields and a
 * coloured status. When the claim needs rectifying, it shows a failure panel whose button opens
 * ApplyForClaimSettlementActivity in rectify mode for that claim. Row inflation and the per-model
 * bind calls come from BaseRecyclerAdapter; the context passed to the constructor is used for
 * colours and for starting the activity.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.InsuranceClaimsHistoryBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.insurance.activity.ApplyForClaimSettlementActivity;

import unnamed.ActivityNavigator;

/**
 * 理赔历史记录
 */
public class InsuranceClaimsHistoryAdapter extends BaseRecyclerAdapter<InsuranceClaimsHistoryBean> {

    public final Context context;

    public InsuranceClaimsHistoryAdapter(Context context) {
        super(R.layout.item_insurance_claims_history);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final SmartViewHolder holder, final InsuranceClaimsHistoryBean model, int pos) {
        // The row is not clickable; only the rectify button inside the failure panel reacts to
        // taps.
        holder.itemView.setClickable(false);
        TextView tvClaimState = holder.itemView.findViewById(R.id.tv_claim_state);
        RelativeLayout rlFailed = holder.itemView.findViewById(R.id.rl_failed);
        TextView btnRectify = holder.itemView.findViewById(R.id.btn_rectify);

        //事故原因
        holder.setText(R.id.tv_damage_reason,"事故原因："+ (TextUtils.isEmpty(model.accidentReasonName) ? "" : model.accidentReasonName));
        //理赔类型
        holder.setText(R.id.tv_claim_type,"理赔类型："+ (TextUtils.isEmpty(model.claimTypeName) ? "" : model.claimTypeName));
        //事故发生日期
        holder.setText(R.id.tv_damage_time,"事故发生日期："+ (TextUtils.isEmpty(model.accidentDate) ? "" : model.accidentDate));
        //理赔申请时间
        holder.setText(R.id.tv_submit_time,"理赔申请时间："+ (TextUtils.isEmpty(model.createTime) ? "" : model.createTime));
        //电站地址
        holder.setText(R.id.tv_address,"电站地址："+ (TextUtils.isEmpty(model.stationAddress) ? "" : model.stationAddress));
        //订单编码
        holder.setText(R.id.tv_order_no,"订单号："+ (TextUtils.isEmpty(model.orderGuid) ? "" : model.orderGuid));
        // Null or empty status names show as blank text, not as the word null.
        tvClaimState.setText((TextUtils.isEmpty(model.householdClaimStatusName) ? "" : model.householdClaimStatusName));
        // Status 3 gets the red_bul colour and every other status gets red_FF2F4A; both branches
        // set a colour so recycled rows are reset.
        if(model.householdClaimStatus == 3){
            tvClaimState.setTextColor(context.getResources().getColor(R.color.red_bul));
        }else{
            tvClaimState.setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
        }
        // The panel is shown only when isNeedRectify is 1, and it is hidden explicitly otherwise
        // so a recycled row does not keep it.
        if(model.isNeedRectify == 1){
            rlFailed.setVisibility(View.VISIBLE);
            //失败原因
            holder.setText(R.id.tv_failure_reason,(TextUtils.isEmpty(model.verifyRemarks) ? "" : model.verifyRemarks));
            //理赔申请整改
            btnRectify.setOnClickListener(v -> {
                // The lambda captures this bind's model, so the button always refers to the claim
                // now shown in the row.
                onRectifyClick(model,v);
            });
        }else{
            rlFailed.setVisibility(View.GONE);
        }

    }

    private void onRectifyClick(InsuranceClaimsHistoryBean model, View v) {
        // The opened screen receives isRectify set to true and the claim's iciId as extras in this
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRectify", true);
        bundle.putString("iciId", model.iciId);
        // Started from the adapter's context through ActivityNavigator, with the bundle attached.
        ActivityNavigator.startActivity(context, ApplyForClaimSettlementActivity.class, bundle);
    }
}
