/*
 * Shows the progress of one power-station order, picked by the "guid" intent extra, as a
 * horizontal strip of stages plus a detail panel for the current stage, a backlog list and signing
 * controls. Data moves in a fixed chain: loadPointList fills pointList, then loadOrderDetail
 * stores the order, marks each stage as done, current or upcoming, renders the current stage's
 * panel, and starts loadBacklogList and checkDeliverGoods. Pull-to-refresh, EventBus
 * AccountEvents, gift confirmation and arrival confirmation all restart that chain at
 * loadPointList. Signing buttons fetch a signing URL and open SSQSignUrlActivity. The
 * authorization flow downloads a PDF on a worker thread and opens SignEmpowerActivity when a
 * successful PdfDownloadEvent arrives.
 */
package com.obbetia.user.ui.home.activity;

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
import com.obbetia.user.ui.base.BaseActivity;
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
import unnamed.FileDownloader;
import unnamed.LoadingDialog2;
import unnamed.PdfDownloadEvent;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class PowerStationInstallActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_point_title)
    TextView tv_point_title;
    @BindView(R.id.tv_point_state)
    TextView tv_point_state;
    /**
     * Only stage 6 with a sign review status of 5 makes this visible, showing the rejection
     * reason; every other handled stage hides it.
     */
    @BindView(R.id.tv_error_info)
    TextView tv_error_info;

    //待办信息list
    @BindView(R.id.ll_install_backlog_info_list)
    LinearLayout ll_install_backlog_info_list;
    @BindView(R.id.ll_logistics_info)
    LinearLayout ll_logistics_info;
    @BindView(R.id.tv_logistics_title)
    TextView tv_logistics_title;
    @BindView(R.id.tv_logistics_sure)
    TextView tv_logistics_sure;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;//下拉刷新
    @BindView(R.id.ll_survey_info)
    LinearLayout ll_survey_info;
    @BindView(R.id.tv_look1)
    TextView tv_look1;
    @BindView(R.id.tv_look2)
    TextView tv_look2;
    @BindView(R.id.tv_look_survey)
    TextView tv_look_survey;
    //设计看配置单
    @BindView(R.id.ll_install_design_info)
    LinearLayout ll_install_design_info;

    //签署信息
    @BindView(R.id.ll_install_sign_info)
    LinearLayout ll_install_sign_info;
    @BindView(R.id.tv_sign_title)
    TextView tv_sign_title;
    @BindView(R.id.tv_sign_state)
    TextView tv_sign_state;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_sign_service_state)
    TextView tv_sign_service_state;
    @BindView(R.id.tv_sign_service)
    TextView tv_sign_service;
    @BindView(R.id.tv_verify_state)
    TextView tv_verify_state;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    /**
     * Second signing row, made visible only in stage 6 when cooperateCompanyType is 9; its button
     * always starts launchSignUrl.
     */
    @BindView(R.id.rl_sign_service)
    RelativeLayout rl_sign_service;
    /**
     * Hidden in stage 9 while a signature is still pending, and set nowhere else in this class.
     */
    @BindView(R.id.rl_sign_verify)
    RelativeLayout rl_sign_verify;
    @BindView(R.id.tv_verify_state_img)
    TextView tv_verify_state_img;

    /**
     * Gets the whole pointList after each order detail load, with every item's type already
     * rewritten for the current stage.
     */
    private PowerStationInstallAdapter powerAdapter;
    /**
     * Replaced wholesale on each successful non-empty stage response, and the same list object is
     * handed to powerAdapter.
     */
    private List<AllPointBean> pointList = new ArrayList<>();//电站阶段数据

    /**
     * Click callbacks from its rows are routed in initView to hints, the gift confirmation, credit
     * signing and the authorization PDF flow.
     */
    private BacklogInfoAdapter backlogAdapter;//待办信息列表
    @BindView(R.id.recyclerView_backlog)
    RecyclerView recyclerView_backlog;
    /**
     * Cleared and refilled only when a backlog response succeeds with at least one item.
     */
    private List<BacklogInfoBean> backlogList = new ArrayList<>();//待办信息数据

    /**
     * Shared by fetchAuthUrl, downloadAuthPdf, launchSignUrl and launchSignUrlWithType; onDestroy
     * sets it to null, which is why network callbacks check it for null before dismissing.
     */
    private BaseDialog loadingDialog;//加载
    /**
     * One instance is reused for every hint and confirmation on this page; every listener passed
     * to it dismisses it itself.
     */
    private LoadingDialog2 hintDialog = null;//点击后弹窗提示

    /**
     * checkDeliverGoods throws away and rebuilds this dialog on each positive answer, so at most
     * one of these dialogs is held.
     */
    private BaseDialog deliverDialog;//领取物品

    /**
     * Read once in initView and passed to every request; if the extra is missing, each request
     * gets null.
     */
    private String orderGuid;
    /**
     * Null until the first successful order detail response; each handler that reads
     * cooperateCompanyType or fpType returns early while it is null.
     */
    private StationPointBean.OrderBean order;
    /**
     * Set to a fixed title by fetchAuthUrl; when empty, savePdfFile falls back to a default
     * agreement title.
     */
    private String pdfName;
    /**
     * Written on the main thread by fetchAuthUrl and read by savePdfFile on the worker thread
     * started in downloadAuthPdf.
     */
    private String pdfUrl;

    //下载授权pdf
    private void savePdfFile() {
        // The file name is the cached "user_name" followed by a title: after fetchAuthUrl, pdfName
        // is "信息使用授权书", so the file is named with that title after the user name; with an empty
        // pdfName the default agreement title is used instead.
        FileDownloader.getInstance(this).download(pdfUrl, TextUtils.isEmpty(pdfName) ? CWApplication.getCacheStore().getString("user_name") + "设计综合服务协议" : CWApplication.getCacheStore().getString("user_name") + pdfName);
    }

    //下拉刷新
    private void onPullRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed right away, and loadPointList continues asynchronously, so the
        // page may update a moment after the gesture ends.
        smartRefresh.finishRefresh();
        loadPointList();
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every view id bound above.
        return R.layout.activity_power_install;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的电站");
        tvSave.setVisibility(View.GONE);
        // Every later request depends on this guid, so it must be read before loadPointList runs
        // at the end of this method.
        orderGuid = getIntent().getStringExtra("guid");
        loadingDialog = new BaseDialog(this);
        deliverDialog = new BaseDialog(this);
        hintDialog = new LoadingDialog2(this);
        // Stages are shown side by side, and loadOrderDetail scrolls this list to the current
        // stage.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        powerAdapter = new PowerStationInstallAdapter(this);
        recyclerView.setAdapter(powerAdapter);

        // The backlog list is built with its own item layout; the number argument is passed
        // through to the adapter as is.
        backlogAdapter = new BacklogInfoAdapter(this, R.layout.item_backlog_info, 4);
        recyclerView_backlog.setAdapter(backlogAdapter);
        backlogAdapter.setOnGoClickListener(new BacklogInfoAdapter.ItemActionListener() {
            @Override
            public void onTitleHintClickListener(BacklogInfoBean backlogInfoBean) {
                // Only the two listed types react; a hint click on any other type does nothing.
                switch (backlogInfoBean.type) {
                    case "OW_FULL_PAYMENT":
                        hintDialog.showHint("提示", "线下支付需要5-7天认款，确认款项后更新支付状态。", "我知道了", view -> hintDialog.dismiss());
                        break;
                    case "OW_CREDIT":
                        // The credit hint wording depends on cooperateCompanyType, so nothing is
                        // shown until the order has loaded.
                        if (order == null) return;
                        // Types 3 and 10 get text that mentions tapping update to get the result
                        // at once; every other type is told to pull down to refresh.
                        if (order.cooperateCompanyType == 3 || order.cooperateCompanyType == 10) {
                            hintDialog.showHintWithTip("提示", "默认查询风险评估结果需15分钟左右，点击更新可立即获取结果。", "小提示：如您开单时长已超过3个月、且已进行了风险评估，请下拉刷新获取结果", "确定", view -> hintDialog.dismiss());
                        } else {
                            hintDialog.showHintWithTip("提示", "默认查询风险评估结果需15分钟左右，下拉刷新可立即获取结果。", "小提示：如您开单时长已超过3个月、且已进行了风险评估，请下拉刷新获取结果", "确定", view -> hintDialog.dismiss());
                        }
                        break;
                }
            }

            @Override
            public void onStateHintClickListener(BacklogInfoBean backlogInfoBean) {
                // Starting from an empty string means a null bean or a blank reason still opens
                // the dialog, with nothing after the failure label.
                String reason = "";
                if (backlogInfoBean != null && !TextUtils.isEmpty(backlogInfoBean.reason)) {
                    reason = backlogInfoBean.reason;
                }
                hintDialog.showHint("提示", "失败原因：" + reason, "我知道了", view -> hintDialog.dismiss());
            }

            @Override
            public void onGoClickListener(BacklogInfoBean backlogInfoBean) {
                // Only three backlog types trigger an action; any other type is ignored.
                switch (backlogInfoBean.type) {
                    case "OW_CHANGE_GIFT":// 变更礼品通知
                        // Cancel only closes the dialog; confirm closes it first and then sends
                        // confirmOrder, which reloads the page on success.
                        hintDialog.showConfirm("确认变更", "如您确认放弃我司赠送的示例家电，线下礼品将由我司代理商为您提供，如有疑问请联系当地我司代理商。", "取消", "确定", view -> {
                            hintDialog.dismiss();
                        }, view -> {
                            hintDialog.dismiss();
                            confirmOrder();
                        });
                        break;
                    case "OW_CREDIT":
                        if (order == null)
                            return;
                        // The same four types that tv_sign sends to launchSignUrlWithType are sent
                        // here to submitServiceSign; all other types only get instructions in a
                        // hint.
                        if (order.cooperateCompanyType == 3 || order.cooperateCompanyType == 9 || order.cooperateCompanyType == 10 || order.cooperateCompanyType==12) {
                            //服务签署
                            submitServiceSign();
                        } else {
                            hintDialog.showHint("提示", "请打开微信-->发现-->小程序-->搜索“浙银金租普惠”，点击预审创建，进行风险评估。", "确定", view -> hintDialog.dismiss());
                        }
                        break;
                    case "OW_INSTRUCTIONS":
                        //获取信息使用授权书
                        fetchAuthUrl();
                        break;
                }
            }
        });

        // Only pull-down refresh is offered; the list is not paged.
        smartRefresh.setEnableLoadMore(false);
        // Each pull restarts the full loading chain through onPullRefresh.
        smartRefresh.setOnRefreshListener(this::onPullRefresh);//下拉刷新监听

        // Starts the first load; backlog, gift check and stage panel all follow from this call.
        loadPointList();
    }

    /**
     * 服务签署
     */
    private void submitServiceSign() {
        // The response is only checked for success; no reload happens here, so the page shows the
        // new credit state after the next loadPointList.
        StringHttp.getInstance().updateCreditReviewStatus(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> result) {
                ResponseUtil.isSuccess(result);
            }
        });
    }

    //确认礼品变更
    private void confirmOrder() {
        // On success the whole chain is reloaded, so the gift backlog entry can change without
        // reopening the page.
        StringHttp.getInstance().confirmGiftChange(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> result) {
                if (ResponseUtil.isSuccess(result)) {
                    ToastUtil.show("确认成功");
                    loadPointList();
                }
            }
        });
    }

    //获取信息使用授权书地址后下载
    private void fetchAuthUrl() {
        // The check prevents showing a second loading dialog when one is already up.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showLoadingDialog();
        }
        StringHttp.getInstance().getAuthPdfUrl(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
            @Override
            public void onNext(BaseBeans<SignUrlBean> result) {
                // The loading dialog is closed on success, failure and error, so it never stays up
                // after this request ends.
                if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                    SignUrlBean signUrlBean = result.getData();
                    if (!TextUtils.isEmpty(signUrlBean.url)) {
                        // Both PDF fields are set before checkStorageAndDownloadPdf, because
                        // downloadAuthPdf and savePdfFile read them from the fields rather than
                        // from arguments.
                        pdfUrl = signUrlBean.url;
                        pdfName = "信息使用授权书";
                        checkStorageAndDownloadPdf();
                    }
                    if (PowerStationInstallActivity.this.loadingDialog != null) {
                        PowerStationInstallActivity.this.loadingDialog.dismiss();
                    }
                } else {
                    if (PowerStationInstallActivity.this.loadingDialog != null) {
                        PowerStationInstallActivity.this.loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The superclass handling runs first; the override only adds closing the loading
                // dialog.
                super.onError(e);
                if (PowerStationInstallActivity.this.loadingDialog != null) {
                    PowerStationInstallActivity.this.loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server whether items are waiting to be received and, when the answer is true,
     * offers a dialog that leads to the delivery list for this order.
     */
    private void checkDeliverGoods() {
        StringHttp.getInstance().getRemindReceipet().subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
            @Override
            public void onNext(BaseBeans<Boolean> result) {
                // A null response or a blank code ends the check without any dialog.
                if (result == null || TextUtils.isEmpty(result.getCode())) {
                    return;
                }
                // Only this exact code with data true shows the dialog; any other code or false
                // leaves the page as it is.
                if (result.getCode().equals("SYS000000")) {
                    if (result.getData()) {
                        // Any earlier dialog is closed and dropped first, so repeated reloads do
                        // not stack several of these dialogs.
                        if (deliverDialog != null) {
                            deliverDialog.dismiss();
                            deliverDialog = null;
                        }
                        deliverDialog = new BaseDialog(PowerStationInstallActivity.this);
                        if (deliverDialog.isShowing()) {
                            return;
                        }
                        deliverDialog.showDeliverGoodsDialog(view -> {
                            // With no order there is no guid to pass, so the click only closes the
                            // dialog.
                            if (order == null) {
                                deliverDialog.dismiss();
                                return;
                            }
                            Bundle b = new Bundle();
                            b.putString("orderGuid", order.guid);
                            ActivityNavigator.startActivity(PowerStationInstallActivity.this, MyDeliverGoodsListActivity.class, b);
                            deliverDialog.dismiss();
                        });
                    }
                }
            }
        });
    }

    // 更新签署按钮状态
    private void updateSignButtonState() {
        // Needs order and order.signPoint to be non-null; it is called only from renderPointState
        // after loadOrderDetail has set order. For types 3, 5, 9 and 10, iscSignStatus 1 means
        // waiting to sign and 3 means waiting for the co-signer; any other value counts as signed.
        // Example: type 9 with iscSignStatus 3 shows "待共签人签署" and a red clickable button.
        if (order.cooperateCompanyType == 3||order.cooperateCompanyType == 5||order.cooperateCompanyType == 9||order.cooperateCompanyType == 10) {
            if (order.signPoint.iscSignStatus == 1 || order.signPoint.iscSignStatus == 3) {
                tv_sign_state.setText(order.signPoint.iscSignStatus == 1 ? "待签署" : "待共签人签署");
                tv_sign.setClickable(true);
                tv_sign.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
            } else {
                tv_sign_state.setText("已签署");
                tv_sign.setClickable(false);
                tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
            }
        } else {
            // Other types look only at isbSignStatus, and only the value 1 leaves the button
            // active.
            if (order.signPoint.isbSignStatus == 1) {
                tv_sign_state.setText("待签署");
                tv_sign.setClickable(true);
                tv_sign.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
            } else {
                tv_sign_state.setText("已签署");
                tv_sign.setClickable(false);
                tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
            }
        }
    }

    //发送请求加载电站点数据
    private void loadPointList() {
        // First link of the loading chain; every refresh path in this class enters here.
        StringHttp.getInstance().getAllPoint(orderGuid).subscribe(new HttpSubscriber<BaseBeans<List<AllPointBean>>>() {
            @Override
            public void onNext(BaseBeans<List<AllPointBean>> result) {
                if (ResponseUtil.isSuccess(result)) {
                    // A null or empty list keeps the previous stages and skips loadOrderDetail, so
                    // backlog, gift check and stage panel are not refreshed either.
                    if (result.getData() != null && result.getData().size() > 0) {
                        pointList.clear();
                        pointList.addAll(result.getData());
                        loadOrderDetail(orderGuid);
                    }
                }
            }
        });
    }

    //发送请求加载订单详情
    private void loadOrderDetail(String orderGuid) {
        // Second link: stores the order, marks the stages, and starts the backlog and gift
        // requests.
        StringHttp.getInstance().getPointType(orderGuid).subscribe(new HttpSubscriber<BaseBeans<StationPointBean>>() {
            @Override
            public void onNext(BaseBeans<StationPointBean> result) {
                if (result == null) {
                    return;
                }
                // Only this code is handled; responses with any other code are ignored without
                // feedback.
                switch (result.code) {
                    case "SYS000000":
                        // A response without data or without an order leaves the field null, which
                        // turns off every order-based click handler.
                        order = result.getData() != null ? result.getData().getOrder() : null;
                        // 将点图标数据和订单数据做关联
                        if (result.getData() != null && order != null) {
                            // The adapter gets the same order object, so its rows can use the
                            // current order.
                            backlogAdapter.setOrder(order);
                            // 待办信息
                            loadBacklogList(orderGuid);

                            // 是否有待领取的礼品
                            checkDeliverGoods();

                            // The title gets its click action and warning icon only for types 3,
                            // 5, 9 and 10; for other types clicks on it are ignored.
                            tv_sign_title.setClickable(order.cooperateCompanyType == 3||order.cooperateCompanyType == 5||order.cooperateCompanyType == 9||order.cooperateCompanyType == 10);
                            Drawable drawable = getResources().getDrawable(R.mipmap.img_exclamation_mark);
                            // setCompoundDrawables uses the drawable's bounds as set, so they must
                            // be given first or the icon is drawn with empty bounds.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_sign_title.setCompoundDrawables(null, null, order.cooperateCompanyType == 3||order.cooperateCompanyType == 5||order.cooperateCompanyType == 9||order.cooperateCompanyType == 10 ? drawable : null, null);

                            // Stages are marked by comparing each point with the order's
                            // householdPoint. Example: points 3, 5, 6, 7 with householdPoint 6
                            // become types "2", "2", "1", "0", the list scrolls to index 2, and
                            // stage 6 is rendered.
                            for (int i = 0; i < pointList.size(); i++) {
                                AllPointBean item = pointList.get(i);
                                if (item.point < order.getHouseholdPoint()) {
                                    item.type = "2";
                                } else if (item.point == order.getHouseholdPoint()) {
                                    item.type = "1";
                                    // renderPointState runs only for the matching item; when no
                                    // point equals householdPoint, the panel keeps whatever it
                                    // showed before.
                                    recyclerView.scrollToPosition(i);
                                    renderPointState(order);
                                } else {
                                    item.type = "0";
                                }
                            }
                            // Handed over after every item is marked, so the adapter sees the full
                            // set of types in one update.
                            powerAdapter.setData(pointList);
                        } else {
                            // Reached when the response has no data or no order; it only writes
                            // this flag to the cache store and leaves the view as it is.
                            CWApplication.getCacheStore().putString("is_company", "1");
                        }
                        break;
                }
            }
        });
    }

    //发送请求加载待办信息数据
    private void loadBacklogList(String orderGuid) {
        StringHttp.getInstance().getBacklogList(orderGuid).subscribe(new HttpSubscriber<BaseBeans<List<BacklogInfoBean>>>() {
            @Override
            public void onNext(BaseBeans<List<BacklogInfoBean>> result) {
                // The list is shown only for a successful response with at least one entry; any
                // other result hides the whole block.
                if (ResponseUtil.isSuccess(result) && result.getData() != null && result.getData().size() > 0) {
                    // Clearing before adding keeps entries from an earlier load from being
                    // repeated.
                    backlogList.clear();
                    ll_install_backlog_info_list.setVisibility(View.VISIBLE);
                    backlogList.addAll(result.getData());
                    backlogAdapter.setDatas(backlogList);
                } else {
                    ll_install_backlog_info_list.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // Dialogs are closed and dropped after the superclass runs, so later callbacks find null
        // and skip their dismiss calls.
        super.onDestroy();
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        hintDialog = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (deliverDialog != null) {
            deliverDialog.dismiss();
        }
        deliverDialog = null;
    }

    /**
     * Handles every click bound by ButterKnife on this page except the backlog rows, which use the
     * adapter listener.
     */
    @OnClick({R.id.tv_back, R.id.tv_look_survey, R.id.tv_look1, R.id.tv_look2,
            R.id.tv_logistics_sure, R.id.tv_sign, R.id.tv_sign_service, R.id.tv_sign_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_look1:
                // Both look buttons open the same preview page and differ only in the "type"
                // extra: "2" here and "1" for the survey button.
                Bundle bb = new Bundle();
                bb.putString("type", "2");
                bb.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(PowerStationInstallActivity.this, PreviewPicActivity.class, bb);
                break;
            case R.id.tv_look2://看设备配置单
                Bundle b3 = new Bundle();
                b3.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(PowerStationInstallActivity.this, DeviceDetailActivity.class, b3);
                break;
            case R.id.tv_look_survey:
                Bundle b = new Bundle();
                b.putString("type", "1");
                b.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(PowerStationInstallActivity.this, PreviewPicActivity.class, b);
                break;
            case R.id.tv_logistics_sure://确认到货
                // Sends the arrival confirmation; on success confirmSignStatus reloads the chain
                // so the transport panel updates.
                confirmSignStatus();
                break;
            case R.id.tv_sign://待签署
                // The branches below depend on order fields, so a click before the order loads
                // does nothing.
                if (order == null)
                    return;
                // These four types always go to launchSignUrlWithType, whatever their fpType.
                if (order.cooperateCompanyType == 3 || order.cooperateCompanyType == 9 || order.cooperateCompanyType == 10 || order.cooperateCompanyType == 12) {
                    PermissionHelper.requestPermission(this, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // 请求接口
                            launchSignUrlWithType();
                        }
                    });
                    return;
                }

                // 根据fptype调用不同的接口
                if (order.fpType == 4) {
                    PermissionHelper.requestPermission(this, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // 请求接口
                            launchSignUrlWithType();
                        }
                    });
                    return;
                }

                // Type 5 with any other fpType only gets instructions in a hint and does not
                // request a URL.
                if (order.cooperateCompanyType == 5) {
                    hintDialog.showHint("提示", "请打开微信-->发现-->小程序-->搜索“浙银金租普惠”，点击“电子签约”进行签署。", "确定", view1 -> hintDialog.dismiss());
                    return;
                }

                // fpType 1 uses launchSignUrl; any other fpType uses launchSignUrlWithType.
                // Example: type 1 with fpType 2 goes to launchSignUrlWithType.
                if (order.fpType == 1) {
                    PermissionHelper.requestPermission(this, () -> {
                        // 请求接口
                        launchSignUrl();
                    });

                } else {
                    PermissionHelper.requestPermission(this, () -> {
                        // 请求接口
                        launchSignUrlWithType();
                    });

                }
                break;
            case R.id.tv_sign_service://服务待签署
                // The service signing button always uses launchSignUrl after the permission is
                // granted.
                PermissionHelper.requestPermission(this, () -> {
                    // 请求接口
                    launchSignUrl();
                });
                break;
            case R.id.tv_sign_title://签署提示弹窗
                // Reachable only when loadOrderDetail has made the title clickable, that is for
                // types 3, 5, 9 and 10.
                hintDialog.showHint("提示", "签署后5分钟内更新签署状态，下拉页面刷新可立即获取结果。", "确定", view1 -> hintDialog.dismiss());
                break;
        }
    }

    // 显示对应点id对应的视图
    @SuppressLint("UseCompatLoadingForDrawables")
    private void renderPointState(StationPointBean.OrderBean order) {
        // Sets the panel for the current stage by householdPoint. Values other than 3, 5, 6, 7, 8,
        // 9 and 10 leave the panel as it was, but the order number and time below are still
        // written.
        switch (order.getHouseholdPoint()) {
            case 3:
                //屋顶勘测
                tv_point_title.setText("屋顶勘测");
                tv_point_state.setText("屋顶勘测中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.GONE);
                ll_logistics_info.setVisibility(View.GONE);//隐藏
                ll_install_design_info.setVisibility(View.GONE);//隐藏
                ll_install_sign_info.setVisibility(View.GONE);//隐藏
                // Stage 3 shows the signing block only when iscExist is true and the type is one
                // of six listed ones, or fpType is 4.
                if ((order.cooperateCompanyType == 1 || order.cooperateCompanyType == 2 || order.cooperateCompanyType == 3 || order.cooperateCompanyType == 7 || order.cooperateCompanyType == 8||order.cooperateCompanyType == 12 || order.fpType == 4) && order.iscExist) {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                    //添加审核标签
                    tv_verify_state.setText("审核通过");
                    tv_verify_state.setTextColor(getResources().getColor(R.color.color_ccc));
                    setVerifyStateIcon(getResources().getDrawable(R.mipmap.img_green_check));
                    // 更新签署按钮状态
                    updateSignButtonState();
                } else {
                    ll_install_sign_info.setVisibility(View.GONE);
                }
                break;
            case 6:
                //合同签约
                tv_point_title.setText("合同签约");
                tv_point_state.setText("签约中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                // The signing block is hidden only for type 11 with modelType 5; the sign fields
                // below are still updated while hidden.
                if (order.cooperateCompanyType == 11 && order.modelType == 5) {
                    ll_install_sign_info.setVisibility(View.GONE);
                } else {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                }
                // Needs a non-null signPoint, since its fields are read straight away.
                StationPointBean.OrderBean.SignPoint sign6 = order.signPoint;
                if (order.cooperateCompanyType == 9) {
                    rl_sign_service.setVisibility(View.VISIBLE);
                    // For type 9 the service row is signed only at isbSignStatus 2; any other
                    // value leaves it active and red.
                    tv_sign_service_state.setText(sign6.isbSignStatus == 2 ? "已签署" : "待签署");
                    tv_sign_service.setClickable(sign6.isbSignStatus == 2 ? false : true);
                    tv_sign_service.setTextColor(getResources().getColor(sign6.isbSignStatus == 2 ? R.color.color_ccc : R.color.red_FF2F4A));
                    tv_sign_service.setBackground(getResources().getDrawable(sign6.isbSignStatus == 2 ? R.drawable.shape_bg_stroke_gray_36dp_radius : R.drawable.shape_bg_stroke_red_36dp_radius));
                } else {
                    rl_sign_service.setVisibility(View.GONE);
                }
                // A review status outside 1 to 5 leaves the review label and buttons as they were.
                switch (sign6.status) {
                    case 1://待审核
                        //添加审核标签
                        tv_verify_state.setText("审核中");
                        tv_verify_state.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                        setVerifyStateIcon(getResources().getDrawable(R.mipmap.img_sign_check_wait));
                        tv_sign.setClickable(false);
                        tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                        tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        if (order.cooperateCompanyType == 9) {
                            tv_sign_service.setClickable(false);
                            tv_sign_service.setTextColor(getResources().getColor(R.color.color_ccc));
                            tv_sign_service.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        }
                        break;
                    case 2://审核完成
                    case 4:
                        //添加审核标签
                        tv_verify_state.setText("审核通过");
                        tv_verify_state.setTextColor(getResources().getColor(R.color.color_ccc));
                        setVerifyStateIcon(getResources().getDrawable(R.mipmap.img_green_check));
                        // 更新签署按钮状态
                        updateSignButtonState();
                        break;
                    case 3://审核失败
                        //添加审核标签
                        tv_verify_state.setText("审核失败");
                        tv_verify_state.setTextColor(getResources().getColor(R.color.red_bul));
                        setVerifyStateIcon(getResources().getDrawable(R.mipmap.img_sign_check_failed));
                        tv_sign.setClickable(false);
                        tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                        tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        if (order.cooperateCompanyType == 9) {
                            tv_sign_service.setClickable(false);
                            tv_sign_service.setTextColor(getResources().getColor(R.color.color_ccc));
                            tv_sign_service.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        }
                        break;
                    case 5://审核驳回
                        // The reason is shown after the rejection label, with nothing after it
                        // when blank.
                        tv_error_info.setVisibility(View.VISIBLE);
                        tv_error_info.setText("签约审核驳回原因：" + (TextUtils.isEmpty(sign6.reason) ? "" : sign6.reason));
                        //添加审核标签
                        tv_verify_state.setText("审核驳回");
                        tv_verify_state.setTextColor(getResources().getColor(R.color.red_bul));
                        setVerifyStateIcon(getResources().getDrawable(R.mipmap.img_sign_check_failed));
                        tv_sign.setClickable(false);
                        tv_sign.setTextColor(getResources().getColor(R.color.color_ccc));
                        tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        if (order.cooperateCompanyType == 9) {
                            tv_sign_service.setClickable(false);
                            tv_sign_service.setTextColor(getResources().getColor(R.color.color_ccc));
                            tv_sign_service.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        }
                        break;
                }
                break;
            // Stage 5 sets its own text color, because earlier renders may have left another color
            // on this view.
            case 5:
                //电站设计配单
                tv_point_title.setText("电站设计配单");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);//隐藏
                // The block is hidden first and then shown again only when the condition below
                // holds, so it ends up hidden in every other case.
                ll_install_sign_info.setVisibility(View.GONE);
                // Only design status 3 counts as finished and shows the design block; any other
                // status shows the in-progress text.
                if (order.designPoint.status == 3) {
                    tv_point_state.setText("已完成");
                    tv_point_state.setTextColor(getResources().getColor(R.color.color_success_49CC4A));
                    ll_install_design_info.setVisibility(View.VISIBLE);
                } else {
                    tv_point_state.setText("电站设计配单中");
                    tv_point_state.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                    ll_install_design_info.setVisibility(View.GONE);
                }
                // Unlike stage 3, fpType 4 does not show the signing block here.
                if ((order.cooperateCompanyType == 1 || order.cooperateCompanyType == 2 || order.cooperateCompanyType == 3 || order.cooperateCompanyType == 7 || order.cooperateCompanyType == 8||order.cooperateCompanyType == 12) && order.iscExist) {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                    //添加审核标签
                    tv_verify_state.setText("审核通过");
                    tv_verify_state.setTextColor(getResources().getColor(R.color.color_ccc));
                    setVerifyStateIcon(getResources().getDrawable(R.mipmap.img_green_check));
                    // 更新签署按钮状态
                    updateSignButtonState();
                } else {
                    ll_install_sign_info.setVisibility(View.GONE);
                }
                break;
            case 9:
                //电站并网
                tv_point_title.setText("电站并网");
                tv_point_state.setText("进行中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                // Only type 3 with iscSignStatus 1 or 3 shows the signing block, and it also hides
                // the review row.
                if (order.cooperateCompanyType == 3 && (order.signPoint.iscSignStatus == 1 || order.signPoint.iscSignStatus == 3)) {
                    ll_install_sign_info.setVisibility(View.VISIBLE);
                    rl_sign_verify.setVisibility(View.GONE);
                    tv_sign.setClickable(true);
                    tv_sign_state.setText(order.signPoint.iscSignStatus == 1 ? "待签署" : "待共签人签署");
                    tv_sign.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                    tv_sign.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
                    // The icon is set here as well, even though loadOrderDetail already sets it
                    // for type 3.
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_exclamation_mark);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_sign_title.setCompoundDrawables(null, null, drawable, null);
                } else {
                    ll_install_sign_info.setVisibility(View.GONE);
                }
                StationPointBean.OrderBean.GridPoint grid9 = order.gridPoint;
                // Overrides the text set at the start of this case: grid status 1 shows red "in
                // progress", any other status shows green "done".
                tv_point_state.setTextColor(grid9.status == 1 ? getResources().getColor(R.color.red_FF2F4A) : getResources().getColor(R.color.color_success_49CC4A));
                tv_point_state.setText(grid9.status == 1 ? "进行中" : "已完成");
                break;
            case 7:
                //货物运输
                tv_point_title.setText("货物运输");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                ll_install_sign_info.setVisibility(View.GONE);

                // A logistics status outside 1 to 4 leaves both the stage text and the transport
                // block as they were.
                switch (order.logisticsPoint.status) {
                    case 1:
                        tv_point_state.setText("等待仓库发货");
                        ll_logistics_info.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_point_state.setText("货物运输中");
                        ll_logistics_info.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_point_state.setText("货物运输中");
                        // Only status 3 makes the confirm button active; status 4 shows the block
                        // with the button disabled.
                        ll_logistics_info.setVisibility(View.VISIBLE);
                        tv_logistics_title.setText("货物运输中");
                        tv_logistics_sure.setText("确认到货");
                        tv_logistics_sure.setClickable(true);
                        tv_logistics_sure.setTextColor(getResources().getColor(R.color.red_FF2F4A));
                        tv_logistics_sure.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_red_36dp_radius));
                        break;
                    case 4:
                        tv_point_state.setText("已完成");
                        ll_logistics_info.setVisibility(View.VISIBLE);
                        tv_logistics_title.setText("货物运输已完成");
                        tv_logistics_sure.setText("已确认到货");
                        tv_logistics_sure.setClickable(false);
                        tv_logistics_sure.setTextColor(getResources().getColor(R.color.color_ccc));
                        tv_logistics_sure.setBackground(getResources().getDrawable(R.drawable.shape_bg_stroke_gray_36dp_radius));
                        break;
                }
                break;
            case 8:
                //电站安装
                tv_point_title.setText("电站安装");
                tv_point_state.setText("进行中");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                ll_install_sign_info.setVisibility(View.GONE);

                // Same rule as grid: build status 1 is in progress, any other value is done.
                StationPointBean.OrderBean.BuildPoint build = order.buildPoint;
                tv_point_state.setTextColor(build.status == 1 ? getResources().getColor(R.color.red_FF2F4A) : getResources().getColor(R.color.color_success_49CC4A));
                tv_point_state.setText(build.status == 1 ? "进行中" : "已完成");
                break;
            case 10:
                // The final stage needs no status field; it always shows done in green.
                tv_point_title.setText("我的电站");
                tv_point_state.setText("已完成");
                tv_error_info.setVisibility(View.GONE);
                ll_survey_info.setVisibility(View.VISIBLE);
                ll_logistics_info.setVisibility(View.GONE);
                ll_install_design_info.setVisibility(View.VISIBLE);
                ll_install_sign_info.setVisibility(View.GONE);
                tv_point_state.setTextColor(getResources().getColor(R.color.color_success_49CC4A));
                break;
        }
        // A blank guid or time still shows the label with nothing after it; the click listener
        // that follows is set again on every render, so it copies the guid of the order rendered
        // last.
        tv_order_num.setText("订单编号：" + (TextUtils.isEmpty(order.guid) ? "" : order.guid));
        tv_order_time.setText("订单生成时间：" + (TextUtils.isEmpty(order.createTime) ? "" : order.createTime));
        //复制到剪切板
        tv_order_num.setOnClickListener(v -> copyOrderGuid(order, v));
    }

    /**
     * 复制订单编号到剪贴板
     *
     * @param order 订单信息
     * @param v     点击的视图
     */
    private void copyOrderGuid(StationPointBean.OrderBean order, View v) {
        // Copies the guid of the order passed in, not the field, so it uses the order captured
        // when the listener was set.
        ClipboardUtils.copyText(this, order.guid, "复制成功");
    }

    /**
     * EventBus delivers on the main thread, so the reloads and view updates started from here run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent accountEvent) {
        // Every flag that is set triggers its own reload. For example, an event with both
        // backlogUpdated and branchSwitched set starts two loadPointList chains.
        if (null != accountEvent) {
            if (!TextUtils.isEmpty(accountEvent.selectedPointGuid)) {
                loadPointList();
            }
            if (!TextUtils.isEmpty(accountEvent.signResult)) {
                loadPointList();
            }
            if (!TextUtils.isEmpty(accountEvent.gridAuditResult)) {
                loadPointList();
            }
            if (accountEvent.gridSubmitted) {
                loadPointList();
            }
            if (accountEvent.gridEdited || accountEvent.gridUpdated) {
                loadPointList();
            }
            if (!TextUtils.isEmpty(accountEvent.clpSubmitResult)) {
                loadPointList();
            }
            if (accountEvent.backlogUpdated) {
                loadPointList();
            }
            if (accountEvent.branchSwitched) {
                loadPointList();
            }
        }
    }

    /**
     * Handles the result of the authorization PDF download that downloadAuthPdf started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPdf(PdfDownloadEvent addGoodsEvent) {
        // 处理授权书PDF下载结果事件
        if (null != addGoodsEvent && !TextUtils.isEmpty(addGoodsEvent.status)) {
            // Only the exact string "true" counts as success; any other non-empty status shows the
            // failure toast.
            if (addGoodsEvent.status.equals("true")) {
                openSignEmpower(addGoodsEvent.filePath);
            } else {
                ToastUtil.show("pdf文件下载失败");
            }
            // The loading dialog from downloadAuthPdf is closed for success and failure alike; an
            // event with a blank status leaves it open.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }


    // 设置审核状态图标
    private void setVerifyStateIcon(Drawable drawable) {
        // Bounds are set from the minimum size because setCompoundDrawables does not size the
        // drawable itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_verify_state_img.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 确认到货
     */
    private void confirmSignStatus() {
        // Reloads the chain only when the code is exactly the success value; a null result or
        // blank code returns with nothing done.
        StringHttp.getInstance().toConfirmGoods(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> result) {
                if (result == null || TextUtils.isEmpty(result.getCode())) {
                    return;
                }
                if (result.getCode().equals("SYS000000")) {
                    loadPointList();
                }
            }
        });
    }

    // 检查权限和存储空间后下载PDF
    private void checkStorageAndDownloadPdf() {
        // On Android 11 and later the download needs all-files access; without it the settings
        // page for this app opens and the download is not started in this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            if (Environment.isExternalStorageManager()) {
                downloadAuthPdf();
            } else {
                // 跳转到设置页面请求管理所有文件权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package URI opens the settings page for this app directly.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1024);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6-10
            // On Android 6 to 10 the download runs only after the storage permission is granted.
            PermissionHelper.requestStoragePermission(PowerStationInstallActivity.this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    downloadAuthPdf();
                }
            });
        } else { // Android 5 及以下
            // Before Android 6 the permission is granted at install time, so the download starts
            // at once.
            downloadAuthPdf();
        }
    }

    // 下载授权PDF文件
    private void downloadAuthPdf() {
        // Guards direct calls; fetchAuthUrl only gets here with a non-empty URL.
        if (TextUtils.isEmpty(pdfUrl)) {
            ToastUtil.show("协议不能为空");
            return;
        }

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showLoadingDialog();
        }
        // The download runs off the main thread; the loading dialog shown above is closed in
        // showPdf when the result event arrives.
        new Thread(() -> savePdfFile()).start();
    }

    // 打开签署授权页面
    private void openSignEmpower(String filePath) {
        // A blank path leaves the page without opening the signing screen.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // The next page gets both the local PDF path and the order guid.
        Bundle bundle = new Bundle();
        bundle.putString("pdfPath", filePath);
        bundle.putString("orderGuid", orderGuid);
        ActivityNavigator.startActivity(PowerStationInstallActivity.this, SignEmpowerActivity.class, bundle);
    }

    // 获取签约地址并打开签约页面
    private void launchSignUrl() {
        // 显示加载对话框
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // The same check as in the other loaders keeps a single loading dialog on screen.
            loadingDialog.showLoadingDialog();
        }
        // 调用接口获取签约URL
        StringHttp.getInstance().toSignYueXiu(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
            @Override
            public void onNext(BaseBeans<SignUrlBean> result) {
                // A success without a URL opens nothing but still closes the loading dialog.
                if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                    SignUrlBean bean = result.getData();
                    if (!TextUtils.isEmpty(bean.url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ssqSignUrl", bean.url);
                        bundle.putString("orderGuid", orderGuid);
                        // the service agreement's status is polled on its own path
                        bundle.putInt("signType", 1);
                        // The signing page gets the URL, the order guid and a fixed signType of 1.
                        ActivityNavigator.startActivity(PowerStationInstallActivity.this, SSQSignUrlActivity.class, bundle);
                    }
                    if (PowerStationInstallActivity.this.loadingDialog != null) {
                        PowerStationInstallActivity.this.loadingDialog.dismiss();
                    }
                } else {
                    if (PowerStationInstallActivity.this.loadingDialog != null) {
                        PowerStationInstallActivity.this.loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (PowerStationInstallActivity.this.loadingDialog != null) {
                    PowerStationInstallActivity.this.loadingDialog.dismiss();
                }
            }
        });
    }

    // 获取签约地址并带合作类型打开签约页面
    private void launchSignUrlWithType() {
        // 显示加载对话框
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // The loading dialog is closed on every outcome of the request below.
            loadingDialog.showLoadingDialog();
        }
        // 调用接口获取签约URL
        StringHttp.getInstance().toSign(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
            @Override
            public void onNext(BaseBeans<SignUrlBean> result) {
                // As in launchSignUrl, a success without a URL only closes the loading dialog.
                if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                    SignUrlBean bean = result.getData();
                    if (!TextUtils.isEmpty(bean.url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ssqSignUrl", bean.url);
                        bundle.putString("orderGuid", orderGuid);
                        // Passes the order's cooperateCompanyType to the signing page, or 0 when
                        // the order is null at response time.
                        bundle.putInt("cooperateCompanyType", order != null ? order.cooperateCompanyType : 0);
                        ActivityNavigator.startActivity(PowerStationInstallActivity.this, SSQSignUrlActivity.class, bundle);
                    }
                    if (PowerStationInstallActivity.this.loadingDialog != null) {
                        PowerStationInstallActivity.this.loadingDialog.dismiss();
                    }
                } else {
                    if (PowerStationInstallActivity.this.loadingDialog != null) {
                        PowerStationInstallActivity.this.loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (PowerStationInstallActivity.this.loadingDialog != null) {
                    PowerStationInstallActivity.this.loadingDialog.dismiss();
                }
            }
        });
    }
}
