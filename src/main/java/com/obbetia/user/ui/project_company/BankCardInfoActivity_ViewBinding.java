/*
 * Ties 24 view fields of BankCardInfoActivity to its layout and sends taps on eight views to its
 * one onClick method, which must tell them apart by view id. Six of those eight are also fields
 * and go through findRequiredView and then castView; back and the photo are click-only. Each
 * clickable view is kept here so unbind can take its listener off after nulling the fields.
 * Lookups run in a fixed order, and the first missing view throws, leaving earlier fields set and
 * later ones null.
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

/**
 * Binds BankCardInfoActivity's @BindView fields and routes its @OnClick views (back, the card
 * photo and the form's buttons) to onClick.
 */
public class BankCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls this first, so a second call throws.
   */
  public BankCardInfoActivity target;

  /**
   * These eight fields exist only for unbind. They hold the views whose listeners must be removed,
   * including tv_back and iv_photo, which the activity has no field for.
   */
  public View tvBankNameView;

  public View tvBankZhiNameView;

  public View tvCommitView;

  public View ivBankSelectView;

  public View tvSendMsgView;

  public View tvUserJobView;

  public View tvBackView;

  public View ivPhotoView;

  @UiThread
  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_bank_photo is missing or not a RecyclerView; the same holds for every
    // findRequiredViewAsType below, each with its own type.
    target.rv_bank_photo = Utils.findRequiredViewAsType(source, R.id.rv_bank_photo, "field 'rv_bank_photo'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // et_code is looked up as a TextView, so the field it is stored in must be declared as
    // TextView or a supertype of it.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View. castView then
    // checks its type before the field is set, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'onClick'");
    target.tv_bank_name = Utils.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    tvBankNameView = view;
    // Like every listener here, it ignores a tap that comes while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_zhi_name, "field 'tv_bank_zhi_name' and method 'onClick'");
    target.tv_bank_zhi_name = Utils.castView(view, R.id.tv_bank_zhi_name, "field 'tv_bank_zhi_name'", TextView.class);
    tvBankZhiNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvSave is a field only; no click is bound to it here.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_bank_protocol = Utils.findRequiredViewAsType(source, R.id.tv_bank_protocol, "field 'tv_bank_protocol'", TextView.class);
    target.tv_msg_tip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tv_msg_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_select, "field 'iv_bank_select' and method 'onClick'");
    target.iv_bank_select = Utils.castView(view, R.id.iv_bank_select, "field 'iv_bank_select'", ImageView.class);
    ivBankSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.ll_bank_zhi = Utils.findRequiredViewAsType(source, R.id.ll_bank_zhi, "field 'll_bank_zhi'", LinearLayout.class);
    target.ll_bank_photo = Utils.findRequiredViewAsType(source, R.id.ll_bank_photo, "field 'll_bank_photo'", LinearLayout.class);
    // v_line is kept as a plain View with no cast, so any view type with this id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'onClick'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_job, "field 'tv_user_job' and method 'onClick'");
    target.tv_user_job = Utils.castView(view, R.id.tv_user_job, "field 'tv_user_job'", TextView.class);
    tvUserJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_user_id_card = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tv_user_id_card'", TextView.class);
    target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
    target.ll_protocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
    target.ll_sms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'll_sms'", LinearLayout.class);
    // smartRefresh must be a SmartRefreshLayout; a plain layout with this id fails the type check.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // tv_back has no field in the activity; only its listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_photo, likewise, is click-only.
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onClick'");
    ivPhotoView = view;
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
    BankCardInfoActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 24 fields are nulled so the activity stops holding its views; code that touches them
    // after unbind gets a NullPointerException.
    target.rv_bank_photo = null;
    target.tvTitle = null;
    target.et_user_name = null;
    target.et_bank_num = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_bank_name = null;
    target.tv_bank_zhi_name = null;
    target.tvSave = null;
    target.tv_commit = null;
    target.tv_bank_protocol = null;
    target.tv_msg_tip = null;
    target.iv_bank_select = null;
    target.tv_hint = null;
    target.ll_bank_zhi = null;
    target.ll_bank_photo = null;
    target.v_line = null;
    target.tv_send_msg = null;
    target.tv_user_job = null;
    target.tv_user_id_card = null;
    target.ll_job = null;
    target.ll_protocol = null;
    target.ll_sms = null;
    target.smartRefresh = null;

    // Each of the eight listeners is removed before its reference is dropped. The listeners
    // capture target, so leaving them would keep the activity reachable from its views.
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvBankZhiNameView.setOnClickListener(null);
    tvBankZhiNameView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBankSelectView.setOnClickListener(null);
    ivBankSelectView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvUserJobView.setOnClickListener(null);
    tvUserJobView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
