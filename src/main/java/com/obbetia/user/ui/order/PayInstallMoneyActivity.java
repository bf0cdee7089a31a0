/*
 * Drives payment of an installation order's service fee. initView reads the order JSON from the
 * intent, shows the amount and decides whether the household agreement must be signed first. While
 * signing is pending, storage permission leads to downloading the first contract, whose
 * PdfDownloadEvent opens ProtocolPreviewActivity; an AccountEvent carrying protocolSigned then
 * unlocks paying. Paying either fetches an Alipay pay body and runs PayTask on a worker thread,
 * handing the result back through alipayHandler, or fetches a WeChat order and sends a PayReq.
 * Both routes confirm with the server before showSuccessAndFinish closes the screen.
 */
package com.obbetia.user.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PayBean;
import com.obbetia.user.http.modelbean.PayOrderinfoBean;
import com.obbetia.user.http.modelbean.PayResultBean;
import com.obbetia.user.http.modelbean.ShareBean;
import com.obbetia.user.http.modelbean.StationPointBean;
import com.obbetia.user.http.modelbean.WechatOrderBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtil;
import unnamed.PermissionUtil;
import com.obbetia.user.http.util.StringHttp;
import unnamed.PermissionCallback;
import unnamed.LogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionHelper;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.PdfDownloadEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PayResult;
import unnamed.FileDownloader;
import unnamed.ResponseUtil;
import com.obbetia.user.ui.my.bean.MyContractBean;

