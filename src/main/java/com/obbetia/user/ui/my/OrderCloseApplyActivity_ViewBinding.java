/*
 * Binds the views of an OrderCloseApplyActivity by resource id and sends taps on back and submit
 * to its onViewClicked method. Both taps go through debouncing listeners. The constructor fills
 * all twelve view fields in one pass and keeps the two clickable views in its own fields. unbind
 * then uses those fields to detach the listeners. unbind also nulls every field it filled and
 * throws if it is called again after clearing.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class OrderCloseApplyActivity_ViewBinding implements Unbinder {
  public OrderCloseApplyActivity target;

  /**
   * viewBack and viewSubmit exist only so that unbind can take their listeners off later.
   */
  public View viewBack;

  public View viewSubmit;

  @UiThread
  public OrderCloseApplyActivity_ViewBinding(final OrderCloseApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing tv_back fails with a
    // message that covers both uses.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // A tap on submit reaches onViewClicked, which then chooses the action from the activity's
    // current applyType.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only looked up and stored; none of them get a listener.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llApplyContent = Utils.findRequiredViewAsType(source, R.id.ll_apply_content, "field 'llApplyContent'", LinearLayout.class);
    target.tvReasonType = Utils.findRequiredViewAsType(source, R.id.tv_reason_type, "field 'tvReasonType'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llCloseContent = Utils.findRequiredViewAsType(source, R.id.ll_close_content, "field 'llCloseContent'", LinearLayout.class);
    target.tv_close_title = Utils.findRequiredViewAsType(source, R.id.tv_close_title, "field 'tv_close_title'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCloseApplyActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tv_submit = null;
    target.etContent = null;
    target.llApplyContent = null;
    target.tvReasonType = null;
    target.tvReason = null;
    target.tvCreateTime = null;
    target.llCloseContent = null;
    target.tv_close_title = null;
    target.tvTip1 = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
