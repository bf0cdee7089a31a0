/*
 * Shows the owner's power-station order as a horizontal strip of stages, with a detail panel for
 * the current stage, a to-do list and signing controls. initView reads the order guid from the
 * cache store and starts the chain loadAllPoints, then loadOrderDetail. loadOrderDetail stores the
 * order and calls loadBacklogInfo, checkDeliverGoods and updateStage. The order field is the
 * shared state that click handlers, backlog actions and updateSignState read, so they do little
 * until that chain has succeeded once. Pull-to-refresh, confirmations and AccountEvent posts all
 * rerun loadAllPoints to redraw the page.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AllPointBean;
import com.obbetia.user.http.modelbean.SignUrlBean;
import com.obbetia.user.http.modelbean.StationPointBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.SSQSignUrlActivity;
import com.obbetia.user.ui.adapter.PowerStationInstallAdapter;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.obbetia.user.ui.home.adapter.BacklogInfoAdapter;
import com.obbetia.user.ui.home.bean.BacklogInfoBean;
import com.obbetia.user.ui.my.MyDeliverGoodsListActivity;
import com.obbetia.user.ui.power.DeviceDetailActivity;
import com.obbetia.user.ui.power.PreviewPicActivity;
import com.obbetia.user.ui.project_company.SignEmpowerActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.AccountEvent;
import unnamed.ClipboardUtils;
import unnamed.LoadingDialog2;
import unnamed.PdfDownloadEvent;
import unnamed.FileDownloader;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * 电站安装
 */
public class PowerStationInstallFragment extends BaseFragment {
    /**
     * Current order from the last loadOrderDetail that returned code SYS000000; it is null until
     * then. Click handlers and backlog actions check it for null first. updateStage and
     * updateSignState skip that check because they are only reached after it has been set.
     */
    public StationPointBean.OrderBean order;
    @BindView(R.id.tv_order_num)
    public TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    public TextView tv_order_time;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Draws the stage strip from pointList after loadOrderDetail has marked each entry as done,
     * current or pending.
     */
    public PowerStationInstallAdapter stationAdapter;
    /**
     * Shows the to-do entries; it receives the current order through setOrder before each backlog
     * load.
     */
    public BacklogInfoAdapter backlogAdapter;

    /**
     * Reused list: each successful loadAllPoints clears and refills it, and loadOrderDetail then
     * rewrites each entry's type before passing it to stationAdapter.
     */
    public List<AllPointBean> pointList = new ArrayList<>();
    /**
     * Reused backing list for backlogAdapter, cleared and refilled on each non-empty backlog
     * response.
     */
    public List<BacklogInfoBean> backlogInfoList = new ArrayList<>();

