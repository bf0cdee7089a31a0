/*
 * Shows the detail of a closed, closing or information-change order and lets the user act on it.
 * initView reads orderGuid and from from the intent. Each onResume fetches the detail for that
 * order, and loadOrderDetail fills the text views and sets applicationState. onViewClicked later
 * reads that state to choose between reapplying, cancelling the close request or opening the
 * contract screen. A separate request decides whether a dialog pointing to the order list is
 * shown.
 */
package com.obbetia.user.ui.order;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.CloseOrderDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.ApplyForInstallActivity;
import com.obbetia.user.ui.my.MyContractActivity;
import com.obbetia.user.ui.my.MyOrderListActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtil;

/**
 * 已关闭订单
 */

public class OrderCloseActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.tv_again_application)
    public TextView tvAgainApplication;
    @BindView(R.id.tv_exit_login)
    public TextView tvExitLogin;
    /**
     * Read from the intent in initView and sent with both the detail request and the cancel
     * request.
     */
    public String orderGuid;
    //区分不同状态下按钮的操作；在加载时设置，点击时执行对应操作
    public int applicationState = 0;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    /**
     * Intent extra that defaults to 0. Only the value 1 shows the back arrow, lets the back key
     * through, reapplies through ApplyForInstallActivity and skips reopening MainActivity after a
     * cancel.
     */
    public int from;
    @BindView(R.id.tv_info_content)
    public TextView tv_info_content;
    @BindView(R.id.tv_reason_type)
    public TextView tvReasonType;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;
    /**
     * A new dialog is created on each logout click, and any one still showing is dismissed in
     * onDestroy.
     */
    public BaseDialog exitDialog;
    @BindView(R.id.ll_closing_content)
    public LinearLayout llClosingContent;
    @BindView(R.id.ll_close_content)
    public LinearLayout llCloseContent;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_close;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onNetReload(View v) {
    }

    /**
     * Runs on every resume, not only on creation, so the screen picks up changes made on screens
     * opened from here, such as the contract screen. The status check is sent alongside the detail
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderDetail();
        showStatusDialog();
    }

    //查询是否需要弹出提示框，点击后跳转到我的订单列表
    public final void showStatusDialog() {
        // The dialog is shown only when the response code equals SYS000000 and the data is exactly
        // TRUE. Null or FALSE data leaves any current dialog as it is.
        StringHttp.getInstance().getNeedShowStatus().subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
            @Override
            public void onNext(BaseBeans<Boolean> baseBeans) {
                if (null != baseBeans) {
                    if (!TextUtils.isEmpty(baseBeans.code) && baseBeans.code.equals("SYS000000")) {
                        Boolean isNeedShowStatus = baseBeans.data;
                        if (Boolean.TRUE.equals(isNeedShowStatus)) {
                            // A dialog from an earlier resume is dismissed first, so at most one
                            // of these dialogs is on screen.
                            if (null != statusDialog) {
                                statusDialog.dismiss();
                                statusDialog = null;
                            }
                            statusDialog = new BaseDialog(OrderCloseActivity.this);
                            if (!statusDialog.isShowing()) {
                                // Confirming opens the order list and closes the dialog, while
                                // this activity stays open.
                                statusDialog.showSimpleDialog(v -> {
                                    ActivityNavigator.startActivity(OrderCloseActivity.this, MyOrderListActivity.class);
                                    statusDialog.dismiss();
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Set in showStatusDialog and cleared in onDestroy.
     */
    public BaseDialog statusDialog;

    /**
     * Fetches the close detail for orderGuid and picks the layout from orderStatus. A status other
     * than 1, 2 or 3 leaves the views and applicationState as they were.
     */
    public final void loadOrderDetail() {
        StringHttp.getInstance().getCloseOrderDetail(orderGuid).subscribe(new HttpSubscriber<BaseBeans<CloseOrderDetailBean>>(OrderCloseActivity.this) {
            @Override
            public void onNext(BaseBeans<CloseOrderDetailBean> baseBeans) {
                if (baseBeans == null || baseBeans.getData() == null) {
                    //未获取到关闭详情时关闭页面
                    applicationState = 0;
                    llClosingContent.setVisibility(View.GONE);
                    tvAgainApplication.setText("重新申请电站");
                    finish();
                    return;
                }
                CloseOrderDetailBean bean = baseBeans.getData();
                int orderStatus = bean.orderStatus;
                //orderStatus 订单状态 1:跳转首页 2已关闭 3 -待关闭
                switch (orderStatus) {
                    // Status 1 replaces this screen with MainActivity.
                    case 1:
                        ActivityNavigator.startActivity(OrderCloseActivity.this, MainActivity.class);
                        finish();
                        break;
                    case 2:
                        //已关闭的订单可以重新申请电站
                        applicationState = 0;
                        tvTitle.setText("订单关闭");
                        tvInfo.setText("抱歉，您的电站订单已关闭");
                        // An fpType of 4 selects the installation-fee refund text, and any other
                        // value selects the lease-deposit text.
                        tv_info_content.setText(bean.fpType == 4 ? "如您已付款，电站安装费用将原路退回，请线下查收退款到账情况。" : "如您已付款，租赁押金费用将原路退回。有疑问请联系您的代理商。");
                        tvAgainApplication.setText("重新申请电站");
                        tvAgainApplication.setVisibility(View.VISIBLE);
                        iv_image.setImageResource(R.mipmap.ic_order_close);
                        tvReason.setText("备注：" + (TextUtils.isEmpty(bean.reason) ? "--" : bean.reason));
                        tvCreateTime.setText("申请时间：" + (TextUtils.isEmpty(bean.createTime) ? "--" : bean.createTime));
                        break;
                    case 3:
                        // An orderType of 1 is treated as a plain close request, and every other
                        // orderType is shown as an information change.
                        if (bean.orderType == 1) {
                            applicationState = 1;
                            tvTitle.setText("订单待关闭");
                            tvInfo.setText("您的电站订单提交关单申请");
                            tv_info_content.setText(bean.fpType == 4 ? "如您已付款，电站安装费用将原路退回，请线下查收退款到账情况。" : "如您已付款，租赁押金费用将原路退回。有疑问请联系您的代理商。");
                            iv_image.setImageResource(R.mipmap.ic_order_close);
                            // Here the remark row is hidden when the reason is empty. Status 2 and
                            // the change branch show -- instead.
                            if (TextUtils.isEmpty(bean.reason)) {
                                tvReason.setVisibility(View.GONE);
                            } else {
                                tvReason.setVisibility(View.VISIBLE);
                                tvReason.setText("备注：" + (TextUtils.isEmpty(bean.reason) ? "--" : bean.reason));
                            }
                            tvCreateTime.setText("申请时间：" + (TextUtils.isEmpty(bean.createTime) ? "--" : bean.createTime));
                            if (bean.schedule == 1 || bean.schedule == 4 || bean.schedule == 9) {
                                //schedule 为 1、4、9 时可以取消关闭订单
                                tvAgainApplication.setText("取消关闭订单");
                                tvAgainApplication.setVisibility(View.VISIBLE);
                                tvReasonType.setVisibility(View.GONE);
                            } else {
                                // For other schedules no action is offered. The reason type is
                                // shown instead, blank when reasonTypeName is empty.
                                tvAgainApplication.setVisibility(View.GONE);
                                tvReasonType.setVisibility(View.VISIBLE);
                                tvReasonType.setText("原因：" + (TextUtils.isEmpty(bean.reasonTypeName) ? "" : bean.reasonTypeName));
                            }
                        } else {
                            //信息变更的申请关闭
                            applicationState = 2;
                            tvTitle.setText("电站信息变更中");
                            tvAgainApplication.setText("重新签署");
                            tvAgainApplication.setVisibility(View.VISIBLE);
                            tvInfo.setText("您的电站正在信息变更中");
                            tv_info_content.setText("您的电站在信息变更中，变更完后，将继续进行电站建设。如您的订单关闭，您已付款，租赁押金将原路退回。如有疑问请联系您的代理商");
                            iv_image.setImageResource(R.mipmap.order_close);
                            tvCreateTime.setText("申请时间：" + (TextUtils.isEmpty(bean.createTime) ? "--" : bean.createTime));
                            tvReason.setText("备注：" + (TextUtils.isEmpty(bean.reason) ? "--" : bean.reason));
                            //hxStatus 不为 1 时置灰按钮，使按钮不能点击
                            if (bean.hxStatus == 1) {
                                tvAgainApplication.setClickable(true);
                                tvAgainApplication.setBackground(getResources().getDrawable(R.drawable.corners_bg));
                            } else {
                                tvAgainApplication.setClickable(false);
                                tvAgainApplication.setBackground(getResources().getDrawable(R.drawable.corners_bg_root));
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Pull-to-refresh handler. finishRefresh runs right after the request is started, so the
     * indicator stops without waiting for the response.
     */
    private void reloadOnRefresh(RefreshLayout event) {
        loadOrderDetail();
        smartRefresh.finishRefresh();
    }

    @Override
    public void initView() {
        tvSave.setVisibility(View.GONE);
        // from and orderGuid are read once here, and every later request and click uses them.
        from = getIntent().getIntExtra("from", 0);
        tvBack.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
        orderGuid = getIntent().getStringExtra("orderGuid");
        smartRefresh.setOnRefreshListener(this::reloadOnRefresh);
        // Only pull-down refresh is used, so loading more is switched off.
        smartRefresh.setEnableLoadMore(false);
    }

    /**
     * When from is not 1 the back key is consumed by returning true, for both its down and up
     * events, so back cannot leave the screen. All other keys pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (from == 1) {
                return super.dispatchKeyEvent(event);
            } else {
                return true;
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_again_application, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_again_application:
                //进行不同状态下的不同操作
                switch (applicationState) {
                    case 0:
                        // With from equal to 1 the apply screen opens directly. Otherwise the
                        // cache flag again_application_station is set to "true" and MainActivity
                        // is opened. This activity stays open in both cases.
                        if (from == 1) {
                            ActivityNavigator.startActivity(this, ApplyForInstallActivity.class);
                        } else {
                            CWApplication.getCacheStore().putString("again_application_station", "true");
                            ActivityNavigator.startActivity(this, MainActivity.class);
                        }

                        break;
                    case 1:
                        cancelApplication();//取消关闭申请
                        break;
                    case 2:
                        ActivityNavigator.startActivity(this, MyContractActivity.class);//我的合同
                        break;
                }
                break;
            case R.id.tv_exit_login:
                exitDialog = new BaseDialog(OrderCloseActivity.this);
                // The first listener only closes the dialog, and the second closes it and then
                // calls logout.
                exitDialog.showTwoButtonDialog("退出登录", "您确定要退出登录吗？", view1 -> {
                    exitDialog.dismiss();
                }, view1 -> {
                    exitDialog.dismiss();
                    logout();
                });
                break;
        }
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the activity window, then drops
     * both references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
        statusDialog = null;
    }

    /**
     * 取消申请
     */
    public final void cancelApplication() {
        // Reached only when applicationState is 1. If the response code equals SYS000000, it shows
        // a success toast, opens MainActivity unless from is 1, and finishes. Any other code shows
        // the response's msg, and a null response does nothing.
        StringHttp.getInstance().toCancelCloseOrder(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(OrderCloseActivity.this) {
            @Override
            public void onNext(BaseBeans<Object> baseBeans) {
                if (baseBeans != null) {
                    switch (baseBeans.code) {
                        case "SYS000000":
                            ToastUtil.show("取消申请成功");
                            if (from != 1) {
                                ActivityNavigator.startActivity(OrderCloseActivity.this, MainActivity.class);
                            }
                            finish();
                            break;
                        default:
                            ToastUtil.show(baseBeans.msg);
                            break;
                    }
                }
            }
        });
    }
}
