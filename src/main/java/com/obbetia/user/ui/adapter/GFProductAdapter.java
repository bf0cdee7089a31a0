/*
 * Renders selectable product options, each with a name, an optional promotion mark and a check
 * icon. Tapping a row hands its bean to the ProductClickListener; the adapter itself never changes
 * isChecked. A quantity field shows only on checked items with isPvPlus while checkedState is 0.
 * Typed values above 100000 are capped, and the latest value is mirrored into currentQuantity for
 * getCurrentQuantity. setQuantity pre-fills the field with a positive value and makes it
 * non-focusable.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.GFProductInfoBean;
import com.obbetia.user.ui.base.BaseRecyclerAdapter;
import com.obbetia.user.ui.base.SmartViewHolder;

import unnamed.ToastUtil;

public class GFProductAdapter extends BaseRecyclerAdapter<GFProductInfoBean> {


    public Context context;
    public int checkedState;
    public int quantity;
    public int currentQuantity;
    public ProductClickListener onItemClickListener;

    public GFProductAdapter(Context context) {
        super(R.layout.item_gf_product);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, final GFProductInfoBean data, int T) {
        ConstraintLayout cl_gf_info =  holder.itemView.findViewById(R.id.cl_gf_info);
        TextView tv_gf_info =  holder.itemView.findViewById(R.id.tv_gf_info);
        TextView tv_mark =  holder.itemView.findViewById(R.id.tv_mark);
        ImageView iv_check =  holder.itemView.findViewById(R.id.iv_check);
        tv_mark.setText("安装光伏送家电");
        ConstraintLayout cl_quantity =  holder.itemView.findViewById(R.id.cl_quantity);
        EditText et_quantity =  holder.itemView.findViewById(R.id.et_quantity);

        // The watcher is stored as the field's tag, so a recycled row removes the previous bind's
        // watcher first. Without this, every rebind would stack another watcher on the same
        // EditText.
        Object oldWatcher = et_quantity.getTag(R.id.et_quantity);
        if (oldWatcher instanceof TextWatcher) {
            et_quantity.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Example: typing 250000 shows the toast and sets the text to "100000". That
                    // re-enters this method, where 100000 is not above the cap, so there is no
                    // loop. The caret is then moved to the end.
                    if (Double.parseDouble(s.toString()) > 100000) {
                        ToastUtil.show("预估装机容量最大输入为100000");
                        et_quantity.setText("100000");
                        et_quantity.setSelection(et_quantity.getText().toString().length());
                    }
                }


                // This reads the field again, not s, so the capped value is the one stored.
                if (!TextUtils.isEmpty(et_quantity.getText().toString())){
                                currentQuantity = Integer.parseInt(et_quantity.getText().toString());
                            }


            }
        };
        et_quantity.addTextChangedListener(watcher);
        et_quantity.setTag(R.id.et_quantity, watcher);

        if (data.isPvPlus) {
            tv_mark.setVisibility(View.VISIBLE);
        } else {
            tv_mark.setVisibility(View.GONE);
        }

        // checkedState other than 0 hides the quantity field even on a checked isPvPlus item.
        if (data.isPvPlus && data.isChecked && checkedState == 0) {
            cl_quantity.setVisibility(View.VISIBLE);

        } else {
            cl_quantity.setVisibility(View.GONE);

        }



        // setText runs after the watcher is attached, so pre-filling also sets currentQuantity
        // through afterTextChanged.
        if (quantity >0) {
            et_quantity.setText(String.valueOf(quantity));
            et_quantity.setClickable(false);
            et_quantity.setFocusable(false);
        }




        // The look follows data.isChecked only, so a selection change shows once the bean is
        // updated and the row is rebound.
        if (data.isChecked){
            cl_gf_info.setBackgroundResource(R.drawable.person_item_bg);
            iv_check.setImageResource(R.drawable.check_h);
        }else{
            cl_gf_info.setBackgroundResource(R.drawable.person_item_bg2);
            iv_check.setImageResource(R.drawable.check_n);
        }
        tv_gf_info.setText(TextUtils.isEmpty(data.attributeName )  ? "":data.attributeName);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {


                    onItemClickListener.onItemClick(data);
                }

            }
        });

    }



    /**
     * Returns the last value parsed from the field or given to setQuantity; it is 0 if neither has
     * happened.
     */
    public int getCurrentQuantity() {
        return currentQuantity;
    }

    public void setCheckedState(int checkState) {
        this.checkedState = checkState;
    }

    /**
     * Both fields are set so getCurrentQuantity returns the value even before any row is bound.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        currentQuantity = quantity;
    }

    public void setOnItemClick(ProductClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 自定义item点击事件
     */
    public interface ProductClickListener {

        void onItemClick(GFProductInfoBean data);

    }

}
