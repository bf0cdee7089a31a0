/*
 * Connects the claim settlement activity's layout views to its fields and click handlers, and
 * later disconnects them. The constructor looks up each view under source by id, casts it to the
 * field's type and assigns it to target. For the fourteen tappable views, it also installs a
 * listener that forwards to onClick, onClick1 or commit, and keeps that view so the listener can
 * be removed later. unbind must come after construction and may run only once. It nulls the target
 * fields the constructor set, detaches every listener and drops its own references. A second call
 * throws.
 */
package com.obbetia.user.ui.insurance.activity;

import com.obbetia.user.R;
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
 * Implements Unbinder so the owner can release all of these views through a single unbind call.
 * Its whole state is the target reference plus one View for each tappable view.
 */
public class ApplyForClaimSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until unbind runs, and null
   * afterward.
   */
  public ApplyForClaimSettlementActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners. The target holds the
   * typed references, while these hold the same views as plain View.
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
   * Holds the back button. Because target has no field for that view, this is the only reference
   * through which its listener can be removed.
   */
  public View clickableView;

  /**
   * Every lookup here is required. A missing id or a view of the wrong class throws
   * IllegalStateException with the quoted field description in its message, so the layout and the
   * activity's fields must stay in step. The constructor touches views and sets listeners, so it
   * belongs on the UI thread.
   */
  @UiThread
  public ApplyForClaimSettlementActivity_ViewBinding(ApplyForClaimSettlementActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tv_title_station = Utils.findRequiredViewAsType(source, R.id.tv_title_station, "field 'tv_title_station'", TextView.class);
    // A scratch reference reused for each tappable view. Each one is needed both as the source for
    // the typed cast into target and as the value stored for later listener removal.
    View view;
    // The lookup and the cast are separate steps so that the plain View can be kept for unbind
    // while the cast copy goes to target. The description names both the field and the method, so
    // an error points at both.
    view = Utils.findRequiredView(source, R.id.tv_select_station, "field 'tv_select_station' and method 'onClick'");
    target.tv_select_station = Utils.castView(view, R.id.tv_select_station, "field 'tv_select_station'", TextView.class);
    selectStationView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run the
    // handler twice. doClick passes along the tapped view so the shared handler can tell the
    // caller by its id. The listener captures the constructor parameter target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no cast step is needed and no class mismatch can occur.
    target.view_line_station = Utils.findRequiredView(source, R.id.view_line_station, "field 'view_line_station'");
    target.tvTitleTitleAccidentTime = Utils.findRequiredViewAsType(source, R.id.tvTitleAccidentTime, "field 'tvTitleTitleAccidentTime'", TextView.class);
    // The accident time picker shares onClick with the station selector. That handler must branch
    // on p0's id to know which one fired.
    view = Utils.findRequiredView(source, R.id.tvAccidentTime, "field 'tvAccidentTime' and method 'onClick'");
    target.tvAccidentTime = Utils.castView(view, R.id.tvAccidentTime, "field 'tvAccidentTime'", TextView.class);
    accidentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleAccidentReason = Utils.findRequiredViewAsType(source, R.id.tvTitleAccidentReason, "field 'tvTitleAccidentReason'", TextView.class);
    // The accident reason view is the third tappable view routed to onClick.
    view = Utils.findRequiredView(source, R.id.tvAccidentReason, "field 'tvAccidentReason' and method 'onClick'");
    target.tvAccidentReason = Utils.castView(view, R.id.tvAccidentReason, "field 'tvAccidentReason'", TextView.class);
    accidentReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccidentPicTitle = Utils.findRequiredViewAsType(source, R.id.tvAccidentPicTitle, "field 'tvAccidentPicTitle'", TextView.class);
    target.rvAccidentPic = Utils.findRequiredViewAsType(source, R.id.rvAccidentPic, "field 'rvAccidentPic'", RecyclerView.class);
    target.clAccident = Utils.findRequiredViewAsType(source, R.id.clAccident, "field 'clAccident'", ConstraintLayout.class);
    target.tvInfoType = Utils.findRequiredViewAsType(source, R.id.tv_info_type, "field 'tvInfoType'", TextView.class);
    // The info type selector is also routed to onClick, which makes four views sharing that
    // handler before the back button adds a fifth.
    view = Utils.findRequiredView(source, R.id.tv_info_type_select, "field 'tvInfoTypeSelect' and method 'onClick'");
    target.tvInfoTypeSelect = Utils.castView(view, R.id.tv_info_type_select, "field 'tvInfoTypeSelect'", TextView.class);
    infoTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDamageTitle = Utils.findRequiredViewAsType(source, R.id.tvDamageTitle, "field 'tvDamageTitle'", TextView.class);
    target.etDamage = Utils.findRequiredViewAsType(source, R.id.etDamage, "field 'etDamage'", EditText.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.clInfo, "field 'clInfo'", ConstraintLayout.class);
    target.tvTitleRoutineApplication = Utils.findRequiredViewAsType(source, R.id.tvRoutineTitleApplication, "field 'tvTitleRoutineApplication'", TextView.class);
    // The download, proof selection and ID card image taps go to onClick1 instead, which keeps
    // them separate from the pickers handled in onClick. Eight views share onClick1.
    view = Utils.findRequiredView(source, R.id.tvDownloadRoutineApplication, "field 'tvDownloadRoutineApplication' and method 'onClick1'");
    target.tvDownloadRoutineApplication = Utils.castView(view, R.id.tvDownloadRoutineApplication, "field 'tvDownloadRoutineApplication'", TextView.class);
    downloadRoutineApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvRoutineApplication = Utils.findRequiredViewAsType(source, R.id.rvRoutineApplication, "field 'rvRoutineApplication'", RecyclerView.class);
    target.tvTitleRoutineSupplement = Utils.findRequiredViewAsType(source, R.id.tvTitleRoutineSupplement, "field 'tvTitleRoutineSupplement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDownloadRoutineSupplement, "field 'tvDownloadRoutineSupplement' and method 'onClick1'");
    target.tvDownloadRoutineSupplement = Utils.castView(view, R.id.tvDownloadRoutineSupplement, "field 'tvDownloadRoutineSupplement'", TextView.class);
    downloadRoutineSupplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvRoutineSupplement = Utils.findRequiredViewAsType(source, R.id.rvRoutineSupplement, "field 'rvRoutineSupplement'", RecyclerView.class);
    target.tvTitleRoutineProve = Utils.findRequiredViewAsType(source, R.id.tvTitleRoutineProve, "field 'tvTitleRoutineProve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRoutineSelectProve, "field 'tvRoutineSelectProve' and method 'onClick1'");
    target.tvRoutineSelectProve = Utils.castView(view, R.id.tvRoutineSelectProve, "field 'tvRoutineSelectProve'", TextView.class);
    selectRoutineProveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvRoutineProve = Utils.findRequiredViewAsType(source, R.id.rvRoutineProve, "field 'rvRoutineProve'", RecyclerView.class);
    target.tvTitleRoutineIdCardFront = Utils.findRequiredViewAsType(source, R.id.tvTitleRoutineIdCardFront, "field 'tvTitleRoutineIdCardFront'", TextView.class);
    // The ID card images are cast to ImageView. castView throws if the layout puts a different
    // view class under iv_front or iv_back.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onClick1'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    frontIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick1'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.clRoutine = Utils.findRequiredViewAsType(source, R.id.clRoutine, "field 'clRoutine'", ConstraintLayout.class);
    target.tvTitleOwnView = Utils.findRequiredViewAsType(source, R.id.tvTitleOwnView, "field 'tvTitleOwnView'", TextView.class);
    target.rvOwnView = Utils.findRequiredViewAsType(source, R.id.rvOwnView, "field 'rvOwnView'", RecyclerView.class);
    target.tvTitleOwnDamage = Utils.findRequiredViewAsType(source, R.id.tvTitleOwnDamage, "field 'tvTitleOwnDamage'", TextView.class);
    target.rvOwnDamage = Utils.findRequiredViewAsType(source, R.id.rvOwnDamage, "field 'rvOwnDamage'", RecyclerView.class);
    target.tvTitleOwnDetailed = Utils.findRequiredViewAsType(source, R.id.tvTitleOwnDetailed, "field 'tvTitleOwnDetailed'", TextView.class);
    target.rvOwnDetailed = Utils.findRequiredViewAsType(source, R.id.rvOwnDetailed, "field 'rvOwnDetailed'", RecyclerView.class);
    target.tvTitleThirdPayFor = Utils.findRequiredViewAsType(source, R.id.tvTitleThirdPayFor, "field 'tvTitleThirdPayFor'", TextView.class);
    // The third-party download link follows the same onClick1 routing as the routine downloads.
    view = Utils.findRequiredView(source, R.id.tvDownloadThirdPayFor, "field 'tvDownloadThirdPayFor' and method 'onClick1'");
    target.tvDownloadThirdPayFor = Utils.castView(view, R.id.tvDownloadThirdPayFor, "field 'tvDownloadThirdPayFor'", TextView.class);
    downloadThirdPayForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.rvThirdPayFor = Utils.findRequiredViewAsType(source, R.id.rvThirdPayFor, "field 'rvThirdPayFor'", RecyclerView.class);
    target.tvTitleThirdIdCard = Utils.findRequiredViewAsType(source, R.id.tvTitleThirdIdCard, "field 'tvTitleThirdIdCard'", TextView.class);
    target.rvThirdIdCard = Utils.findRequiredViewAsType(source, R.id.rvThirdIdCard, "field 'rvThirdIdCard'", RecyclerView.class);
    target.clThirdProperty = Utils.findRequiredViewAsType(source, R.id.clThirdProperty, "field 'clThirdProperty'", ConstraintLayout.class);
    target.clOwnProperty = Utils.findRequiredViewAsType(source, R.id.clOwnProperty, "field 'clOwnProperty'", ConstraintLayout.class);
    target.tvTitleThirdLossIdCard = Utils.findRequiredViewAsType(source, R.id.tvTitleThirdLossIdCard, "field 'tvTitleThirdLossIdCard'", TextView.class);
    // The two third-loss ID card images also go to onClick1, as the owner's ID card images do.
    view = Utils.findRequiredView(source, R.id.iv_third_loss_front, "field 'iv_third_loss_front' and method 'onClick1'");
    target.iv_third_loss_front = Utils.castView(view, R.id.iv_third_loss_front, "field 'iv_third_loss_front'", ImageView.class);
    thirdLossFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_loss_back, "field 'iv_third_loss_back' and method 'onClick1'");
    target.iv_third_loss_back = Utils.castView(view, R.id.iv_third_loss_back, "field 'iv_third_loss_back'", ImageView.class);
    thirdLossBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.tvTitleThirdLossDiagnosis = Utils.findRequiredViewAsType(source, R.id.tvTitleThirdLossDiagnosis, "field 'tvTitleThirdLossDiagnosis'", TextView.class);
    target.rvThirdLossDiagnosis = Utils.findRequiredViewAsType(source, R.id.rvThirdLossDiagnosis, "field 'rvThirdLossDiagnosis'", RecyclerView.class);
    target.tvTitleThirdLossReport = Utils.findRequiredViewAsType(source, R.id.tvTitleThirdLossReport, "field 'tvTitleThirdLossReport'", TextView.class);
    target.rvThirdLossReport = Utils.findRequiredViewAsType(source, R.id.rvThirdLossReport, "field 'rvThirdLossReport'", RecyclerView.class);
    target.tvTitleThirdLossDeath = Utils.findRequiredViewAsType(source, R.id.tvTitleThirdLossDeath, "field 'tvTitleThirdLossDeath'", TextView.class);
    target.rvThirdLossDeath = Utils.findRequiredViewAsType(source, R.id.rvThirdLossDeath, "field 'rvThirdLossDeath'", RecyclerView.class);
    target.clThirdPersonalLoss = Utils.findRequiredViewAsType(source, R.id.clThirdPersonalLoss, "field 'clThirdPersonalLoss'", ConstraintLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tv_title_remark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'tv_title_remark'", TextView.class);
    target.clRemark = Utils.findRequiredViewAsType(source, R.id.clRemark, "field 'clRemark'", ConstraintLayout.class);
    // The only listener that calls commit, and the only one that passes no view. Its debouncing
    // keeps a double tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // Cast to the app's own progress widget class, so the layout must declare that exact class for
    // this id.
    target.customHorizontalProgress = Utils.findRequiredViewAsType(source, R.id.custom_horizontal_progress, "field 'customHorizontalProgress'", CustomHorizontalProgress.class);
    // Bound only for its click: the description names just the method, and no target field is
    // assigned. That leaves clickableView as the only holder of this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    clickableView = view;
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
    // A local copy lets the field be cleared right away while the rest of the method still reaches
    // the activity.
    ApplyForClaimSettlementActivity target = this.target;
    // Makes unbind single-use. A second call fails here with a clear message instead of reaching
    // the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads one of these fields gets null. The activity
    // stops holding views from a layout that is being discarded.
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

    // Listeners are removed one by one because each holds the constructor's target, which nulling
    // this.target does not reach. Without this step, a view that outlives the binding would still
    // call into the activity.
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
    // The back button's listener is removed last. After this line the binding holds no views and
    // no target.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
