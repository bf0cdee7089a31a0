/*
 * Connects the four view fields of MyDeliverGoodsItemAdapter.MyViewHolder to views inside a row.
 * ButterKnife.bind in the holder's constructor finds this class by its name and runs its
 * constructor, and unbind later releases the references.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MyDeliverGoodsItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MyDeliverGoodsItemAdapter.MyViewHolder target;

    @UiThread
    public MyDeliverGoodsItemAdapter$MyViewHolder_ViewBinding(MyDeliverGoodsItemAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the inflated layout or its view
        // has another type. A layout change that drops one of these ids therefore fails when the
        // holder is created.
        target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
        target.tvGoodsTitlte = Utils.findRequiredViewAsType(source, R.id.tv_goods_titlte, "field 'tvGoodsTitlte'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeliverGoodsItemAdapter.MyViewHolder target = this.target;
        // unbind may run only once per binding; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsImg = null;
        target.tvGoodsTitlte = null;
        target.tvGoodsPrice = null;
        target.tvGoodsNum = null;
    }
}
