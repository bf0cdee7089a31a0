/*
 * Binds eleven fields of InputBasicInfoActivity from an inflated layout and routes clicks on the
 * back, address and submit views to its onViewClicked, matching the ids in that method's @OnClick
 * list. The three clickable views are kept here as well, so unbind can detach their listeners
 * after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.obbetia.user.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class InputBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind checks it for null to reject a repeated call.
   */
  public InputBasicInfoActivity target;

  /**
   * Separate reference that survives target.tvBack being nulled, used only to remove the listener.
   */
  public View tvBackView;

  public View tvAddressView;

  public View tvSubmitView;

  @UiThread
  public InputBasicInfoActivity_ViewBinding(final InputBasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks tv_back or, in the next line, if the view found is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap on submit starts at most one
    // toRegist call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etAllAddress = Utils.findRequiredViewAsType(source, R.id.et_allAddress, "field 'etAllAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // etId is bound last, after the listeners. It is still set before initView reads it, since
    // binding completes in this constructor.
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBasicInfoActivity target = this.target;
    // Reading target into a local first lets the method null the field right away while still
    // clearing the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.etName = null;
    target.tvAddress = null;
    target.etAllAddress = null;
    target.tvSubmit = null;
    target.etId = null;

    // Removing the listeners breaks the link from each view to the anonymous class that holds the
    // activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
