/*
 * Looks up the views of a FindPwdActivity layout by id under source, stores nineteen of them in
 * the activity's fields, and routes clicks on four of them (tv_back, tv_login, tv_send_verify,
 * ivPwdType) to the activity's single onViewClicked handler. The constructor must run on the UI
 * thread after the layout has been inflated. The four clickable views are also kept in fields of
 * this binding, so unbind can still detach their listeners after it has nulled the activity's own
 * references. unbind reverses every assignment and may be called only once.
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

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public FindPwdActivity target;

  /**
   * Kept apart from target.tvBack so unbind can remove this view's listener after the activity
   * field is cleared.
   */
  public View tvBackView;

  public View tvLoginView;

  public View tvSendVerifyView;

  public View ivPwdTypeView;

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // only goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // A debouncing listener drops a quick second tap, so one tap gives one onViewClicked call. The
    // view is passed through, letting the handler switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, for views that get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvSendVerify' and method 'onViewClicked'");
    target.tvSendVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvSendVerify'", TextView.class);
    tvSendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlVertify = Utils.findRequiredViewAsType(source, R.id.rl_vertify, "field 'rlVertify'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPwdType, "field 'ivPwdType' and method 'onViewClicked'");
    // Bound as a TextView. The view with id ivPwdType must be a TextView or a subclass, or
    // castView throws.
    target.ivPwdType = Utils.castView(view, R.id.ivPwdType, "field 'ivPwdType'", TextView.class);
    ivPwdTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVerifycodeError = Utils.findRequiredViewAsType(source, R.id.tv_verifycode_error, "field 'tvVerifycodeError'", TextView.class);
    target.tvPwdeError = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error, "field 'tvPwdeError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tvInfo = null;
    target.tvLogin = null;
    target.tvPhone = null;
    target.verifyCode = null;
    target.tvSendVerify = null;
    target.rlVertify = null;
    target.tv2 = null;
    target.tv3 = null;
    target.etPwd = null;
    target.rlPwd = null;
    target.ivPwdType = null;
    target.tvVerifycodeError = null;
    target.tvPwdeError = null;

    // Detaching the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvSendVerifyView.setOnClickListener(null);
    tvSendVerifyView = null;
    ivPwdTypeView.setOnClickListener(null);
    ivPwdTypeView = null;
  }
}
