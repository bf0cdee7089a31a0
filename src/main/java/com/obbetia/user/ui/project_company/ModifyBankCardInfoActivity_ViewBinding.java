/*
 * Binds a ModifyBankCardInfoActivity to its layout. The constructor looks up the required views,
 * assigns twenty-two of them to activity fields, and attaches debounced listeners to six views
 * that all forward to the activity's onClick. Four of the six clickable views are also fields. The
 * binding keeps each of the six in its own field so unbind can detach them. unbind nulls every
 * field it set and removes the six listeners, and a second call throws IllegalStateException.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class ModifyBankCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the binding was already released.
   */
  public ModifyBankCardInfoActivity target;

  /**
   * Holds the same View object as tv_bank_name, kept separately so that unbind can still reach it
   * after the activity's field is cleared; the other five view fields below follow the same rule.
   */
  public View bankNameView;

  public View bankBranchNameView;

  public View sendMsgView;

  public View commitView;

  public View titleBackView;

  public View confirmView;

  @UiThread
  public ModifyBankCardInfoActivity_ViewBinding(final ModifyBankCardInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // A missing id or a view of the wrong type fails here with the quoted description, so the
    // layout must provide every id bound in this constructor.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    // v_line is taken as a plain View, so no type cast is applied.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_user_id_card = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tv_user_id_card'", TextView.class);
    target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
    target.tv_user_job = Utils.findRequiredViewAsType(source, R.id.tv_user_job, "field 'tv_user_job'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // Views that are both fields and click sources are found once as a View, cast for the field
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'onClick'");
    target.tv_bank_name = Utils.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    bankNameView = view;
    // Every listener forwards the clicked view itself, so onClick has to tell the six sources
    // apart by id; the debouncing wrapper collapses rapid repeat taps first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_bank_zhi = Utils.findRequiredViewAsType(source, R.id.ll_bank_zhi, "field 'll_bank_zhi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_zhi_name, "field 'tv_bank_zhi_name' and method 'onClick'");
    target.tv_bank_zhi_name = Utils.castView(view, R.id.tv_bank_zhi_name, "field 'tv_bank_zhi_name'", TextView.class);
    bankBranchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // et_code is fetched as a TextView, so the activity field receiving it must be typed TextView
    // or a supertype for this assignment to compile.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'onClick'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_protocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
    target.iv_bank_select = Utils.findRequiredViewAsType(source, R.id.iv_bank_select, "field 'iv_bank_select'", ImageView.class);
    target.tv_bank_protocol = Utils.findRequiredViewAsType(source, R.id.tv_bank_protocol, "field 'tv_bank_protocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_bank_photo and rv_bank_photo are bound as fields only and receive no listener here.
    target.ll_bank_photo = Utils.findRequiredViewAsType(source, R.id.ll_bank_photo, "field 'll_bank_photo'", LinearLayout.class);
    target.rv_bank_photo = Utils.findRequiredViewAsType(source, R.id.rv_bank_photo, "field 'rv_bank_photo'", RecyclerView.class);
    // iv_back and iv_photo (the ids onClick switches on) only take clicks and have no activity
    // field. All six clickable views route to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBankCardInfoActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // activity while the binding already reports itself released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.smartRefresh = null;
    target.et_user_name = null;
    target.v_line = null;
    target.tv_user_id_card = null;
    target.ll_job = null;
    target.tv_user_job = null;
    target.tv_hint = null;
    target.tv_bank_name = null;
    target.ll_bank_zhi = null;
    target.tv_bank_zhi_name = null;
    target.et_bank_num = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_send_msg = null;
    target.ll_protocol = null;
    target.iv_bank_select = null;
    target.tv_bank_protocol = null;
    target.tv_commit = null;
    target.ll_bank_photo = null;
    target.rv_bank_photo = null;

    // These six removals mirror the six setOnClickListener calls in the constructor, so adding a
    // click source needs both a binding field and a matching removal here.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    bankBranchNameView.setOnClickListener(null);
    bankBranchNameView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
