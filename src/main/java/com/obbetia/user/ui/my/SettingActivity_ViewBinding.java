/*
 * Binds SettingActivity to its layout. tv_back, tv_title and tv_save fill the activity's fields.
 * Six views, tv_back plus the five entries, each get a DebouncingOnClickListener that passes the
 * clicked view to onViewClicked, which picks the action by id. Each listened view is kept in its
 * own field so unbind can detach it. unbind nulls the three view fields and all six listeners, and
 * it can run only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * ButterKnife binding for SettingActivity: the title views, and every entry sent to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a later call sees the null and throws.
   */
  private SettingActivity target;

  private View viewTvBack;

  private View viewTvModifyPhone;

  private View viewTvUserAgreement;

  private View viewTvPrivacyPolicy;

  private View viewTvLogoff;

  private View viewTvLogout;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_back is both the tvBack field and a click source, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely.
    // This applies across all of these views, not per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The five entries from here on have no fields in the activity; they are bound only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "method 'onViewClicked'");
    viewTvModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onViewClicked'");
    viewTvLogoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;

    // Each stored view drops its listener before the reference is cleared, so no click after
    // unbind calls into the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvModifyPhone.setOnClickListener(null);
    viewTvModifyPhone = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvLogoff.setOnClickListener(null);
    viewTvLogoff = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
