package com.obbetia.user.ui.insurance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.widget.CustomHorizontalProgress;

/**
 * Wires the activity's views and click handlers; unbind() undoes this. Every lookup is required,
 * so a missing view throws here during construction. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
public class ApplyForClaimSettlementActivity_ViewBinding implements Unbinder {
  public ApplyForClaimSettlementActivity target;

  /**
   * These views are kept only so unbind() can remove their listeners. Their names follow the
   * action, not the activity field.
   */
  public View selectStationView;
  public View accidentTimeView;
  public View accidentReasonView;
  public View infoTypeSelectView;
  public View downloadRoutineApplicationView;
  public View downloadRoutineSupplementView;
  public View selectRoutineProveView;
  public View frontIdCardView;
  public View backIdCardView;
  public View downloadThirdPayForView;
  public View thirdLossFrontView;
  public View thirdLossBackView;
  public View commitView;
  /**
   * No activity field receives this view; it is held only for its listener.
   */
  public View clickableView;

  @UiThread
  public ApplyForClaimSettlementActivity_ViewBinding(ApplyForClaimSettlementActivity target,
      View source) {
    // Stored so unbind() can reach the activity; a null value marks the bindings as already
    // cleared.
    this.target = target;

    // findRequiredViewAsType throws, quoting this description, if the view is absent or of another
    // type. These three views get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131232296, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, 2131232224, "field 'tvSave'", TextView.class);
    target.tv_title_station = Utils.findRequiredViewAsType(source, 2131232327, "field 'tv_title_station'", TextView.class);
    // Reused for each clickable view. The view is found once, cast into its field, stored for
    // unbind(), and then given its listener.
    View view;
    view = Utils.findRequiredView(source, 2131232234, "field 'tv_select_station' and method 'onClick'");
    // castView names the field in its error if the found view is not a TextView.
    target.tv_select_station = Utils.castView(view, 2131232234, "field 'tv_select_station'", TextView.class);
    selectStationView = view;
    // Forwards the clicked view, so target.onClick must tell apart the station, accident time,
    // accident reason, info type and final unnamed views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check applies.
    target.view_line_station = Utils.findRequiredView(source, 2131232425, "field 'view_line_station'");
    target.tvTitleTitleAccidentTime = Utils.findRequiredViewAsType(source, 2131231909, "field 'tvTitleTitleAccidentTime'", TextView.class);
    view = Utils.findRequiredView(source, 2131231908, "field 'tvAccidentTime' and method 'onClick'");
    target.tvAccidentTime = Utils.castView(view, 2131231908, "field 'tvAccidentTime'", TextView.class);
    accidentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleAccidentReason = Utils.findRequiredViewAsType(source, 2131231907, "field 'tvTitleAccidentReason'", TextView.class);
    view = Utils.findRequiredView(source, 2131231906, "field 'tvAccidentReason' and method 'onClick'");
    target.tvAccidentReason = Utils.castView(view, 2131231906, "field 'tvAccidentReason'", TextView.class);
    accidentReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccidentPicTitle = Utils.findRequiredViewAsType(source, 2131231905, "field 'tvAccidentPicTitle'", TextView.class);
    target.rvAccidentPic = Utils.findRequiredViewAsType(source, 2131231720, "field 'rvAccidentPic'", RecyclerView.class);
    target.clAccident = Utils.findRequiredViewAsType(source, 2131230961, "field 'clAccident'", ConstraintLayout.class);
    target.tvInfoType = Utils.findRequiredViewAsType(source, 2131232089, "field 'tvInfoType'", TextView.class);
    view = Utils.findRequiredView(source, 2131232090, "field 'tvInfoTypeSelect' and method 'onClick'");
    target.tvInfoTypeSelect = Utils.castView(view, 2131232090, "field 'tvInfoTypeSelect'", TextView.class);
    infoTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDamageTitle = Utils.findRequiredViewAsType(source, 2131232009, "field 'tvDamageTitle'", TextView.class);
    target.etDamage = Utils.findRequiredViewAsType(source, 2131232008, "field 'etDamage'", EditText.class);
    target.clInfo = Utils.findRequiredViewAsType(source, 2131230966, "field 'clInfo'", ConstraintLayout.class);
    target.tvTitleRoutineApplication = Utils.findRequiredViewAsType(source, 2131232323, "field 'tvTitleRoutineApplication'", TextView.class);
    // From here the download, proof, ID-card image and third-party loss image views all route to
    // onClick1, not onClick. onClick1 must distinguish them by view.
    view = Utils.findRequiredView(source, 2131232030, "field 'tvDownloadRoutineApplication' and method 'onClick1'");
    target.tvDownloadRoutineApplication = Utils.castView(view, 2131232030, "field 'tvDownloadRoutineApplication'", TextView.class);
    downloadRoutineApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvRoutineApplication = Utils.findRequiredViewAsType(source, 2131231728, "field 'rvRoutineApplication'", RecyclerView.class);
    target.tvTitleRoutineSupplement = Utils.findRequiredViewAsType(source, 2131232326, "field 'tvTitleRoutineSupplement'", TextView.class);
    view = Utils.findRequiredView(source, 2131232031, "field 'tvDownloadRoutineSupplement' and method 'onClick1'");
    target.tvDownloadRoutineSupplement = Utils.castView(view, 2131232031, "field 'tvDownloadRoutineSupplement'", TextView.class);
    downloadRoutineSupplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvRoutineSupplement = Utils.findRequiredViewAsType(source, 2131231730, "field 'rvRoutineSupplement'", RecyclerView.class);
    target.tvTitleRoutineProve = Utils.findRequiredViewAsType(source, 2131232325, "field 'tvTitleRoutineProve'", TextView.class);
    view = Utils.findRequiredView(source, 2131232222, "field 'tvRoutineSelectProve' and method 'onClick1'");
    target.tvRoutineSelectProve = Utils.castView(view, 2131232222, "field 'tvRoutineSelectProve'", TextView.class);
    selectRoutineProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvRoutineProve = Utils.findRequiredViewAsType(source, 2131231729, "field 'rvRoutineProve'", RecyclerView.class);
    target.tvTitleRoutineIdCardFront = Utils.findRequiredViewAsType(source, 2131232324, "field 'tvTitleRoutineIdCardFront'", TextView.class);
    view = Utils.findRequiredView(source, 2131231228, "field 'iv_front' and method 'onClick1'");
    target.iv_front = Utils.castView(view, 2131231228, "field 'iv_front'", ImageView.class);
    frontIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231208, "field 'iv_back' and method 'onClick1'");
    target.iv_back = Utils.castView(view, 2131231208, "field 'iv_back'", ImageView.class);
    backIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.clRoutine = Utils.findRequiredViewAsType(source, 2131230971, "field 'clRoutine'", ConstraintLayout.class);
    target.tvTitleOwnView = Utils.findRequiredViewAsType(source, 2131232315, "field 'tvTitleOwnView'", TextView.class);
    target.rvOwnView = Utils.findRequiredViewAsType(source, 2131231726, "field 'rvOwnView'", RecyclerView.class);
    target.tvTitleOwnDamage = Utils.findRequiredViewAsType(source, 2131232313, "field 'tvTitleOwnDamage'", TextView.class);
    target.rvOwnDamage = Utils.findRequiredViewAsType(source, 2131231724, "field 'rvOwnDamage'", RecyclerView.class);
    target.tvTitleOwnDetailed = Utils.findRequiredViewAsType(source, 2131232314, "field 'tvTitleOwnDetailed'", TextView.class);
    target.rvOwnDetailed = Utils.findRequiredViewAsType(source, 2131231725, "field 'rvOwnDetailed'", RecyclerView.class);
    target.tvTitleThirdPayFor = Utils.findRequiredViewAsType(source, 2131232334, "field 'tvTitleThirdPayFor'", TextView.class);
    view = Utils.findRequiredView(source, 2131232032, "field 'tvDownloadThirdPayFor' and method 'onClick1'");
    target.tvDownloadThirdPayFor = Utils.castView(view, 2131232032, "field 'tvDownloadThirdPayFor'", TextView.class);
    downloadThirdPayForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvThirdPayFor = Utils.findRequiredViewAsType(source, 2131231736, "field 'rvThirdPayFor'", RecyclerView.class);
    target.tvTitleThirdIdCard = Utils.findRequiredViewAsType(source, 2131232329, "field 'tvTitleThirdIdCard'", TextView.class);
    target.rvThirdIdCard = Utils.findRequiredViewAsType(source, 2131231732, "field 'rvThirdIdCard'", RecyclerView.class);
    target.clThirdProperty = Utils.findRequiredViewAsType(source, 2131230974, "field 'clThirdProperty'", ConstraintLayout.class);
    target.clOwnProperty = Utils.findRequiredViewAsType(source, 2131230969, "field 'clOwnProperty'", ConstraintLayout.class);
    target.tvTitleThirdLossIdCard = Utils.findRequiredViewAsType(source, 2131232332, "field 'tvTitleThirdLossIdCard'", TextView.class);
    view = Utils.findRequiredView(source, 2131231280, "field 'iv_third_loss_front' and method 'onClick1'");
    target.iv_third_loss_front = Utils.castView(view, 2131231280, "field 'iv_third_loss_front'", ImageView.class);
    thirdLossFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231279, "field 'iv_third_loss_back' and method 'onClick1'");
    target.iv_third_loss_back = Utils.castView(view, 2131231279, "field 'iv_third_loss_back'", ImageView.class);
    thirdLossBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.tvTitleThirdLossDiagnosis = Utils.findRequiredViewAsType(source, 2131232331, "field 'tvTitleThirdLossDiagnosis'", TextView.class);
    target.rvThirdLossDiagnosis = Utils.findRequiredViewAsType(source, 2131231734, "field 'rvThirdLossDiagnosis'", RecyclerView.class);
    target.tvTitleThirdLossReport = Utils.findRequiredViewAsType(source, 2131232333, "field 'tvTitleThirdLossReport'", TextView.class);
    target.rvThirdLossReport = Utils.findRequiredViewAsType(source, 2131231735, "field 'rvThirdLossReport'", RecyclerView.class);
    target.tvTitleThirdLossDeath = Utils.findRequiredViewAsType(source, 2131232330, "field 'tvTitleThirdLossDeath'", TextView.class);
    target.rvThirdLossDeath = Utils.findRequiredViewAsType(source, 2131231733, "field 'rvThirdLossDeath'", RecyclerView.class);
    target.clThirdPersonalLoss = Utils.findRequiredViewAsType(source, 2131230973, "field 'clThirdPersonalLoss'", ConstraintLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, 2131231124, "field 'etRemark'", EditText.class);
    target.tv_title_remark = Utils.findRequiredViewAsType(source, 2131232322, "field 'tv_title_remark'", TextView.class);
    target.clRemark = Utils.findRequiredViewAsType(source, 2131230970, "field 'clRemark'", ConstraintLayout.class);
    // Commit ignores which view was clicked and calls commit() with no argument.
    view = Utils.findRequiredView(source, 2131231977, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, 2131231977, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // Must be a CustomHorizontalProgress in the layout, or construction fails.
    target.customHorizontalProgress = Utils.findRequiredViewAsType(source, 2131232417, "field 'customHorizontalProgress'", CustomHorizontalProgress.class);
    // A method-only binding: the view is found and given a listener, but no activity field is set.
    view = Utils.findRequiredView(source, 2131231942, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyForClaimSettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    // Fields hold null from here on, so any code that touches them after unbind() gets a
    // NullPointerException.
    target.tvTitle = null;
    target.tvSave = null;
    target.tv_title_station = null;
    target.tv_select_station = null;
    target.view_line_station = null;
    target.tvTitleTitleAccidentTime = null;
    target.tvAccidentTime = null;
    target.tvTitleAccidentReason = null;
    target.tvAccidentReason = null;
    target.tvAccidentPicTitle = null;
    target.rvAccidentPic = null;
    target.clAccident = null;
    target.tvInfoType = null;
    target.tvInfoTypeSelect = null;
    target.tvDamageTitle = null;
    target.etDamage = null;
    target.clInfo = null;
    target.tvTitleRoutineApplication = null;
    target.tvDownloadRoutineApplication = null;
    target.rvRoutineApplication = null;
    target.tvTitleRoutineSupplement = null;
    target.tvDownloadRoutineSupplement = null;
    target.rvRoutineSupplement = null;
    target.tvTitleRoutineProve = null;
    target.tvRoutineSelectProve = null;
    target.rvRoutineProve = null;
    target.tvTitleRoutineIdCardFront = null;
    target.iv_front = null;
    target.iv_back = null;
    target.clRoutine = null;
    target.tvTitleOwnView = null;
    target.rvOwnView = null;
    target.tvTitleOwnDamage = null;
    target.rvOwnDamage = null;
    target.tvTitleOwnDetailed = null;
    target.rvOwnDetailed = null;
    target.tvTitleThirdPayFor = null;
    target.tvDownloadThirdPayFor = null;
    target.rvThirdPayFor = null;
    target.tvTitleThirdIdCard = null;
    target.rvThirdIdCard = null;
    target.clThirdProperty = null;
    target.clOwnProperty = null;
    target.tvTitleThirdLossIdCard = null;
    target.iv_third_loss_front = null;
    target.iv_third_loss_back = null;
    target.tvTitleThirdLossDiagnosis = null;
    target.rvThirdLossDiagnosis = null;
    target.tvTitleThirdLossReport = null;
    target.rvThirdLossReport = null;
    target.tvTitleThirdLossDeath = null;
    target.rvThirdLossDeath = null;
    target.clThirdPersonalLoss = null;
    target.etRemark = null;
    target.tv_title_remark = null;
    target.clRemark = null;
    target.tvCommit = null;
    target.customHorizontalProgress = null;

    // Each listener captures the activity. Removing it before the reference is dropped breaks the
    // link from view to activity.
    selectStationView.setOnClickListener(null);
    selectStationView = null;
    accidentTimeView.setOnClickListener(null);
    accidentTimeView = null;
    accidentReasonView.setOnClickListener(null);
    accidentReasonView = null;
    infoTypeSelectView.setOnClickListener(null);
    infoTypeSelectView = null;
    downloadRoutineApplicationView.setOnClickListener(null);
    downloadRoutineApplicationView = null;
    downloadRoutineSupplementView.setOnClickListener(null);
    downloadRoutineSupplementView = null;
    selectRoutineProveView.setOnClickListener(null);
    selectRoutineProveView = null;
    frontIdCardView.setOnClickListener(null);
    frontIdCardView = null;
    backIdCardView.setOnClickListener(null);
    backIdCardView = null;
    downloadThirdPayForView.setOnClickListener(null);
    downloadThirdPayForView = null;
    thirdLossFrontView.setOnClickListener(null);
    thirdLossFrontView = null;
    thirdLossBackView.setOnClickListener(null);
    thirdLossBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
