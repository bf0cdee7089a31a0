/*
 * Connects LoginPwdActivity to its layout. The constructor finds each view by id in source, casts
 * it to the field's type and stores it on the activity. For the five clickable views it also keeps
 * the view and attaches a listener that forwards to onViewClicked. A missing id or wrong view type
 * fails the lookup with an IllegalStateException that uses the description string naming the
 * field. unbind clears the activity fields and detaches the listeners.
 */
package com.obbetia.user.ui.login;

import android.view.View;
import android.widget.Button;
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

public class LoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it, and that is how a repeat call is
   * detected.
   */
  public LoginPwdActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still remove the listener after that
   * field is nulled.
   */
  public View tvBackView;

  public View tvSendVerifyView;

  public View ivPwdTypeView;

  public View tvToNextView;

  public View ivLoginSelectView;

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another from any bound view
    // in the same main-thread pass, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_titleBar, "field 'llTitleBar'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendVerify, "field 'tvSendVerify' and method 'onViewClicked'");
    target.tvSendVerify = Utils.castView(view, R.id.tv_sendVerify, "field 'tvSendVerify'", TextView.class);
    tvSendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVertify = Utils.findRequiredViewAsType(source, R.id.rl_vertify, "field 'rlVertify'", RelativeLayout.class);
    target.tvVerifycodeError = Utils.findRequiredViewAsType(source, R.id.tv_verifycodeError, "field 'tvVerifycodeError'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwdType, "field 'ivPwdType' and method 'onViewClicked'");
    // castView fails unless the layout's iv_pwdType view is a TextView, matching the field type in
    // the activity.
    target.ivPwdType = Utils.castView(view, R.id.iv_pwdType, "field 'ivPwdType'", TextView.class);
    ivPwdTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.tvPwdeError = Utils.findRequiredViewAsType(source, R.id.tv_pwde_error, "field 'tvPwdeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToNext, "field 'tvToNext' and method 'onViewClicked'");
    target.tvToNext = Utils.castView(view, R.id.tvToNext, "field 'tvToNext'", Button.class);
    tvToNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loginSelect, "field 'ivLoginSelect' and method 'onViewClicked'");
    target.ivLoginSelect = Utils.castView(view, R.id.iv_loginSelect, "field 'ivLoginSelect'", ImageView.class);
    ivLoginSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYinsiXieyi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi'", TextView.class);
  }

  /**
   * Reads and nulls target first, so a second call throws IllegalStateException before touching
   * any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every view field on the activity is null, so activity code that runs later, such
    // as network callbacks, must not rely on them.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tvInfo = null;
    target.tvPhone = null;
    target.verifyCode = null;
    target.tvSendVerify = null;
    target.rlVertify = null;
    target.tvVerifycodeError = null;
    target.tv2 = null;
    target.tv3 = null;
    target.etPwd = null;
    target.ivPwdType = null;
    target.rlPwd = null;
    target.tvPwdeError = null;
    target.tvToNext = null;
    target.ivLoginSelect = null;
    target.tvYinsiXieyi = null;

    // Listeners are detached through the kept views because the activity's fields were already
    // cleared above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSendVerifyView.setOnClickListener(null);
    tvSendVerifyView = null;
    ivPwdTypeView.setOnClickListener(null);
    ivPwdTypeView = null;
    tvToNextView.setOnClickListener(null);
    tvToNextView = null;
    ivLoginSelectView.setOnClickListener(null);
    ivLoginSelectView = null;
  }
}
