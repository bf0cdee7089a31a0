/*
 * Connects ActivitiesSubmitActivity to its layout. The constructor finds each view in source,
 * fills the target's eight view fields, and attaches a listener forwarding to target.onClick on
 * each of the six clickable views. Those six are also kept in this object's own fields so unbind
 * can detach their listeners; et_name, et_phone and et_code get no listener. unbind clears
 * everything once and throws on a second call.
 */
package com.obbetia.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class ActivitiesSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public ActivitiesSubmitActivity target;

  /**
   * These six fields exist only so unbind can clear listeners; backView is the one clickable view
   * without a matching field on the target.
   */
  public View addressView;

  public View getCodeView;

  public View inviteRecordView;

  public View shareView;

  public View applyView;

  public View backView;

  @UiThread
  public ActivitiesSubmitActivity_ViewBinding(final ActivitiesSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The same view is both a field and a click source, so the lookup text names both; castView
    // then casts it to TextView and fails with the given text if it is another type.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    // All six listeners pass the clicked View to onClick, which tells them apart by id; the
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_record, "field 'tv_invite_record' and method 'onClick'");
    target.tv_invite_record = Utils.castView(view, R.id.tv_invite_record, "field 'tv_invite_record'", TextView.class);
    inviteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is looked up only for its click; no target field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesSubmitActivity target = this.target;
    // this.target is cleared before the fields, so a second call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the bound layout's views.
    target.et_name = null;
    target.et_phone = null;
    target.tv_address = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_invite_record = null;
    target.iv_share = null;
    target.tv_apply = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the target.
    addressView.setOnClickListener(null);
    addressView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    inviteRecordView.setOnClickListener(null);
    inviteRecordView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
