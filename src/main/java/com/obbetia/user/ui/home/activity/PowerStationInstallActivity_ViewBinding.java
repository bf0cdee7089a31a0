/*
 * Finds each view the install screen uses in the inflated layout, casts it and stores it in the
 * matching field of PowerStationInstallActivity. Taps on eight of those views all go to the
 * activity's single onViewClicked handler. The constructor does every lookup at once, so a missing
 * id or a wrong widget class fails when binding runs, not when the view is first used. The eight
 * clickable views are also kept in fields here so unbind can detach their listeners. unbind may
 * run only once; afterwards the activity's view fields and these references are all null.
 */
package com.obbetia.user.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Holds the activity from construction until unbind, and target doubles as the flag that says
 * whether the bindings were released.
 */
public class PowerStationInstallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value means unbind already
   * ran.
   */
  public PowerStationInstallActivity target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove the listener it was
   * given; this one holds tv_back.
   */
  public View view1231942;

  /**
   * Holds tv_look_survey.
   */
  public View view1232122;

  /**
   * Holds tv_look1.
   */
  public View view1232120;

  /**
   * Holds tv_look2.
   */
  public View view1232121;

  /**
   * Holds tv_sign_title.
   */
  public View view1232259;

  /**
   * Holds tv_sign.
   */
  public View view1232253;

  /**
   * Holds tv_sign_service.
   */
  public View view1232255;

  /**
   * Holds tv_logistics_sure.
   */
  public View view1232115;

  /**
   * Must run on the UI thread, with source as the root that contains every id below. Each required
   * lookup throws IllegalStateException when its id is absent, and the quoted description names
   * the field in that message.
   */
  @UiThread
  public PowerStationInstallActivity_ViewBinding(final PowerStationInstallActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once, cast into the activity field,
    // remembered in its own field here and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view1231942 = view;
    // DebouncingOnClickListener guards against rapid repeated taps. target is final so that this
    // anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this handler, and the activity tells them apart by the
        // View passed in as p0.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling take the one-step find-and-cast and are not remembered here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_point_title = Utils.findRequiredViewAsType(source, R.id.tv_point_title, "field 'tv_point_title'", TextView.class);
    target.tv_point_state = Utils.findRequiredViewAsType(source, R.id.tv_point_state, "field 'tv_point_state'", TextView.class);
    target.tv_error_info = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'", TextView.class);
    target.ll_install_backlog_info_list = Utils.findRequiredViewAsType(source, R.id.ll_install_backlog_info_list, "field 'll_install_backlog_info_list'", LinearLayout.class);
    target.recyclerView_backlog = Utils.findRequiredViewAsType(source, R.id.recyclerView_backlog, "field 'recyclerView_backlog'", RecyclerView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.ll_survey_info = Utils.findRequiredViewAsType(source, R.id.ll_survey_info, "field 'll_survey_info'", LinearLayout.class);
    // Same four steps as tv_back: find, cast into the activity, remember in view1232122, attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_look_survey, "field 'tv_look_survey' and method 'onViewClicked'");
    target.tv_look_survey = Utils.castView(view, R.id.tv_look_survey, "field 'tv_look_survey'", TextView.class);
    view1232122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_install_design_info = Utils.findRequiredViewAsType(source, R.id.ll_install_design_info, "field 'll_install_design_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look1, "field 'tv_look1' and method 'onViewClicked'");
    target.tv_look1 = Utils.castView(view, R.id.tv_look1, "field 'tv_look1'", TextView.class);
    view1232120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look2, "field 'tv_look2' and method 'onViewClicked'");
    target.tv_look2 = Utils.castView(view, R.id.tv_look2, "field 'tv_look2'", TextView.class);
    view1232121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_install_sign_info = Utils.findRequiredViewAsType(source, R.id.ll_install_sign_info, "field 'll_install_sign_info'", LinearLayout.class);
    target.rl_sign_verify = Utils.findRequiredViewAsType(source, R.id.rl_sign_verify, "field 'rl_sign_verify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_title, "field 'tv_sign_title' and method 'onViewClicked'");
    target.tv_sign_title = Utils.castView(view, R.id.tv_sign_title, "field 'tv_sign_title'", TextView.class);
    view1232259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_verify_state = Utils.findRequiredViewAsType(source, R.id.tv_verify_state, "field 'tv_verify_state'", TextView.class);
    target.tv_verify_state_img = Utils.findRequiredViewAsType(source, R.id.tv_verify_state_img, "field 'tv_verify_state_img'", TextView.class);
    target.tv_sign_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tv_sign_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view1232253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_sign_service = Utils.findRequiredViewAsType(source, R.id.rl_sign_service, "field 'rl_sign_service'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_service, "field 'tv_sign_service' and method 'onViewClicked'");
    target.tv_sign_service = Utils.castView(view, R.id.tv_sign_service, "field 'tv_sign_service'", TextView.class);
    view1232255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sign_service_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_service_state, "field 'tv_sign_service_state'", TextView.class);
    target.ll_logistics_info = Utils.findRequiredViewAsType(source, R.id.ll_logistics_info, "field 'll_logistics_info'", LinearLayout.class);
    target.tv_logistics_title = Utils.findRequiredViewAsType(source, R.id.tv_logistics_title, "field 'tv_logistics_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_sure, "field 'tv_logistics_sure' and method 'onViewClicked'");
    target.tv_logistics_sure = Utils.castView(view, R.id.tv_logistics_sure, "field 'tv_logistics_sure'", TextView.class);
    view1232115 = view;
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
    PowerStationInstallActivity target = this.target;
    // A second call stops here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling below. The rest of the method works on the local copy, so the
    // already-unbound state is recorded even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields leaves it holding no views from this layout.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.smartRefresh = null;
    target.recyclerView = null;
    target.tv_point_title = null;
    target.tv_point_state = null;
    target.tv_error_info = null;
    target.ll_install_backlog_info_list = null;
    target.recyclerView_backlog = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.ll_survey_info = null;
    target.tv_look_survey = null;
    target.ll_install_design_info = null;
    target.tv_look1 = null;
    target.tv_look2 = null;
    target.ll_install_sign_info = null;
    target.rl_sign_verify = null;
    target.tv_sign_title = null;
    target.tv_verify_state = null;
    target.tv_verify_state_img = null;
    target.tv_sign_state = null;
    target.tv_sign = null;
    target.rl_sign_service = null;
    target.tv_sign_service = null;
    target.tv_sign_service_state = null;
    target.ll_logistics_info = null;
    target.tv_logistics_title = null;
    target.tv_logistics_sure = null;

    // Each listener captures target, so it is removed from its view; otherwise the views would
    // keep reaching the activity after unbinding.
    view1231942.setOnClickListener(null);
    view1231942 = null;
    view1232122.setOnClickListener(null);
    view1232122 = null;
    view1232120.setOnClickListener(null);
    view1232120 = null;
    view1232121.setOnClickListener(null);
    view1232121 = null;
    view1232259.setOnClickListener(null);
    view1232259 = null;
    view1232253.setOnClickListener(null);
    view1232253 = null;
    view1232255.setOnClickListener(null);
    view1232255 = null;
    view1232115.setOnClickListener(null);
    view1232115 = null;
  }
}
