/*
 * Renders DicInfo.DataBean entries as rows that show a name and, for selected entries, a check
 * mark. Taps are forwarded to one registered listener. The base adapter receives the row layout
 * and calls onBindViewHolder for each row. The adapter only reads each model's isSelected flag and
 * never changes it, so the supplier of the data keeps the selection state. When selectionType is 1
 * at bind time, each row also gets a left-hand icon chosen from the model's code.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

public class SelectionAdapter extends BaseRecyclerAdapter<DicInfo.DataBean> {
    public Context context;
    /**
     * Only the value 1 changes binding, by turning on the icon lookup. Rows already bound keep
     * their look until they are bound again.
     */
    public int selectionType;
    public OnItemClickListener listener;

    public SelectionAdapter(Context context) {
        // selection item layout
        super(R.layout.item_selection);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, DicInfo.DataBean model, int position) {
        if (model == null) {
            return;
        }
        // Runs on every bind, so whatever background the layout or an earlier bind gave this row
        // view is removed.
        holder.itemView.setBackground(null);
        holder.itemView.findViewById(R.id.iv_select).setVisibility(model.isSelected ? View.VISIBLE : View.GONE);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        tv_name.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
        // Selected rows get c666666 and the rest get c303030, chosen from the same isSelected flag
        // as the check mark.
        tv_name.setTextColor(context.getResources().getColor(model.isSelected ? R.color.c666666 : R.color.c303030));
        // The listener is replaced on each bind, so a recycled row view reports the model it shows
        // now, not an earlier one.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(model, v));
        // type 1: bank list, each entry shows its bank icon
        if (selectionType == 1) {
            Drawable drawable;
            // The code must be non-null here, because a switch on a null String throws a
            // NullPointerException. The six listed codes get their own icons, and any other code
            // falls through to the default icon.
            switch (model.code) {
                case "ABA"://农业银行
                    drawable = context.getResources().getDrawable(R.mipmap.icon_abc_bank);
                    break;
                case "ICBC"://工商银行
                    drawable = context.getResources().getDrawable(R.mipmap.icon_icbc_bank);
                    break;
                case "CCB"://建设银行
                    drawable = context.getResources().getDrawable(R.mipmap.icon_ccb_bank);
                    break;
                case "BOC"://中国银行
                    drawable = context.getResources().getDrawable(R.mipmap.icon_boc_bank);
                    break;
                case "BCM"://交通银行
                    drawable = context.getResources().getDrawable(R.mipmap.icon_bcom_bank);
                    break;
                case "PSBC"://邮政银行
                    drawable = context.getResources().getDrawable(R.mipmap.icon_psbc_bank);
                    break;
                default:
                    drawable = context.getResources().getDrawable(R.mipmap.icon_other_bank);
                    break;
            }
            // setCompoundDrawables draws nothing unless bounds are set; the drawable's minimum
            // size keeps the icon at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * A tap is ignored when no listener has been registered.
     */
    private void dispatchItemClick(DicInfo.DataBean model, View v) {
        if (listener != null) {
            listener.itemClick(model);
        }
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
    }


    public interface OnItemClickListener {
        void itemClick(DicInfo.DataBean model);
    }

    /**
     * Replaces any earlier listener; passing null stops click reporting.
     */
    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }
}
