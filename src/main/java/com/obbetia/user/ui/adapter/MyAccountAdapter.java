/*
 * Binds one bank account per row: a logo chosen by bank code, the bank name, account type, account
 * number, and a state badge. The badge and the refresh icon depend on verifyStatus first and on
 * status second. A tap on the refresh icon goes to the listener set through setOnRefreshClick. A
 * tap on the row opens MyBankDetailActivity unless the account status rules it out.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;
import com.obbetia.user.ui.my.MyBankDetailActivity;

import unnamed.ActivityNavigator;

public class MyAccountAdapter extends BaseRecyclerAdapter<MyAccountBean.BankAccounts> {
    public Context context;
    /**
     * Optional; while it is null, refresh taps do nothing.
     */
    public OnRefreshClickListener refreshListener;
    public MyAccountAdapter(Context context) {
        super(R.layout.item_my_account);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, MyAccountBean.BankAccounts modelBank, int position) {
        ImageView imgLogo = holder.itemView.findViewById(R.id.img_logo);
        ImageView ivRefresh = holder.itemView.findViewById(R.id.iv_refresh);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvAccountType = holder.itemView.findViewById(R.id.tv_account_type);
        TextView tvAccountNum = holder.itemView.findViewById(R.id.tv_account_num);
        ImageView imgState = holder.itemView.findViewById(R.id.img_state);
        // A Java string switch throws NullPointerException on null, so a missing bankCode becomes
        // "" and gets the default logo, as does any code not listed.
        switch (modelBank.bankCode == null ? "" : modelBank.bankCode){
            case "ABA":
                imgLogo.setImageResource(R.mipmap.icon_abc_bank);
                break;
            case "BCM":
                imgLogo.setImageResource(R.mipmap.icon_bcom_bank);
                break;
            case "BOC":
                imgLogo.setImageResource(R.mipmap.icon_boc_bank);
                break;
            case "CCB":
                imgLogo.setImageResource(R.mipmap.icon_ccb_bank);
                break;
            case "ICBC":
                imgLogo.setImageResource(R.mipmap.icon_icbc_bank);
                break;
            case "PSBC":
                imgLogo.setImageResource(R.mipmap.icon_psbc_bank);
                break;
            default:
                imgLogo.setImageResource(R.mipmap.icon_other_bank);
                break;
        }

        // Null or empty fields are shown as blank text, never as the word null.
        tvTitle.setText(TextUtils.isEmpty(modelBank.bankName)?"":modelBank.bankName);
        tvAccountType.setText(TextUtils.isEmpty(modelBank.typeStr)?"":modelBank.typeStr);
        tvAccountNum.setText(TextUtils.isEmpty(modelBank.settleBankAccount)?"":modelBank.settleBankAccount);
        // A verifyStatus of 2 overrides status: the badge gets img_renzhengzhong and the refresh
        // icon is shown, whatever status holds.
        if (modelBank.verifyStatus==2){
            imgState.setImageResource(R.mipmap.img_renzhengzhong);
            imgState.setVisibility(View.VISIBLE);
            //显示刷新按钮
            ivRefresh.setVisibility(View.VISIBLE);
        }else {
            // Otherwise the refresh icon is hidden and status picks the badge: 30 gets one image,
            // 20 and 21 share another, and any other value hides the badge. Every branch sets
            // visibility explicitly because a recycled row keeps the previous row's state.
            ivRefresh.setVisibility(View.GONE);
            switch (modelBank.status){
                case 30:
                    imgState.setImageResource(R.mipmap.img_weitongguo);
                    imgState.setVisibility(View.VISIBLE);
                    break;
                case 20:
                case 21:
                    imgState.setImageResource(R.mipmap.img_yitongguo);
                    imgState.setVisibility(View.VISIBLE);
                break;
                default:
                    imgState.setVisibility(View.GONE);
                    break;
            }
        }

        // Listeners are set again on every bind so that each one captures the current row's bean
        // rather than the bean of an earlier row bound to the same holder.
        ivRefresh.setOnClickListener(v -> {
            handleRefreshClick(modelBank,v);
        });


        holder.itemView.setOnClickListener(v -> {
            openBankDetail(modelBank,v);
        });

    }

    private void openBankDetail(MyAccountBean.BankAccounts modelBank, View v) {
        // Rows with status 20, 21 or 30 never open the detail screen. This check ignores
        // verifyStatus, so a row with verifyStatus 2 and status 0 still opens it.
        if (modelBank.status==20||modelBank.status==21||modelBank.status==30){
            return;
        }
        Bundle bundle = new Bundle();
        // The whole bean is passed as a Parcelable under the key "modelBank".
        bundle.putParcelable("modelBank",modelBank);
        ActivityNavigator.startActivity(context, MyBankDetailActivity.class,bundle);

    }

    private void handleRefreshClick(MyAccountBean.BankAccounts modelBank, View v) {
        if (refreshListener!=null){
            refreshListener.onRefreshClick(modelBank);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns refresh taps off.
     */
    public void setOnRefreshClick(OnRefreshClickListener listener){
        this.refreshListener = listener;
    }

    public interface OnRefreshClickListener{
        void onRefreshClick(MyAccountBean.BankAccounts bankAccounts);
    }
}
