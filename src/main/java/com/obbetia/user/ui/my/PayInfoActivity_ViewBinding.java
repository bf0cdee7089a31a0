/*
 * Binds PayInfoActivity's views by id when constructed and clears them in unbind. The back view is
 * looked up once and serves as both tvBack and the click source. Its taps reach
 * target.onViewClicked, with the tapped view, through a debouncing listener. unbind nulls every
 * bound field, detaches that listener and can run only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are already released.
   */
  public PayInfoActivity target;

  /**
   * Held so unbind can remove the click listener the constructor sets on it.
   */
  public View backView;

  @UiThread
  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both, for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to tvBack.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    // Debouncing means a quick double tap on back calls onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can check its id.
        target.onViewClicked(p0);
      }
    });
    // The remaining views are all required, so any id missing from the layout throws during
    // construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.recycleOrderList = Utils.findRequiredViewAsType(source, R.id.recycle_order_list, "field 'recycleOrderList'", RecyclerView.class);
    target.tvPayTotalContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_content, "field 'tvPayTotalContent'", TextView.class);
    target.containerBankInfo = Utils.findRequiredViewAsType(source, R.id.container_bank_info, "field 'containerBankInfo'", ConstraintLayout.class);
    target.tv_account_name_content = Utils.findRequiredViewAsType(source, R.id.tv_account_name_content, "field 'tv_account_name_content'", TextView.class);
    target.tv_account_bank_content = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_content, "field 'tv_account_bank_content'", TextView.class);
    target.tv_account_number_content = Utils.findRequiredViewAsType(source, R.id.tv_account_number_content, "field 'tv_account_number_content'", TextView.class);
    target.tv_money_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_money_detail_content, "field 'tv_money_detail_content'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the released view tree.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tvExpand = null;
    target.ivRightArrow = null;
    target.recycleOrderList = null;
    target.tvPayTotalContent = null;
    target.containerBankInfo = null;
    target.tv_account_name_content = null;
    target.tv_account_bank_content = null;
    target.tv_account_number_content = null;
    target.tv_money_detail_content = null;
    target.tv_empty = null;
    target.smartRefresh = null;

    // The listener holds the activity, so detaching it removes that reference from the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
