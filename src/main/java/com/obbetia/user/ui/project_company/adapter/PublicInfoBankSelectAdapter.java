/*
 * Shows a selectable list of bank accounts. Each row gets a logo chosen from the bank code, the
 * bank name, card type, account number and a selected or unselected mark taken from isSelect. Taps
 * hand the row's account to the listener set through setOnItemClick. The adapter never changes
 * isSelect itself, so the mark only moves when an item is bound again after its isSelect has
 * changed.
 */
package com.obbetia.user.ui.project_company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class PublicInfoBankSelectAdapter extends BaseRecyclerAdapter<MyAccountBean.BankAccounts> {
    public Context context;

    public PublicInfoBankSelectItemListener itemClickListener;

    public PublicInfoBankSelectAdapter(Context context) {
        super(R.layout.item_public_info_bank_select);
        this.context = context;
    }

    /**
     * Ignored when no listener is registered, so taps made before setOnItemClick are dropped.
     */
    private void dispatchItemClick(MyAccountBean.BankAccounts item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }

    }

    @Override
    public void onBindViewHolder(SmartViewHolder viewHolder, MyAccountBean.BankAccounts item, int pos) {
        ImageView iv_DefaultIcon = viewHolder.itemView.findViewById(R.id.iv_DefaultIcon);
        ImageView iv_Logo = viewHolder.itemView.findViewById(R.id.iv_Logo);
        TextView tv_BankName = viewHolder.itemView.findViewById(R.id.tv_BankName);
        TextView tv_BankCardType = viewHolder.itemView.findViewById(R.id.tv_BankCardType);
        TextView tv_BankCardNo = viewHolder.itemView.findViewById(R.id.tv_BankCardNo);
        // A null bankCode is mapped to "" because switching on a null String throws a
        // NullPointerException. That "" then falls to the default logo, as does any code not
        // listed exactly, such as a lowercase "icbc".
        switch (item.bankCode == null ? "" : item.bankCode) {
            case "ABA"://农业银行
                iv_Logo.setImageResource(R.drawable.ic_nybank);
                break;
            case "BCM"://交通银行
                iv_Logo.setImageResource(R.drawable.ic_jtbank);
                break;
            case "BOC"://中国银行
                iv_Logo.setImageResource(R.drawable.ic_zgbank);
                break;
            case "CCB"://建设银行
                iv_Logo.setImageResource(R.drawable.ic_jsbank);
                break;
            case "ICBC"://工商银行
                iv_Logo.setImageResource(R.drawable.ic_gsbank);
                break;
            case "PSBC"://邮储银行
                iv_Logo.setImageResource(R.drawable.ic_yzbank);
                break;
            default://其他
                iv_Logo.setImageResource(R.drawable.ic_defaultbank);
                break;
        }
        // Empty or null text fields are shown as blank instead of the literal "null".
        tv_BankName.setText(TextUtils.isEmpty(item.bankName) ? "" : item.bankName);
        tv_BankCardType.setText(TextUtils.isEmpty(item.typeStr) ? "" : item.typeStr);
        tv_BankCardNo.setText(TextUtils.isEmpty(item.settleBankAccount) ? "" : item.settleBankAccount);
        // Only the exact value 1 counts as selected; 0 or any other number shows the unselected
        // mark.
        iv_DefaultIcon.setImageResource(item.isSelect == 1 ? R.drawable.ic_selected : R.drawable.ic_select);
        viewHolder.itemView.setOnClickListener((view) -> dispatchItemClick(item, view));
    }


    public interface PublicInfoBankSelectItemListener {
        void onItemClick(MyAccountBean.BankAccounts bankAccounts);
    }

    public void setOnItemClick(PublicInfoBankSelectItemListener itemListener) {
        this.itemClickListener = itemListener;
    }

}
