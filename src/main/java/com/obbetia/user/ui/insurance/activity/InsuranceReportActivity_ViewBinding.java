/*
 * Connects InsuranceReportActivity to its layout. The constructor looks up each required view by
 * ID, casts it, stores it in the activity's field, and wires the five clickable views to
 * onViewClicked. The clickable views are also kept here so that unbind can detach their listeners.
 * unbind may run only once: it clears the target first, then nulls every bound field and listener.
 */
package com.obbetia.user.ui.insurance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class InsuranceReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses its null state to detect a second
     * call.
     */
    public InsuranceReportActivity target;

    /**
     * These clickable views are held only so that unbind can remove their listeners. The back and
     * submit views have no field on the activity.
     */
    public View selectStationView;
    public View accidentTimeView;
    public View accidentReasonView;
    public View backView;
    public View submitView;

    /**
     * Must run on the UI thread once the layout exists. A missing ID or a view of the wrong type
     * makes the lookup throw, and the message names the field or method.
     */
    @UiThread
    public InsuranceReportActivity_ViewBinding(final InsuranceReportActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into the activity's field,
        // then given a listener.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tv_title_station = Utils.findRequiredViewAsType(source, R.id.tv_title_station, "field 'tv_title_station'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_station, "field 'tv_select_station' and method 'onViewClicked'");
        target.tv_select_station = Utils.castView(view, R.id.tv_select_station, "field 'tv_select_station'", TextView.class);
        selectStationView = view;
        // The debouncing listener ignores further clicks until it re-enables on the next
        // main-thread pass, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleTitleAccidentTime = Utils.findRequiredViewAsType(source, R.id.tv_title_title_accident_time, "field 'tvTitleTitleAccidentTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_accident_time, "field 'tvAccidentTime' and method 'onViewClicked'");
        target.tvAccidentTime = Utils.castView(view, R.id.tv_accident_time, "field 'tvAccidentTime'", TextView.class);
        accidentTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleAccidentReason = Utils.findRequiredViewAsType(source, R.id.tv_title_accident_reason, "field 'tvTitleAccidentReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_accident_reason, "field 'tvAccidentReason' and method 'onViewClicked'");
        target.tvAccidentReason = Utils.castView(view, R.id.tv_accident_reason, "field 'tvAccidentReason'", TextView.class);
        accidentReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAccidentPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_accident_pic_title, "field 'tvAccidentPicTitle'", TextView.class);
        target.rvAccidentPic = Utils.findRequiredViewAsType(source, R.id.rv_accident_pic, "field 'rvAccidentPic'", RecyclerView.class);
        target.clAccident = Utils.findRequiredViewAsType(source, R.id.cl_accident, "field 'clAccident'", ConstraintLayout.class);
        target.tv_title_remark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'tv_title_remark'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        // Back and submit are only click targets, so they are found without a cast and are not
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceReportActivity target = this.target;
        // target is cleared before the fields, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields inside the activity finds null.
        target.tvTitle = null;
        target.tvSave = null;
        target.tv_title_station = null;
        target.tv_select_station = null;
        target.tvTitleTitleAccidentTime = null;
        target.tvAccidentTime = null;
        target.tvTitleAccidentReason = null;
        target.tvAccidentReason = null;
        target.tvAccidentPicTitle = null;
        target.rvAccidentPic = null;
        target.clAccident = null;
        target.tv_title_remark = null;
        target.et_remark = null;

        // Removing the listeners means the views no longer hold a reference back to the activity
        // through this binding.
        selectStationView.setOnClickListener(null);
        selectStationView = null;
        accidentTimeView.setOnClickListener(null);
        accidentTimeView = null;
        accidentReasonView.setOnClickListener(null);
        accidentReasonView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