    @BindView(R.id.tv_point_state)
    public TextView tv_point_state;
    @BindView(R.id.ll_survey_info)
    public LinearLayout ll_survey_info;
    @BindView(R.id.ll_logistics_info)
    public LinearLayout ll_logistics_info;
    @BindView(R.id.ll_install_design_info)
    public LinearLayout ll_install_design_info;
    @BindView(R.id.ll_install_backlog_info_list)
    public LinearLayout ll_install_backlog_info_list;
    @BindView(R.id.ll_install_sign_info)
    public LinearLayout ll_install_sign_info;
    @BindView(R.id.tv_point_title)
    public TextView tv_point_title;
    @BindView(R.id.tv_logistics_title)
    public TextView tv_logistics_title;
    @BindView(R.id.tv_logistics_sure)
    public TextView tv_logistics_sure;
    @BindView(R.id.tv_look_survey)
    public TextView tv_look_survey;
    @BindView(R.id.tv_error_info)
    public TextView tv_error_info;
    @BindView(R.id.recyclerView_backlog)
    public RecyclerView recyclerView_backlog;
    @BindView(R.id.tv_look1)
    public TextView tv_look1;
    @BindView(R.id.tv_look2)
    public TextView tv_look2;
    @BindView(R.id.tv_sign_title)
    public TextView tv_sign_title;
    @BindView(R.id.tv_sign_state)
    public TextView tv_sign_state;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvBack)
    public TextView tvBack;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.rl_sign_verify)
    public RelativeLayout rl_sign_verify;
    @BindView(R.id.tv_verify_state)
    public TextView tv_verify_state;
    @BindView(R.id.tv_verify_state_img)
    public TextView tv_verify_state_img;
    @BindView(R.id.rl_sign_service)
    public RelativeLayout rl_sign_service;
    @BindView(R.id.tv_sign_service_state)
    public TextView tv_sign_service_state;
    @BindView(R.id.tv_sign_service)
    public TextView tv_sign_service;
    /**
     * Hint and confirm dialog used by every prompt on this page; onDestroyView sets it to null.
     */
    public LoadingDialog2 alertDialog = null;
    /**
     * Order guid read once from the cache store in initView and passed to every request and every
     * activity started from here.
     */
    public String orderGuid;

    /**
     * Agreement URL and name saved by requestSignUrl and read later by fetchAgreementPdf on its
     * worker thread to build the download.
     */
    public String signUrl;
    public String agreementName;

    /**
     * Spinner shown around the sign-URL and download requests; callbacks check it for null because
     * onDestroyView clears it.
     */
    public BaseDialog loadingDialog;
    /**
     * Delivery prompt; checkDeliverGoods replaces this instance each time the server asks for a
     * receipt reminder.
     */
    public BaseDialog changeDialog;

    /**
     * Binds the header, builds the dialogs and adapters, and wires backlog actions and
     * pull-to-refresh before it starts loading. The adapters and dialogs must exist before
     * loadAllPoints runs, because its callbacks use them.
     */
    @Override
    public void initView() {
        tvTitle.setText("我的电站");
        tvBack.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        // Must be set before loadAllPoints runs at the end of this method, since every request
        // here sends it.
        orderGuid = CWApplication.getCacheStore().getString("order_guid");
        loadingDialog = new BaseDialog(requireContext());
        changeDialog = new BaseDialog(requireContext());
        alertDialog = new LoadingDialog2(requireContext());
        // Horizontal, so the stages form one scrollable row; loadOrderDetail scrolls this row to
        // the current stage.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        stationAdapter = new PowerStationInstallAdapter(getContext());
        recyclerView.setAdapter(stationAdapter);
        backlogAdapter = new BacklogInfoAdapter(requireContext(), R.layout.item_backlog_info, 4);
        recyclerView_backlog.setAdapter(backlogAdapter);
        // Backlog actions are chosen by the entry's type string; a type not listed in a switch
        // does nothing.
        backlogAdapter.setOnGoClickListener(new BacklogInfoAdapter.ItemActionListener() {
            @Override
            public void onGoClickListener(BacklogInfoBean backlogInfoBean) {
                switch (backlogInfoBean.type) {
                    // For cooperation types 3, 9, 10 and 12 the server is asked to refresh the
                    // credit review. Every other type only gets a mini-program instruction and no
                    // request is made.
                    case "OW_CREDIT":
                        // Without a loaded order the cooperation type is unknown, so the tap is
                        // dropped.
                        if (order == null)
                            return;
                        if (order.cooperateCompanyType == 3
                                || order.cooperateCompanyType == 9
                                || order.cooperateCompanyType == 10
                                || order.cooperateCompanyType == 12) {
                            requestMoreInfo();
                        } else {
                            alertDialog.showHint("提示", "请打开微信-->发现-->小程序-->搜索“浙银金租普惠”，点击预审创建，进行风险评估。"
                                    , "确定", view -> {
                                        alertDialog.dismiss();
                                    });
                        }
                        break;
                    case "OW_CHANGE_GIFT":
                        // Only the confirm button calls confirmOrder, which reloads the page after
                        // a successful change; cancel just closes the dialog.
                        alertDialog.showConfirm("确认变更", "如您确认放弃我司赠送的星辰家电，线下礼品将由我司代理商为您提供，如有疑问请联系当地我司代理商。"
                                , "取消", "确定", view -> {
                                    alertDialog.dismiss();
                                }, view1 -> {
                                    alertDialog.dismiss();
                                    confirmOrder();
                                });
                        break;
                    case "OW_INSTRUCTIONS":
                        // Fetches the authorization PDF URL and continues into the permission and
                        // download path.
                        requestSignUrl();
                        break;
                }
            }

            // Shows why a to-do entry failed, using the entry's reason text.
            @Override
            public void onStateHintClickListener(BacklogInfoBean backlogInfoBean) {
                // A null entry or empty reason still shows the dialog, with nothing after the
                // label.
                String msg = "";
                if (null != backlogInfoBean && !TextUtils.isEmpty(backlogInfoBean.reason)) {
                    msg = backlogInfoBean.reason;
                }
                alertDialog.showHint("提示", "失败原因：" + msg
                        , "我知道了", view -> {
                            alertDialog.dismiss();
                        });
            }

            @Override
            public void onTitleHintClickListener(BacklogInfoBean backlogInfoBean) {

                switch (backlogInfoBean.type) {
                    case "OW_CREDIT":
                        if (order == null)
                            return;
                        // Types 3 and 10 get wording that points to the update action; every other
                        // type gets pull-to-refresh wording. Both carry the same footnote.
                        if (order.cooperateCompanyType == 3
                                || order.cooperateCompanyType == 10
                        ) {
                            alertDialog.showHintWithTip("提示", "默认查询风险评估结果需15分钟左右，点击更新可立即获取结果。"
                                    , "小提示：如您开单时长已超过3个月、且已进行了风险评估，请下拉刷新获取结果", "确定", view -> {
                                        alertDialog.dismiss();
                                    });
                        } else {
                            alertDialog.showHintWithTip("提示", "默认查询风险评估结果需15分钟左右，下拉刷新可立即获取结果。"
                                    , "小提示：如您开单时长已超过3个月、且已进行了风险评估，请下拉刷新获取结果", "确定", view -> {
                                        alertDialog.dismiss();
                                    });

                        }
                        break;
                    // Offline payment has no action; the title tap only explains the confirmation
                    // delay.
                    case "OW_FULL_PAYMENT":
                        alertDialog.showHint("提示", "线下支付需要5-7天认款，确认款项后更新支付状态。"
                                , "我知道了", view -> {
                                    alertDialog.dismiss();
                                });
                        break;
                }
            }
        });
        // Pull-down only reloads the page; there is no paging.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        // Starts the load chain that fills the whole page.
        loadAllPoints();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_station_install;
    }

    @Override
    public void onNetReload(View view) {

    }

    /**
     * Fetches the full list of stages for the order. Only a successful, non-empty response
     * replaces pointList and continues into loadOrderDetail. An empty or failed response leaves
     * the previous stages, order and panels as they were.
     */
    public final void loadAllPoints() {
        StringHttp.getInstance().getAllPoint(orderGuid).subscribe(new HttpSubscriber<BaseBeans<List<AllPointBean>>>() {
            @Override
            public void onNext(BaseBeans<List<AllPointBean>> listBaseBeans) {
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null && listBaseBeans.getData().size() > 0) {
                    pointList.clear();
                    pointList.addAll(listBaseBeans.getData());
                    // Detail is loaded after the stage list because its loop marks the entries of
                    // pointList.
                    loadOrderDetail(orderGuid);
                }
            }
        });
    }

    /**
     * Fetches the order's current stage data and redraws everything that depends on it.
     */
    public final void loadOrderDetail(String orderGuid) {
        StringHttp.getInstance().getPointType(orderGuid).subscribe(new HttpSubscriber<BaseBeans<StationPointBean>>() {
            @Override
            public void onNext(BaseBeans<StationPointBean> stringBaseBeans) {
                // A null response is dropped before its code is read.
                if (stringBaseBeans == null)
                    return;
                // Only code SYS000000 is handled; any other code leaves the order and the screen
                // untouched.
                switch (stringBaseBeans.code) {
                    case "SYS000000":
                        // The order field is overwritten here, so a success without data sets it
                        // back to null.
                        order = stringBaseBeans.getData() != null ? stringBaseBeans.getData().getOrder() : null;
                        if (stringBaseBeans.getData() != null && order != null) {
                            // The backlog adapter gets the order before its list is loaded, so its
                            // entries can be drawn against it.
                            backlogAdapter.setOrder(order);
                            loadBacklogInfo(orderGuid);
                            checkDeliverGoods();
                            // The title is tappable and carries the exclamation icon only for
                            // types 3, 5, 9 and 10. This is the same set for which updateSignState
                            // reads iscSignStatus. Tapping the title shows the signing-status
                            // hint.
                            tv_sign_title.setClickable(order.cooperateCompanyType == 3
                                    || order.cooperateCompanyType == 5
                                    || order.cooperateCompanyType == 9
                                    || order.cooperateCompanyType == 10);
                            Drawable right = getResources().getDrawable(R.mipmap.img_exclamation_mark);
                            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                            tv_sign_title.setCompoundDrawables(null, null,
                                    (order.cooperateCompanyType == 3
                                            || order.cooperateCompanyType == 5
                                            || order.cooperateCompanyType == 9
                                            || order.cooperateCompanyType == 10
                                    ) ? right : null, null);
                            // Each stage is classed against the order's household point. For
                            // example, points 3, 5, 6 and 7 with household point 6 become types 2,
                            // 2, 1 and 0; the strip scrolls to index 2 and updateStage runs once
                            // for stage 6. If no point equals the household point, updateStage is
                            // not called and the detail panel keeps its earlier content.
                            for (int i = 0; i < pointList.size(); i++) {
                                AllPointBean pointBean = pointList.get(i);
                                if (pointBean.point < order.getHouseholdPoint()) {
                                    //已完成阶段
                                    pointBean.type = "2";
                                } else if (pointBean.point == order.getHouseholdPoint()) {
                                    //正在进行的阶段
                                    pointBean.type = "1";
                                    recyclerView.scrollToPosition(i);
                                    updateStage(order);
                                } else {
                                    //未开始阶段
                                    pointBean.type = "0";
                                }
                            }
                            // setData comes after the loop so the adapter sees the final types.
                            stationAdapter.setData(pointList);
                        } else {
                            // Reached when the response succeeds but carries no data or no order.
                            CWApplication.getCacheStore().putString("is_company", "1");
                        }
                        break;
                }
            }
        });
    }


    /**
     * Asks the server for the information-use authorization PDF. A non-empty URL is saved with its
     * agreement name and handed to checkStoragePermission. An empty URL, a failed response or an
     * error only dismisses the spinner.
     */
    public final void requestSignUrl() {
        // Shown only if it is not already showing, so overlapping requests reuse one spinner.
        if (this.loadingDialog != null && !this.loadingDialog.isShowing())
            this.loadingDialog.showLoadingDialog();
        StringHttp.getInstance().getAuthPdfUrl(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
            @Override
            public void onNext(BaseBeans<SignUrlBean> listBaseBeans) {
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null) {
                    SignUrlBean signBean = listBaseBeans.getData();
                    if (!TextUtils.isEmpty(signBean.url)) {
                        signUrl = signBean.url;
                        agreementName = "信息使用授权书";
                        // The spinner is closed before the permission step, which may leave the
                        // app for the settings screen. downloadAgreement shows it again when the
                        // download starts.
                        if (PowerStationInstallFragment.this.loadingDialog != null)
                            PowerStationInstallFragment.this.loadingDialog.dismiss();
                        checkStoragePermission();
                    } else if (PowerStationInstallFragment.this.loadingDialog != null)
                        PowerStationInstallFragment.this.loadingDialog.dismiss();
                } else {
                    if (PowerStationInstallFragment.this.loadingDialog != null)
                        PowerStationInstallFragment.this.loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (PowerStationInstallFragment.this.loadingDialog != null)
                    PowerStationInstallFragment.this.loadingDialog.dismiss();
            }

        });
    }

    /**
     * Asks the server whether a goods-receipt reminder is due. When the data is true, it shows a
     * prompt that opens the delivery list for the current order. This runs after each successful
     * order load, so each reload can show the prompt again.
     */
    public final void checkDeliverGoods() {
        StringHttp.getInstance().getRemindReceipet().subscribe(
                new HttpSubscriber<BaseBeans<Boolean>>() {
                    @Override
                    public void onNext(BaseBeans<Boolean> listBaseBeans) {
                        // Success is judged by code SYS000000 directly here, not through
                        // ResponseUtil.
                        if (listBaseBeans != null && !TextUtils.isEmpty(listBaseBeans.code)
                                && listBaseBeans.code.equals("SYS000000")) {
                            if (listBaseBeans.data) {
                                // The previous prompt is dismissed and dropped first so repeated
                                // reloads do not stack dialogs.
                                if (changeDialog != null) {
                                    changeDialog.dismiss();
                                    changeDialog = null;
                                }
                                // Built on the activity, replacing the instance made from the
                                // context in initView.
                                changeDialog = new BaseDialog(requireActivity());
                                if (!changeDialog.isShowing()) {
                                    changeDialog.showSimpleDialog(v -> {
                                        // The order is read when the button is tapped, not when
                                        // the prompt is built; with no order, the tap just closes
                                        // the dialog.
                                        if (order == null) {
                                            changeDialog.dismiss();
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderGuid", order.guid);
                                        ActivityNavigator.startActivity(requireContext(), MyDeliverGoodsListActivity.class, bundle);
                                        changeDialog.dismiss();
                                    });
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateStage(StationPointBean.OrderBean order) {
        switch (order.getHouseholdPoint()) {
            case 3:
                // 屋顶勘测
                tv_point_title.setText("屋顶勘测");
                tv_point_state.setText("屋顶勘测中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.GONE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.GONE);
                ll_install_sign_info.setVisibility(View.GONE);
                // During the survey the sign section shows only for types 1, 2, 3, 7, 8 and 12, or
                // fpType 4, and only when iscExist is true. The verify row is then set to approved
                // and updateSignState decides the sign button.
                if ((order.cooperateCompanyType == 1
                        || order.cooperateCompanyType == 2
                        || order.cooperateCompanyType == 3
                        || order.cooperateCompanyType == 7
                        || order.cooperateCompanyType == 8
                        || order.cooperateCompanyType == 12
                        || order.fpType == 4) && order.iscExist) {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                    tv_verify_state.setText("审核通过");
                    tv_verify_state.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_green_check);
                    setVerifyIcon(drawable);
                    updateSignState();
                } else {
                    ll_install_sign_info.setVisibility(View.GONE);
                }
                break;
            case 5:
                // 电站设计配单
                tv_point_title.setText("电站设计配单");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_sign_info.setVisibility(View.GONE);
                // Design status 3 counts as done: the state text turns green and the design
                // section is shown. Any other status shows the in-progress text in red and hides
                // that section.
                if (order.designPoint.status == 3) {
                    tv_point_state.setText("已完成");
                    tv_point_state.setTextColor(requireContext().getResources().getColor(R.color.color_success_49CC4A));
                    ll_install_design_info.setVisibility(View.VISIBLE);
                } else {
                    tv_point_state.setText("电站设计配单中");
                    tv_point_state.setTextColor(requireContext().getResources().getColor(R.color.red_FF2F4A));
                    ll_install_design_info.setVisibility(View.GONE);
                }
                // Same rule as the survey stage, but without the fpType 4 case.
                if ((order.cooperateCompanyType == 1
                        || order.cooperateCompanyType == 2
                        || order.cooperateCompanyType == 3
                        || order.cooperateCompanyType == 7
                        || order.cooperateCompanyType == 8
                        || order.cooperateCompanyType == 12) && order.iscExist) {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                    tv_verify_state.setText("审核通过");
                    tv_verify_state.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_green_check);
                    setVerifyIcon(drawable);
                    updateSignState();
                } else {
                    ll_install_sign_info.setVisibility(View.GONE);
                }
                break;
            case 6:
                tv_point_title.setText("合同签约");
                tv_point_state.setText("签约中");
//合同签约
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                // Type 11 with model type 5 hides the sign section; every other order shows it.
                if (order.cooperateCompanyType == 11
                        && order.modelType == 5
                ) {
                    ll_install_sign_info.setVisibility(View.GONE);
                } else {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                }
                // The sign point is read without a null check, so this stage expects the server to
                // send it.
                StationPointBean.OrderBean.SignPoint signPoint = order.signPoint;
                // Type 9 has a second, service-agreement row. An isbSignStatus of 2 means signed,
                // which greys out and disables its button; any other value keeps it red and
                // tappable.
                if (order.cooperateCompanyType == 9) {
                    rl_sign_service.setVisibility(View.VISIBLE);
                    tv_sign_service_state.setText(signPoint.isbSignStatus == 2 ? "已签署" : "待签署");
                    tv_sign_service.setClickable(!(signPoint.isbSignStatus == 2));
                    tv_sign_service.setTextColor(getResources().getColor((signPoint.isbSignStatus == 2) ? R.color.color_ccc : R.color.red_FF2F4A));
                    tv_sign_service.setBackground(getResources().getDrawable((signPoint.isbSignStatus == 2) ? R.drawable.shape_bg_stroke_gray_36dp_radius : R.drawable.shape_bg_stroke_red_36dp_radius));
                } else {
                    rl_sign_service.setVisibility(View.GONE);
                }

                // Sign review status: 1 is under review, 5 rejected (with the reason shown), 3
                // failed, and 2 or 4 approved. The first three grey out the sign button, and the
                // service button for type 9. Only approval lets updateSignState decide the button.
                // Other values leave the verify row as it was.
                switch (signPoint.status) {
                    case 1:
                        //审核中
                        tv_verify_state.setText("审核中");
                        tv_verify_state.setTextColor(requireContext().getResources().getColor(R.color.red_FF2F4A));
                        Drawable drawable = getResources().getDrawable(R.mipmap.img_sign_check_wait);
                        setVerifyIcon(drawable);
                        tv_sign.setClickable(false);
                        tv_sign.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                        tv_sign.setBackground(requireContext().getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        if (order.cooperateCompanyType == 9) {
                            tv_sign_service.setClickable(false);
                            tv_sign_service.setTextColor(getResources().getColor(R.color.color_ccc));
                            tv_sign_service.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        }
                        break;
                    case 5:
                        //审核驳回
                        tv_error_info.setVisibility(View.VISIBLE);
                        // An empty reason leaves only the label.
                        tv_error_info.setText("签约审核驳回原因：" + (TextUtils.isEmpty(signPoint.reason) ? "" : signPoint.reason));
                        tv_verify_state.setText("审核驳回");
                        tv_verify_state.setTextColor(requireContext().getResources().getColor(R.color.red_bul));
                        Drawable drawable3 = getResources().getDrawable(R.mipmap.img_sign_check_failed);
                        setVerifyIcon(drawable3);
                        tv_sign.setClickable(false);
                        tv_sign.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                        tv_sign.setBackground(requireContext().getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        if (order.cooperateCompanyType == 9) {
                            tv_sign_service.setClickable(false);
                            tv_sign_service.setTextColor(getResources().getColor(R.color.color_ccc));
                            tv_sign_service.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        }
                        break;
                    case 3:
                        //审核失败
                        tv_verify_state.setText("审核失败");
                        tv_verify_state.setTextColor(requireContext().getResources().getColor(R.color.red_bul));
                        Drawable drawable2 = getResources().getDrawable(R.mipmap.img_sign_check_failed);
                        setVerifyIcon(drawable2);
                        tv_sign.setClickable(false);
                        tv_sign.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                        tv_sign.setBackground(requireContext().getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        if (order.cooperateCompanyType == 9) {
                            tv_sign_service.setClickable(false);
                            tv_sign_service.setTextColor(getResources().getColor(R.color.color_ccc));
                            tv_sign_service.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        }
                        break;
                    case 2:
                    case 4:
                        //审核通过
                        tv_verify_state.setText("审核通过");
                        tv_verify_state.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                        Drawable drawable5 = getResources().getDrawable(R.mipmap.img_green_check);
                        setVerifyIcon(drawable5);
                        updateSignState();
                        break;
                    default:
                        break;
                }
                break;

            case 7:
                // 物流运输
                tv_point_title.setText("货物运输");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                ll_install_sign_info.setVisibility(View.GONE);
                // Logistics status 1 (waiting for the warehouse) and 2 (in transit) hide the
                // arrival section. Status 3 shows an active confirm-arrival button, and 4 shows it
                // greyed as already confirmed. The logistics point is read without a null check.
                switch (order.logisticsPoint.status) {
                    case 1:
                        //等待仓库发货
                        tv_point_state.setText("等待仓库发货");
                        ll_logistics_info.setVisibility(View.GONE);
                        break;
                    case 2:
                        //运输中
                        tv_point_state.setText("货物运输中");
                        ll_logistics_info.setVisibility(View.GONE);
                        break;
                    case 4:
                        tv_point_state.setText("已完成");
                        //已确认到货
                        ll_logistics_info.setVisibility(View.VISIBLE);
                        tv_logistics_title.setText("货物运输已完成");
                        tv_logistics_sure.setText("已确认到货");
                        tv_logistics_sure.setClickable(false);
                        tv_logistics_sure.setTextColor(requireContext().getResources().getColor(R.color.color_ccc));
                        tv_logistics_sure.setBackground(requireContext().getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        break;
                    case 3:
                        //待确认到货
                        tv_point_state.setText("货物运输中");
                        ll_logistics_info.setVisibility(View.VISIBLE);
                        tv_logistics_title.setText("货物运输中");
                        tv_logistics_sure.setText("确认到货");
                        // Only in this state can the user reach confirmLogistics through
                        // tv_logistics_sure.
                        tv_logistics_sure.setClickable(true);
                        tv_logistics_sure.setTextColor(requireContext().getResources().getColor(R.color.red_FF2F4A));
                        tv_logistics_sure.setBackground(requireContext().getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                // 电站安装
                tv_point_title.setText("电站安装");
                tv_point_state.setText("进行中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                ll_install_sign_info.setVisibility(View.GONE);
                StationPointBean.OrderBean.BuildPoint buildPoint = order.buildPoint;
                // Build status 1 means in progress, shown in red; any other value shows completed
                // in green. This replaces the state text set a few lines above.
                tv_point_state.setTextColor(buildPoint.status == 1 ? requireContext().getResources().getColor(R.color.red_FF2F4A) : requireContext().getResources().getColor(R.color.color_success_49CC4A));
                tv_point_state.setText(buildPoint.status == 1 ? "进行中" : "已完成");
                break;
            case 9:
                // 并网
                tv_point_title.setText("电站并网");
                tv_point_state.setText("进行中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                // At the grid stage, type 3 orders with iscSignStatus 1 (awaiting the user) or 3
                // (awaiting the co-signer) get the sign button back, with the verify row hidden.
                // All other orders hide the sign section.
                if (order.cooperateCompanyType == 3) {
                    if (order.signPoint.iscSignStatus == 1
                            || order.signPoint.iscSignStatus == 3) {
                        ll_install_sign_info.setVisibility(View.VISIBLE);
                        rl_sign_verify.setVisibility(View.GONE);
                        tv_sign.setClickable(true);
                        tv_sign_state.setText(order.signPoint.iscSignStatus == 1 ? "待签署" : "待共签人签署");
                        tv_sign.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                        tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
                        Drawable right = getResources().getDrawable(R.mipmap.img_exclamation_mark);
                        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        tv_sign_title.setCompoundDrawables(null, null,
                                right, null);
                    } else {
                        ll_install_sign_info.setVisibility(View.GONE);
                    }
                } else {
                    ll_install_sign_info.setVisibility(View.GONE);
                }
                StationPointBean.OrderBean.GridPoint gridPoint = order.gridPoint;
                // Grid status 1 means in progress; anything else means completed, with the same
                // colouring as the build stage.
                tv_point_state.setTextColor(gridPoint.status == 1 ? requireContext().getResources().getColor(R.color.red_FF2F4A) : requireContext().getResources().getColor(R.color.color_success_49CC4A));
                tv_point_state.setText(gridPoint.status == 1 ? "进行中" : "已完成");

                break;
            case 10:
                // 我的电站
                tv_point_title.setText("我的电站");
                tv_point_state.setText("已完成");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                ll_install_sign_info.setVisibility(View.GONE);
                tv_point_state.setTextColor(requireContext().getResources().getColor(R.color.color_success_49CC4A));
                break;
        }
        // An empty guid or creation time prints only the label.
        tv_order_num.setText("订单编号：" + (TextUtils.isEmpty(order.guid) ? "" : order.guid));
        tv_order_time.setText("订单生成时间：" + (TextUtils.isEmpty(order.createTime) ? "" : order.createTime));
        // The listener is replaced on every call and copies the guid of the order passed in.
        tv_order_num.setOnClickListener(view -> {
            //复制订单编号
            onCopyOrderNum(order, view);
        });
    }

    //复制订单编号
    private void onCopyOrderNum(StationPointBean.OrderBean showedItem, View view) {
        // Copies the order guid and shows the given toast text.
        ClipboardUtils.copyText(getActivity(), showedItem.guid, "复制成功");
    }

    /**
     * Asks the server to update the credit review status for the order. The result of
     * ResponseUtil.isSuccess is not used, so the page is not reloaded here. New results appear
     * after a pull-down or an AccountEvent.
     */
    public final void requestMoreInfo() {
        StringHttp.getInstance().updateCreditReviewStatus(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(requireActivity()) {
            @Override
            public void onNext(BaseBeans<Object> baseBean) {
                ResponseUtil.isSuccess(baseBean);
            }
        });
    }

    /**
     * Places the drawable at the right end of tv_verify_state_img, replacing any earlier icon and
     * clearing the other sides.
     */
    public final void setVerifyIcon(Drawable drawable) {
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_verify_state_img.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Sets the sign button from the order's signing status. Types 3, 5, 9 and 10 read
     * iscSignStatus, where 1 (awaiting the user) and 3 (awaiting the co-signer) both make the
     * button active. Other types read isbSignStatus, where only 1 is active. Every other value
     * shows signed and greys the button. For example, a type 9 order with iscSignStatus 3 shows
     * the co-signer text and a red, tappable button.
     */
    public final void updateSignState() {
        if (order.cooperateCompanyType == 3
                || order.cooperateCompanyType == 5
                || order.cooperateCompanyType == 9
                || order.cooperateCompanyType == 10
        ) {
            switch (order.signPoint.iscSignStatus) {
                case 1:
                case 3:
                    tv_sign_state.setText(order.signPoint.iscSignStatus == 1 ? "待签署" : "待共签人签署");
                    tv_sign.setClickable(true);
                    tv_sign.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
                    break;
                default:
                    tv_sign_state.setText("已签署");
                    tv_sign.setClickable(false);
                    tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                    break;
            }
        } else {
            switch (order.signPoint.isbSignStatus) {
                case 1:
                    //待签署
                    tv_sign_state.setText("待签署");
                    tv_sign.setClickable(true);
                    tv_sign.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
                    break;
                default:
                    //已签署
                    tv_sign_state.setText("已签署");
                    tv_sign.setClickable(false);
                    tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                    break;
            }
        }
    }


    /**
     * Handles the views bound through ButterKnife. The preview, device and sign requests use
     * orderGuid from the cache store, not the guid of the loaded order.
     */
    @OnClick({R.id.tv_look_survey, R.id.tv_look1, R.id.tv_look2, R.id.tv_sign_service, R.id.tv_logistics_sure, R.id.tv_sign, R.id.tv_sign_title})
    public void onViewClicked(View view) {
        // Each case builds its own Bundle, so extras never carry over between taps.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_look_survey:
                bundle = new Bundle();
                bundle.putString("type", "1");//查看现场勘测
                bundle.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(requireContext(), PreviewPicActivity.class, bundle);
                break;
            case R.id.tv_look1:
                bundle = new Bundle();
                bundle.putString("type", "2");//查看设计图纸
                bundle.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(requireContext(), PreviewPicActivity.class, bundle);
                break;
            case R.id.tv_look2:
                bundle = new Bundle();
                bundle.putString("orderGuid", orderGuid);
                // Device details take only the order guid, with no type extra.
                ActivityNavigator.startActivity(requireContext(), DeviceDetailActivity.class, bundle);
                break;
            case R.id.tv_sign:
                if (order == null)
                    return;
                // Sign routing by order: types 3, 9, 10 and 12, or fpType 4, open the URL from
                // toSign. Type 5 only gets a mini-program instruction. Otherwise fpType 1 opens
                // the toSignYueXiu page and the rest fall back to toSign. The checks run in this
                // order, so a type 5 order with fpType 4 takes the first branch.
                if (order.cooperateCompanyType == 3
                        || order.cooperateCompanyType == 9
                        || order.cooperateCompanyType == 10
                        || order.cooperateCompanyType == 12
                        || order.fpType == 4) {
                    // Each signing page opens only after PermissionHelper reports the permissions
                    // granted; no other outcome is handled here.
                    PermissionHelper.requestPermission(getActivity(), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            openSsqSignWithType();
                        }
                    });
                } else if (order.cooperateCompanyType == 5) {
                    alertDialog.showHint("提示", "请打开微信-->发现-->小程序-->搜索“浙银金租普惠”，点击“电子签约”进行签署。"
                            , "确定", view1 -> {
                                alertDialog.dismiss();
                            });
                } else if (order.fpType == 1) {
                    PermissionHelper.requestPermission(getActivity(), ()
                            -> {
                        openSignPage();
                    });
                } else {
                    PermissionHelper.requestPermission(getActivity(), ()
                            -> {
                        openSsqSignWithType();
                    });
                }
                break;
            case R.id.tv_sign_title:
                alertDialog.showHint("提示", "签署后5分钟内更新签署状态，下拉页面刷新可立即获取结果。"
                        , "确定", view1 -> {
                            alertDialog.dismiss();
                        });
                break;
            case R.id.tv_logistics_sure:
                // Posts the arrival confirmation; updateStage makes this button clickable only in
                // logistics status 3.
                confirmLogistics();
                break;
            case R.id.tv_sign_service:
                // The type 9 service agreement uses the same page path as fpType 1 orders.
                PermissionHelper.requestPermission(getActivity(), ()
                        -> {
                    openSignPage();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Confirms goods arrival. On code SYS000000 it reloads the whole page, so the logistics stage
     * is redrawn from the server state.
     */
    public final void confirmLogistics() {
        StringHttp.getInstance().toConfirmGoods(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(getActivity()) {
            @Override
            public void onNext(BaseBeans<Object> baseBean) {
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getCode())
                        && baseBean.getCode().equals("SYS000000")) {
                    loadAllPoints();
                }
            }
        });
    }

    /**
     * The refresh spinner is closed at once; the reload finishes later and updates the views as
     * its responses arrive.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        smartRefresh.finishRefresh();
        loadAllPoints();
    }

    /**
     * Confirms the gift change chosen in the backlog dialog, then shows a toast and reloads the
     * page on success.
     */
    public final void confirmOrder() {
        StringHttp.getInstance().confirmGiftChange(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> baseBean) {
                if (ResponseUtil.isSuccess(baseBean)) {
                    ToastUtil.show("确认成功");
                    loadAllPoints();
                }
            }
        });
    }


    /**
     * Requests a signing URL with toSign and opens it in SSQSignUrlActivity with the order guid
     * and cooperation type. The spinner is closed on every outcome. An empty URL just closes it
     * without opening anything.
     */
    public final void openSsqSignWithType() {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.showLoadingDialog();
        }
        StringHttp.getInstance().toSign(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
            @Override
            public void onNext(BaseBeans<SignUrlBean> listBaseBeans) {
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null) {
                    SignUrlBean signBean = listBaseBeans.getData();
                    if (!TextUtils.isEmpty(signBean.url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ssqSignUrl", signBean.url);
                        bundle.putString("orderGuid", orderGuid);
                        // 0 is sent when no order has been loaded.
                        bundle.putInt("cooperateCompanyType", order != null ? order.cooperateCompanyType : 0);
                        ActivityNavigator.startActivity(requireContext(), SSQSignUrlActivity.class, bundle);
                    }
                    if (PowerStationInstallFragment.this.loadingDialog != null)
                        PowerStationInstallFragment.this.loadingDialog.dismiss();
                } else {
                    if (PowerStationInstallFragment.this.loadingDialog != null)
                        PowerStationInstallFragment.this.loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (PowerStationInstallFragment.this.loadingDialog != null)
                    PowerStationInstallFragment.this.loadingDialog.dismiss();
            }
        });

    }

    /**
     * Same flow as openSsqSignWithType, but the URL comes from toSignYueXiu and signType 1 is sent
     * instead of the cooperation type.
     */
    public final void openSignPage() {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.showLoadingDialog();
        }
        StringHttp.getInstance().toSignYueXiu(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
            @Override
            public void onNext(BaseBeans<SignUrlBean> listBaseBeans) {
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null) {
                    SignUrlBean signBean = listBaseBeans.getData();
                    if (!TextUtils.isEmpty(signBean.url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ssqSignUrl", signBean.url);
                        bundle.putString("orderGuid", orderGuid);
                        // the service agreement's status is polled on its own path
                        bundle.putInt("signType", 1);
                        ActivityNavigator.startActivity(requireContext(), SSQSignUrlActivity.class, bundle);
                    }
                    if (PowerStationInstallFragment.this.loadingDialog != null)
                        PowerStationInstallFragment.this.loadingDialog.dismiss();
                } else {
                    if (PowerStationInstallFragment.this.loadingDialog != null)
                        PowerStationInstallFragment.this.loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (PowerStationInstallFragment.this.loadingDialog != null)
                    PowerStationInstallFragment.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the to-do entries for the order and shows a non-empty list. An empty or failed
     * response hides the whole section but leaves the adapter's earlier entries in place.
     */
    public final void loadBacklogInfo(String orderGuid) {
        StringHttp.getInstance().getBacklogList(orderGuid).subscribe(new HttpSubscriber<BaseBeans<List<BacklogInfoBean>>>() {
            @Override
            public void onNext(BaseBeans<List<BacklogInfoBean>> listBaseBeans) {
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null && listBaseBeans.getData().size() > 0) {
                    backlogInfoList.clear();
                    // The section is made visible before the new entries are set, so it appears
                    // with the fresh list in the same pass.
                    ll_install_backlog_info_list.setVisibility(View.VISIBLE);
                    backlogInfoList.addAll(listBaseBeans.getData());
                    backlogAdapter.setDatas(backlogInfoList);
                } else {
                    ll_install_backlog_info_list.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Receives the download result on the main thread. Status "true" opens the file at filePath,
     * and any other non-empty status shows a failure toast; both close the spinner. A null event
     * or an empty status is ignored, spinner included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPdf(PdfDownloadEvent event) {
        if (event != null && !TextUtils.isEmpty(event.status)) {
            if (event.status.equals("true")) {
                openSignPdf(event.filePath);
            } else {
                ToastUtil.show("pdf文件下载失败");
            }
            if (this.loadingDialog != null)
                this.loadingDialog.dismiss();
        }
    }

    /**
     * An empty path does nothing; otherwise the PDF path and order guid are passed to
     * SignEmpowerActivity.
     */
    public final void openSignPdf(String pdfPath) {
        if (TextUtils.isEmpty(pdfPath)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pdfPath", pdfPath);
        bundle.putString("orderGuid", orderGuid);
        ActivityNavigator.startActivity(getActivity(), SignEmpowerActivity.class, bundle);
    }

    /**
     * Chooses the storage check by API level before downloading the agreement.
     */
    public final void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android11 及以上需要检查所有文件管理权限
            if (Environment.isExternalStorageManager()) {
                downloadAgreement();
            } else {
                // The settings screen is opened with request code 1024 so onActivityResult can
                // resume the download when the user returns.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                startActivityForResult(intent, 1024);
            }
        } else
        // Android6~Android10，动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionHelper.requestStoragePermission(getActivity(), new PermissionCallback() {
                @Override
                public void onGranted() {
                    downloadAgreement();
                }
            });
        } else {
            // Below Android 6, storage permission is granted at install time, so the download
            // starts directly.
            downloadAgreement();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is read from Environment.isExternalStorageManager, not from resultCode. If
        // access is still missing, nothing happens and the user must tap the backlog action again.
        if (requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            downloadAgreement();
        }
    }

    /**
     * Needs signUrl from requestSignUrl; without it only a toast is shown.
     */
    public final void downloadAgreement() {
        if (!TextUtils.isEmpty(signUrl)) {
            if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
                this.loadingDialog.showLoadingDialog();
            }
            // The download runs on a new thread. The spinner shown here is closed by showPdf when
            // a PdfDownloadEvent with a status arrives.
            new Thread(this::fetchAgreementPdf).start();
        } else {
            ToastUtil.show("协议不能为空");
        }
    }

    // 下载协议文件，文件名为用户名加协议名
    private void fetchAgreementPdf() {
        // Runs on the worker thread and reads signUrl and agreementName as they are at that
        // moment.
        FileDownloader downloader = FileDownloader.getInstance(getActivity());
        String downloadPdfPathUrl = signUrl;
        String fileName;
        // The file name is the cached user name followed by the agreement name, or by a fixed
        // service-agreement suffix when no name was set. After requestSignUrl, the suffix is the
        // authorization title set there.
        if (TextUtils.isEmpty(agreementName)) {
            fileName = CWApplication.getCacheStore().getString("user_name") + "设计综合服务协议";
        } else {
            fileName = CWApplication.getCacheStore().getString("user_name") + agreementName;
        }
        downloader.download(downloadPdfPathUrl, fileName);
    }

    @Override
    public void onDestroyView() {
        // All three dialogs are dismissed and dropped with the view. Later callbacks that touch
        // loadingDialog check for null, and checkDeliverGoods builds a new prompt if it runs
        // again.
        super.onDestroyView();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;
        if (changeDialog != null)
            changeDialog.dismiss();
        changeDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.isEmpty(event.orderNo)) {
            loadAllPoints();
        }
        if (!TextUtils.isEmpty(event.guid)) {
            loadAllPoints();
        }
        if (!TextUtils.isEmpty(event.companyName)) {
            loadAllPoints();
        }
        if (event.pointsUpdated) {
            loadAllPoints();
        }
        if (event.ordersUpdated || !TextUtils.isEmpty(event.signResult)) {
            loadAllPoints();
        }
        if (!TextUtils.isEmpty(event.pointGuid)) {
            loadAllPoints();
        }
        if (event.backlogUpdated) {
            loadAllPoints();
        }
        if (event.logisticsUpdated) {
            loadAllPoints();
        }
    }

}
