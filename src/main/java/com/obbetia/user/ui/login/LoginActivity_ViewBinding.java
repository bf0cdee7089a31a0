/*
 * Binds views from the login layout into LoginActivity's fields and routes nine clickable ids to
 * its onViewClicked. The constructor looks up each view in source and fails with the quoted
 * description when an id is missing or has the wrong type. It keeps each clickable view in a field
 * of its own and attaches a ButterKnife debouncing listener to it. unbind reverses this by nulling
 * the target's view fields and removing every listener, and it may run only once.
 */
package com.obbetia.user.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is non-null the bindings are live.
   */
  public LoginActivity target;

  public View viewSendVerify;

  public View viewLogin;

  public View viewToPasswordLogin;

  public View viewFindPwd;

  public View viewClear;

  public View viewPwdType;

  public View viewYinsiXieyi;

  public View viewLoginSelect;

  /**
   * tv_main has no field on the activity, so this reference is the only one unbind can use to
   * detach its listener.
   */
  public View viewMain;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // phone and verify_code are bound as fields only; their behavior comes from the text watchers
    // added in initView.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    // Clickable views are fetched untyped, cast separately and then given a listener. The
    // description names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvSendVerify' and method 'onViewClicked'");
    target.tvSendVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvSendVerify'", TextView.class);
    viewSendVerify = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id; the
    // debouncing base class suppresses repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_password_login, "field 'tvToPasswordLogin' and method 'onViewClicked'");
    target.tvToPasswordLogin = Utils.castView(view, R.id.tv_to_password_login, "field 'tvToPasswordLogin'", TextView.class);
    viewToPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_error and ll_login receive fields but no listener.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'", TextView.class);
    viewFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_type, "field 'ivPwdType' and method 'onViewClicked'");
    target.ivPwdType = Utils.castView(view, R.id.iv_pwd_type, "field 'ivPwdType'", TextView.class);
    viewPwdType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi' and method 'onViewClicked'");
    target.tvYinsiXieyi = Utils.castView(view, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi'", TextView.class);
    viewYinsiXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_select, "field 'ivLoginSelect' and method 'onViewClicked'");
    target.ivLoginSelect = Utils.castView(view, R.id.iv_login_select, "field 'ivLoginSelect'", ImageView.class);
    viewLoginSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click target only: no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onViewClicked'");
    viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.verifyCode = null;
    target.tvSendVerify = null;
    target.tvLogin = null;
    target.tvToPasswordLogin = null;
    target.tvError = null;
    target.tvFindPwd = null;
    target.ivClear = null;
    target.ivPwdType = null;
    target.llLogin = null;
    target.tvYinsiXieyi = null;
    target.ivLoginSelect = null;

    // Listeners are removed through this class's stored views, since the target's fields were
    // nulled just above.
    viewSendVerify.setOnClickListener(null);
    viewSendVerify = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewToPasswordLogin.setOnClickListener(null);
    viewToPasswordLogin = null;
    viewFindPwd.setOnClickListener(null);
    viewFindPwd = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewPwdType.setOnClickListener(null);
    viewPwdType = null;
    viewYinsiXieyi.setOnClickListener(null);
    viewYinsiXieyi = null;
    viewLoginSelect.setOnClickListener(null);
    viewLoginSelect = null;
    viewMain.setOnClickListener(null);
    viewMain = null;
  }
}