public class PayInstallMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.ll_fuwushang)
    public LinearLayout llFuwushang;
    @BindView(R.id.tv_3)
    public TextView tv3;
    @BindView(R.id.tv_alipay)
    public TextView tvAlipay;
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;
    @BindView(R.id.ll_pay)
    public LinearLayout llPay;
    @BindView(R.id.tv_toPay)
    public TextView tvToPay;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_agreement_name)
    public TextView tv_agreement_name;
    /**
     * Rebuilt and re-registered on every payWithWechat call; no other shown method reads it.
     */
    public IWXAPI wxApi;
    public Drawable wechatIcon;
    public Drawable alipayIcon;
    public Drawable alipayCheckedIcon;
    public Drawable wechatCheckedIcon;
    /**
     * 1 selects Alipay in startPay. Any other value, including the initial 0 before
     * loadPayChannels or a tap picks a method, takes the WeChat branch. setPayMethod is the only
     * writer.
     */
    public int payMethod;
    /**
     * Serial of the last WeChat order fetched by fetchWechatPayInfo. wechatPaySuccess sends it
     * back to confirm, so it must be set before the WeChat result event arrives.
     */
    public String serialNumber;
    /**
     * Gate for startPay. It is false while the agreement is unsigned (signStatus 1). It becomes
     * true in initView for any other status, or in refreshPoint once a signature event comes in.
     * Also passed to the preview as isReadXieyi.
     */
    public boolean canPay;
    /**
     * Local path of the downloaded contract PDF, set by the PdfDownloadEvent handler.
     * openProtocolPreview restarts the permission and download flow while it is empty.
     */
    public String pdfPath;
    /**
     * Name of the downloaded contract, handed to the preview screen.
     */
    public String protocolName;
    /**
     * Created only by showSuccessAndFinish. onDestroy dismisses it if it is still showing.
     */
    public BaseDialog loadingDialog;
    @SuppressLint("HandlerLeak")
    public Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2. The cast holds because payWithAlipay
                    // is the only shown sender of what 1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.log("zhifu", resultStatus + "-------" + resultInfo);
                    // Only resultStatus "9000" counts as paid and triggers server confirmation
                    // with resultInfo; every other status just toasts a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        forwardPayResult(PayInstallMoneyActivity.this, resultInfo);
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public String userPhone;
    /**
     * When true, onPermissionGranted downloads the contract. initView sets it from signStatus, and
     * tapping llPay forces it true.
     */
    public boolean signAgreement;
    /**
     * The order of the fee, from the intent; its household contract is the one to read and sign.
     */
    public StationPointBean.OrderBean order;

    /**
     * These static helpers let the anonymous callbacks reach instance methods through an explicit
     * activity argument. Each one delegates, except updateSerialNumber, which assigns the field
     * and returns the same value.
     */
    public static void forwardPayResult(PayInstallMoneyActivity activity, String resultInfo) {
        activity.submitPayResult(resultInfo);
    }

    public static void finishAfterPay(PayInstallMoneyActivity activity) {
        activity.showSuccessAndFinish();
    }

    public static void notifyPermissionGranted(PayInstallMoneyActivity activity) {
        activity.onPermissionGranted();
    }

    public static void selectPayMethod(PayInstallMoneyActivity activity, int method) {
        activity.setPayMethod(method);
    }

    public static String updateSerialNumber(PayInstallMoneyActivity activity, String serial) {
        activity.serialNumber = serial;
        return serial;
    }

    public static void launchWechatPay(PayInstallMoneyActivity activity, WechatOrderBean orderBean) {
        activity.payWithWechat(orderBean);
    }

    public static void startAlipayPay(PayInstallMoneyActivity activity, String payBody) {
        activity.payWithAlipay(payBody);
    }

    public static Handler getHandler(PayInstallMoneyActivity activity) {
        return activity.alipayHandler;
    }

    @Override
    public void initView() {
        tvTitle.setText("支付订单");
        tvSave.setVisibility(View.GONE);
        userPhone = CWApplication.getCacheStore().getString("user_phone");
        // Holds the JSON of a BaseBeans<StationPointBean>. If it is absent or empty, nothing is
        // parsed: order stays null, the amount is not shown, and canPay and signAgreement stay
        // false. The pay button then only prompts for the agreement.
        String installorderinfo = getIntent().getStringExtra("install_orderinfo");
        if (!TextUtils.isEmpty(installorderinfo)) {
            BaseBeans<StationPointBean> pointBeans = new Gson().fromJson(installorderinfo, new TypeToken<BaseBeans<StationPointBean>>() {
            }.getType());
            if (pointBeans != null && pointBeans.getData() != null) {
                order = pointBeans.getData().getOrder();
                if (pointBeans.getData().getOrder() != null
                        && pointBeans.getData().getOrder().serviceFee != null) {
                    StationPointBean.OrderBean.ServiceFeeBean serviceFeeBean = pointBeans.getData().getOrder().serviceFee;
                    tvMoney.setText(formatAmount(serviceFeeBean.amount) + "");
                    // signStatus 1 means the agreement still has to be signed, so paying is
                    // blocked and the contract download is armed. Any other value allows paying at
                    // once; for example, 0 leaves the button selected and clickable.
                    if (serviceFeeBean.signStatus == 1) {
                        canPay = false;
                        tvToPay.setSelected(false);
                        tvToPay.setClickable(false);
                        signAgreement = true;
                    } else {
                        signAgreement = false;
                        canPay = true;
                        tvToPay.setSelected(true);
                        tvToPay.setClickable(true);
                    }
                }
            }
        }


    }


    @SuppressLint("DefaultLocale")
    public String formatAmount(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(d);
    }


    /**
     * 获取支付宝支付订单信息
     */
    public final void fetchAlipayPayBody() {
        StringHttp.getInstance().getInstallAlipayOrderinfo().subscribe(new HttpSubscriber<BaseBeans<PayOrderinfoBean>>(
                this) {

            @Override
            public void onNext(BaseBeans<PayOrderinfoBean> payOrderinfoBeanBaseBeans) {
                if (payOrderinfoBeanBaseBeans != null) {
                    // Only "SYS000000" is success. A success with a null payBody shows a network
                    // error, any other code toasts the server message, and a null response is
                    // ignored.
                    switch (payOrderinfoBeanBaseBeans.code) {
                        case "SYS000000":
                            if (payOrderinfoBeanBaseBeans.data.payBody != null) {
                                startAlipayPay(PayInstallMoneyActivity.this,payOrderinfoBeanBaseBeans.data.payBody);
                            } else {
                                ToastUtil.show("网络错误");
                            }
                            break;
                        default:
                            ToastUtil.show(payOrderinfoBeanBaseBeans.msg);
                            break;
                    }
                }
            }
        });
    }

    //获取支付方式代码
    public final void loadPayChannels() {
        // Asks the server which channels are offered for argument 4. It reveals tvAlipay for
        // "PPT001" and tvWechat for "PPT002". Other codes are skipped, and an unmatched view keeps
        // the visibility the layout gave it.
        StringHttp.getInstance().getPay(4).subscribe(new HttpSubscriber<BaseBeans<List<PayBean>>>() {

            @Override
            public void onNext(BaseBeans<List<PayBean>> listBaseBeans) {
                if (listBaseBeans != null) {
                    switch (listBaseBeans.code) {
                        case "SYS000000":
                            if (listBaseBeans.getData() != null) {
                                List<PayBean> payBeans = listBaseBeans.getData();
                                for (int i = 0; i < payBeans.size(); ++i) {
                                    if (payBeans.get(i).getPccCode().equals("PPT001")) {
                                        tvAlipay.setVisibility(View.VISIBLE);
                                    } else if (payBeans.get(i).getPccCode().equals("PPT002")) {
                                        tvWechat.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Alipay is preselected after the loop even when the list holds
                                // only the WeChat code, so payMethod becomes 1 on every successful
                                // response.
                                selectPayMethod(PayInstallMoneyActivity.this,1);
                            }
                            break;
                        default:
                            ToastUtil.show(listBaseBeans.msg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 获取微信支付信息
     */
    public final void fetchWechatPayInfo() {
        StringHttp.getInstance().getInstallWechatOrderinfo().subscribe(new HttpSubscriber<BaseBeans<PayOrderinfoBean>>(this) {

            @Override
            public void onNext(BaseBeans<PayOrderinfoBean> wechatPayInfoBeanBaseBeans) {
                if (wechatPayInfoBeanBaseBeans != null) {
                    switch (wechatPayInfoBeanBaseBeans.getCode()) {
                        case "SYS000000":
                            String payBody = wechatPayInfoBeanBaseBeans.getData().getPayBody();
                            //微信支付订单号
                            updateSerialNumber(PayInstallMoneyActivity.this,wechatPayInfoBeanBaseBeans.getData().serialNumber);
                            if (!TextUtils.isEmpty(payBody)) {
                                // The pay body is itself a JSON string, and its fields are later
                                // copied into the PayReq by payWithWechat.
                                WechatOrderBean orderBean = new Gson().fromJson(payBody, WechatOrderBean.class);
                                launchWechatPay(PayInstallMoneyActivity.this,orderBean);
                            }
                            break;
                        default:
                            ToastUtil.show(wechatPayInfoBeanBaseBeans.getMsg());
                            break;
                    }
                }
            }
        });

    }

    public final void showSuccessAndFinish() {
        // Shows the success dialog, then after 1000 ms posts an AccountEvent with refreshFlag
        // "true" and finishes. The delay runs on alipayHandler, the same handler that carries
        // Alipay results.
        loadingDialog = new BaseDialog(this);
        loadingDialog.showPasswordResult(1);
        getHandler(PayInstallMoneyActivity.this).postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountEvent event = new AccountEvent();
                event.refreshFlag = "true";
                EventBus.getDefault().post(event);
                finish();

            }
        }, 1000);
    }

    /**
     * 打开签署协议页面
     */
    public final void openProtocolPreview(String path) {
        // Checks the field rather than the argument. Both match when called from the
        // PdfDownloadEvent handler, which sets pdfPath first. With no file yet, the permission and
        // download flow starts again instead of the preview.
        if (TextUtils.isEmpty(pdfPath)) {
            initData();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("protocolName", protocolName);
        bundle.putString("pdfPath", path);
        // Tells the preview whether the agreement is already accepted, mirroring canPay at the
        // moment of opening.
        bundle.putBoolean("isReadXieyi", canPay);
        ActivityNavigator.startActivity(PayInstallMoneyActivity.this, ProtocolPreviewActivity.class, bundle);
    }

    public final void payWithAlipay(final String payBody) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. It posts
        // its result map as what 1 to alipayHandler rather than touching views directly.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayInstallMoneyActivity.this);
                // The second argument, true, asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(payBody, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                getHandler(PayInstallMoneyActivity.this).sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付成功后提交订单信息
     */
    public final void submitPayResult(String payResult) {
        // An empty resultInfo skips confirmation silently. Otherwise it is parsed as PayResultBean
        // JSON and sent to the server; a success code closes the screen.
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        PayResultBean payResultBean = new Gson().fromJson(payResult, PayResultBean.class);
        StringHttp.getInstance().toInstallCheckAlipay(payResultBean).subscribe(new HttpSubscriber<BaseBeans<ShareBean>>() {

            @Override
            public void onNext(BaseBeans<ShareBean> shareBeanBaseBeans) {
                if (shareBeanBaseBeans != null) {
                    switch (shareBeanBaseBeans.code) {
                        case "SYS000000":
                            finishAfterPay(PayInstallMoneyActivity.this);
                            break;
                        default:
                            ToastUtil.show(shareBeanBaseBeans.msg);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paymoney_install_account;
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {
        // Requests storage access. Once the helper grants it, PermissionUtil is checked again and
        // either asks for its permission or goes straight to the contract download. Because
        // startPay and openProtocolPreview also call this method, each retry reloads the channels
        // and resets the selection to Alipay.
        PermissionHelper.requestStoragePermission(this
                , new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!PermissionUtil.hasPermission(PayInstallMoneyActivity.this)) {
                            PermissionUtil.requestPermission(PayInstallMoneyActivity.this);
                        } else {
                            notifyPermissionGranted(PayInstallMoneyActivity.this);
                        }
                    }
                });
        // Runs at once, without waiting for the permission outcome.
        loadPayChannels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK is treated as granted and starts the contract
        // download; other results only toast.
        if (resultCode == RESULT_OK) {
            onPermissionGranted();
        } else {
            ToastUtil.show("拒绝权限将不能进行此操作");
        }
    }

    public final void onPermissionGranted() {
        // 下载户用合同: while the agreement is still to be signed, the order's first contract is
        // downloaded and its PdfDownloadEvent opens the preview.
        if (!signAgreement || order == null) {
            return;
        }
        // The server returns contract groups for the order guid. Only the first contract of the
        // first group is used; a failed, empty or missing list does nothing.
        StringHttp.getInstance().getInstallationProtocol(order.guid).subscribe(new HttpSubscriber<BaseBeans<List<MyContractBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MyContractBean>> result) {
                if (ResponseUtil.isSuccess(result) && result.getData() != null && !result.getData().isEmpty()
                        && result.getData().get(0).contractList != null && !result.getData().get(0).contractList.isEmpty()) {
                    MyContractBean.ContractList contract = result.getData().get(0).contractList.get(0);
                    protocolName = contract.name;
                    // The name is the cached user name followed by the contract name; user "A" and
                    // contract "B.pdf" give "AB.pdf".
                    String fileName = CWApplication.getCacheStore().getString("user_name") + contract.name;
                    // Downloading runs on its own thread so the network and disk work stay off the
                    // main thread.
                    new Thread(() -> FileDownloader.getInstance(PayInstallMoneyActivity.this).download(contract.url, fileName)).start();
                }
            }
        });
    }

    /**
     * 设置支付方式
     */
    public final void setPayMethod(int method) {
        // Icons are loaded once and cached in the fields. setBounds with the minimum size is
        // required because setCompoundDrawables, unlike the WithIntrinsicBounds variant, does not
        // size the drawables itself.
        payMethod = method;
        if (alipayCheckedIcon == null) {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable icon = getResources().getDrawable(R.drawable.icon_checked);
            alipayCheckedIcon = icon;
            alipayCheckedIcon.setBounds(0, 0, alipayCheckedIcon.getMinimumWidth(), alipayCheckedIcon.getMinimumHeight());
        }
        // This field holds the unchecked mark, icon_uncheck, while alipayCheckedIcon holds the
        // checked one.
        if (wechatCheckedIcon == null) {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable icon = getResources().getDrawable(R.drawable.icon_uncheck);
            wechatCheckedIcon = icon;
            wechatCheckedIcon.setBounds(0, 0, wechatCheckedIcon.getMinimumWidth(), wechatCheckedIcon.getMinimumHeight());
        }
        if (alipayIcon == null) {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable icon = getResources().getDrawable(R.drawable.icon_alipay);
            alipayIcon = icon;
            alipayIcon.setBounds(0, 0, alipayIcon.getMinimumWidth(), alipayIcon.getMinimumHeight());
        }
        if (wechatIcon == null) {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable icon = getResources().getDrawable(R.drawable.icon_wechat);
            wechatIcon = icon;
            wechatIcon.setBounds(0, 0, wechatIcon.getMinimumWidth(), wechatIcon.getMinimumHeight());
        }
        // Method 1 puts the checked mark right of Alipay and the unchecked one right of WeChat;
        // any other value swaps them.
        if (method == 1) {
            tvAlipay.setCompoundDrawables(alipayIcon, null, alipayCheckedIcon, null);
            tvWechat.setCompoundDrawables(wechatIcon, null, wechatCheckedIcon, null);
        } else {
            tvWechat.setCompoundDrawables(wechatIcon, null, alipayCheckedIcon, null);
            tvAlipay.setCompoundDrawables(alipayIcon, null, wechatCheckedIcon, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissal is guarded because the dialog exists only after a successful payment.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 开始支付
     */
    public final void startPay() {
        // Without an accepted agreement, the tap only toasts and restarts the permission and
        // download flow, which leads back to the preview.
        if (!canPay) {
            ToastUtil.show("请先同意本协议");
            initData();
            return;
        }
        if (payMethod == 1) {
            //获取支付宝支付订单信息
            fetchAlipayPayBody();
        } else {
            //获取微信支付信息
            fetchWechatPayInfo();
        }
    }

    /**
     * 跳转微信支付
     */
    public final void payWithWechat(WechatOrderBean orderBean) {
        // Registers the app id on every call, then stops with a toast if WeChat is missing or its
        // supported API level is too low.
        wxApi = WXAPIFactory.createWXAPI(PayInstallMoneyActivity.this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("没有安装微信");
            return;
        }
        //支持支付的最低微信版本
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        // getWXAppSupportAPI is compared with a fixed minimum, and anything below it cannot pay.
        if (!isPaySupported) {
            ToastUtil.show("微信版本过低，无法支付");
            return;
        }
        PayReq request = new PayReq();
        request.appId = orderBean.getAppId();
        request.partnerId = orderBean.getPartnerId();
        request.prepayId = orderBean.getPrepayId();
        request.nonceStr = orderBean.getNonceStr();
        request.timeStamp = orderBean.getTimeStamp();
        // packageValue is always the fixed "Sign=WXPay". The other fields, including sign, are
        // copied unchanged from the server's order.
        request.packageValue = "Sign=WXPay";
        request.sign = orderBean.getSign();
        // sendReq only hands off to WeChat. Confirmation happens in wechatPaySuccess when an
        // AccountEvent with status "true" arrives.
        wxApi.sendReq(request);
    }

    @OnClick({R.id.tv_back, R.id.tv_alipay, R.id.tv_wechat, R.id.tv_toPay, R.id.llPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_alipay:
                setPayMethod(1);
                break;
            case R.id.tv_wechat:
                setPayMethod(2);
                break;
            case R.id.llPay:
                // Forces signAgreement true, so the contract is downloaded and previewed again
                // even when signStatus allowed paying directly.
                signAgreement = true;
                PermissionHelper.requestStoragePermission(this,
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (!PermissionUtil.hasPermission(PayInstallMoneyActivity.this)) {
                                    PermissionUtil.requestPermission(PayInstallMoneyActivity.this);
                                } else {
                                    notifyPermissionGranted(PayInstallMoneyActivity.this);
                                }
                            }

                        });
                break;
            case R.id.tv_toPay:
                startPay();
                break;
            default:
                break;
        }
    }

    /**
     * Any AccountEvent with a non-empty protocolSigned (ProtocolPreviewActivity's signature) enables
     * paying. It is independent of wechatPaySuccess, which reads only status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent event) {
        if (!TextUtils.isEmpty(event.protocolSigned)) {
            canPay = true;
            tvToPay.setSelected(true);
            tvToPay.setClickable(true);
        }
    }

    //微信支付成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPaySuccess(AccountEvent event) {
        // Only status "true" triggers confirmation; other non-empty statuses are dropped silently.
        if (event == null || TextUtils.isEmpty(event.status)) {
            return;
        }
        if (event.status.equals("true")) {
            // Confirms with serialNumber from the last WeChat order fetch. A success code closes
            // the screen through finishAfterPay; any other code toasts the server message.
            StringHttp.getInstance().toInstallCheckWechat(serialNumber).subscribe(new HttpSubscriber<BaseBeans<ShareBean>>() {

                @Override
                public void onNext(BaseBeans<ShareBean> shareBeanBaseBeans) {
                    if (shareBeanBaseBeans != null) {
                        switch (shareBeanBaseBeans.code) {
                            case "SYS000000":
                                finishAfterPay(PayInstallMoneyActivity.this);
                                break;
                            default:
                                ToastUtil.show(shareBeanBaseBeans.msg);
                                break;
                        }
                    }
                }
            });

        }
    }

    //协议pdf下载结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPaySuccess(PdfDownloadEvent event) {
        // Shares its name with the AccountEvent handler but takes a different event type, so
        // EventBus routes the two separately. Status "true" means the PDF was saved at filePath;
        // any other non-empty status toasts a failure.
        if (event != null && !TextUtils.isEmpty(event.status)) {
            if (event.status.equals("true")) {
                pdfPath = event.filePath;
                File file = new File(pdfPath);
                // These two logs only report whether the file exists and its size before the
                // preview opens.
                LogUtil.log("kds", "文件是否存在：" + file.exists());
                LogUtil.log("kds", "文件length：" + file.length());
                openProtocolPreview(event.filePath);
            } else {
                ToastUtil.show("pdf文件下载失败");
            }
        }
    }

}
