/*
 * Connects a PowerStationInstallFragment to its inflated layout. The constructor fills the
 * fragment's fields with views found under source, including refresh and list containers, state
 * text, and several LinearLayout and RelativeLayout sections. It attaches debounced click
 * listeners to seven text views, and every one of them forwards to the fragment's single
 * onViewClicked method. Those seven views are also kept in this object's View fields so that
 * unbind can remove the listeners after nulling the fragment's fields. Build the binding on the UI
 * thread once per layout, and call unbind exactly once.
 */
package com.obbetia.user.ui.fragment.navigation;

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
 * Holds both sides of the binding, which are the fragment being populated and the clickable views
 * whose listeners unbind must detach.
 */
public class PowerStationInstallFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. A null value marks the binding as already
     * cleared.
     */
    public PowerStationInstallFragment target;

    /**
     * These fields keep the seven clickable views so their listeners can be removed. The
     * fragment's copies of the same views are nulled before the listeners are cleared.
     */
    public View tvLookSurveyView;
    public View tvLook1View;
    public View tvLook2View;
    public View tvSignTitleView;
    public View tvSignView;
    public View tvSignServiceView;
    public View tvLogisticsSureView;

    /**
     * Every lookup is required, so if the layout lacks any id, or any view has a different type,
     * the constructor throws IllegalStateException. In that case the fragment may be left with
     * only the fields assigned before the failure.
     */
    @UiThread
    public PowerStationInstallFragment_ViewBinding(final PowerStationInstallFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so one lookup serves the cast, the
        // stored reference and the listener.
        View view;
        // Plain lookups find the view and cast it in one call. The quoted description appears in
        // the exception message if the id is absent or the type does not match.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        // Typed as SmartRefreshLayout, so the layout must use that class or a subclass for the
        // tv_back-to-smartRefresh sequence to get past this line.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_point_title = Utils.findRequiredViewAsType(source, R.id.tv_point_title, "field 'tv_point_title'", TextView.class);
        target.tv_point_state = Utils.findRequiredViewAsType(source, R.id.tv_point_state, "field 'tv_point_state'", TextView.class);
        target.tv_error_info = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'", TextView.class);
        // Typed as LinearLayout, so swapping this container in the layout for another ViewGroup
        // type breaks binding here.
        target.ll_install_backlog_info_list = Utils.findRequiredViewAsType(source, R.id.ll_install_backlog_info_list, "field 'll_install_backlog_info_list'", LinearLayout.class);
        target.recyclerView_backlog = Utils.findRequiredViewAsType(source, R.id.recyclerView_backlog, "field 'recyclerView_backlog'", RecyclerView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.ll_survey_info = Utils.findRequiredViewAsType(source, R.id.ll_survey_info, "field 'll_survey_info'", LinearLayout.class);
        // The untyped lookup comes first, so the same View can be cast into tv_look_survey and
        // also receive the listener. The description names both the field and the method it
        // triggers.
        view = Utils.findRequiredView(source, R.id.tv_look_survey, "field 'tv_look_survey' and method 'onViewClicked'");
        target.tv_look_survey = Utils.castView(view, R.id.tv_look_survey, "field 'tv_look_survey'", TextView.class);
        tvLookSurveyView = view;
        // The debouncing listener ignores taps that arrive before an earlier tap's frame has
        // finished, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_install_design_info = Utils.findRequiredViewAsType(source, R.id.ll_install_design_info, "field 'll_install_design_info'", LinearLayout.class);
        // tv_look1 and tv_look2 both call onViewClicked, as does every other clickable view in
        // this binding, so the fragment must branch on v's id.
        view = Utils.findRequiredView(source, R.id.tv_look1, "field 'tv_look1' and method 'onViewClicked'");
        target.tv_look1 = Utils.castView(view, R.id.tv_look1, "field 'tv_look1'", TextView.class);
        tvLook1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look2, "field 'tv_look2' and method 'onViewClicked'");
        target.tv_look2 = Utils.castView(view, R.id.tv_look2, "field 'tv_look2'", TextView.class);
        tvLook2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_install_sign_info = Utils.findRequiredViewAsType(source, R.id.ll_install_sign_info, "field 'll_install_sign_info'", LinearLayout.class);
        // rl_sign_verify and rl_sign_service are bound as RelativeLayout and get no listener. Only
        // the text views inside these sections are clickable here.
        target.rl_sign_verify = Utils.findRequiredViewAsType(source, R.id.rl_sign_verify, "field 'rl_sign_verify'", RelativeLayout.class);
        // tv_sign_title is both stored and made clickable. In this sign section, tv_sign and
        // tv_sign_service follow the same pattern.
        view = Utils.findRequiredView(source, R.id.tv_sign_title, "field 'tv_sign_title' and method 'onViewClicked'");
        target.tv_sign_title = Utils.castView(view, R.id.tv_sign_title, "field 'tv_sign_title'", TextView.class);
        tvSignTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_verify_state = Utils.findRequiredViewAsType(source, R.id.tv_verify_state, "field 'tv_verify_state'", TextView.class);
        // tv_verify_state_img is bound as a TextView despite its name, so the layout element must
        // be a TextView for the cast to succeed.
        target.tv_verify_state_img = Utils.findRequiredViewAsType(source, R.id.tv_verify_state_img, "field 'tv_verify_state_img'", TextView.class);
        target.tv_sign_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tv_sign_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
        target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        tvSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_sign_service = Utils.findRequiredViewAsType(source, R.id.rl_sign_service, "field 'rl_sign_service'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_service, "field 'tv_sign_service' and method 'onViewClicked'");
        target.tv_sign_service = Utils.castView(view, R.id.tv_sign_service, "field 'tv_sign_service'", TextView.class);
        tvSignServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_sign_service_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_service_state, "field 'tv_sign_service_state'", TextView.class);
        target.ll_logistics_info = Utils.findRequiredViewAsType(source, R.id.ll_logistics_info, "field 'll_logistics_info'", LinearLayout.class);
        target.tv_logistics_title = Utils.findRequiredViewAsType(source, R.id.tv_logistics_title, "field 'tv_logistics_title'", TextView.class);
        // The last clickable view. The order of these blocks sets the order in which lookups can
        // fail, but it does not affect the listeners.
        view = Utils.findRequiredView(source, R.id.tv_logistics_sure, "field 'tv_logistics_sure' and method 'onViewClicked'");
        target.tv_logistics_sure = Utils.castView(view, R.id.tv_logistics_sure, "field 'tv_logistics_sure'", TextView.class);
        tvLogisticsSureView = view;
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
        PowerStationInstallFragment target = this.target;
        // Because the first call sets target to null, a repeated call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding already counts as unbound while the rest of
        // this method runs.
        this.target = null;

        // Nulling all thirty view fields releases the fragment's hold on the old view tree. After
        // unbind, any fragment code that reads them sees null.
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

        // Each listener captures target through the anonymous class. Clearing them stops the seven
        // views from keeping the fragment reachable, and nulling the stored references lets those
        // views be collected as well.
        tvLookSurveyView.setOnClickListener(null);
        tvLookSurveyView = null;
        tvLook1View.setOnClickListener(null);
        tvLook1View = null;
        tvLook2View.setOnClickListener(null);
        tvLook2View = null;
        tvSignTitleView.setOnClickListener(null);
        tvSignTitleView = null;
        tvSignView.setOnClickListener(null);
        tvSignView = null;
        tvSignServiceView.setOnClickListener(null);
        tvSignServiceView = null;
        tvLogisticsSureView.setOnClickListener(null);
        tvLogisticsSureView = null;
    }
}
