/*
 * Collects a power-station installation address, a profit-type choice, an optional proof picture
 * and an agent record, then checks the chosen district before opening station-type selection. The
 * agent comes from the "agentInfo" intent JSON or from a scanned QR code resolved by the server.
 * Submission runs submitOrder, which validates, then checkStationTypes, which navigates with a
 * Bundle holding the built CreateOrderBean. The payment path runs Alipay on a worker thread, hands
 * the result to payHandler on the main thread, verifies it with the server, then posts an
 * AccountEvent and finishes. All dialogs share the dialog13 slot, and regionParts can be filled by
 * either the scan or the address picker.
 */
package com.obbetia.user.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.luck.picture.lib.utils.ToastUtils;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.http.modelbean.CreateOrderBean;
import com.obbetia.user.http.modelbean.PayOrderinfoBean;
import com.obbetia.user.http.modelbean.PayResultBean;
import com.obbetia.user.http.modelbean.ShareBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.order.model.StationTypeConfig;
import com.obbetia.user.ui.widget.AddressSelectDialog;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.view.loadsir.LoadingCallback;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ClickUtil;
import unnamed.ClipboardUtils;
import unnamed.LogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionHelper;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.OnFileSelectedListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PayResult;
import unnamed.ResponseUtil;
import unnamed.ImageLoader;
import unnamed.PhotoPicker;
import unnamed.TextInputFilter;

public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    public TextView tvBack;

    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_toPay)
    public TextView tvToPay;

    @BindView(R.id.et_allAddress)
    public EditText etAllAddress;

    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;

    @BindView(R.id.iv_more)
    public ImageView ivMore;

    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;

    @BindView(R.id.selectAddress)
    public TextView selectAddress;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_changeFuwushang)
    public TextView tvChangeFuwushang;

    @BindView(R.id.tv_c_name)
    public TextView tvCName;

    @BindView(R.id.ll_fuwushang)
    public LinearLayout llFuwushang;

    @BindView(R.id.add_pic)
    public ImageView addPic;

    @BindView(R.id.add_pic_tv)
    public TextView addPicTv;

    @BindView(R.id.iv_pic)
    public ImageView ivPic;

    @BindView(R.id.rl_pic)
    public RelativeLayout rlPic;

    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    @BindView(R.id.radio_chengzu)
    public TextView radioChengzu;

    @BindView(R.id.radio_danbao)
    public TextView radioDanbao;

    /**
     * Raw JSON read from the "agentInfo" intent extra in initView; parsed into agentInfo when not
     * empty.
     */
    public String agentInfoJson;

    /**
     * Set from the intent JSON or replaced by a successful QR lookup; submitOrder refuses to
     * continue while it is null.
     */
    public AgentInfoBean agentInfo;

    /**
     * Holds only the most recently created dialog; each new dialog overwrites it, and onDestroy
     * dismisses whatever it holds last.
     */
    public BaseDialog dialog13;

    public AddressSelectDialog addressDialog;

    /**
     * Server URI returned by uploadPicture; set to "" when the preview is deleted and sent as
     * knowProfit, so it stays null if no picture was ever uploaded.
     */
    public String proofPicUri;
    public String houseNumber;
    /**
     * Dash-separated code from AddressSelectDialog; submitOrder splits it into regionParts and
     * prefers it over scanned values.
     */
    public String regionCode;
    /**
     * Either three entries (province, city, district) from a confirmed scan or the split
     * regionCode; submitOrder needs at least five entries, so scan data alone is always rejected.
     */
    public String[] regionParts;

    public String placeholder="";
    //1:承租，2:担保
    public int knowProfitType=1;


    /**
     * Request code matched in onActivityResult to route the scanner's result into fetchAgentInfo.
     */
    private static final int SCANNER_REQUEST_CODE =100;
    /**
     * Message.what value that marks a message as an Alipay result inside payHandler.
     */
    private static final int PAY_FLAG =1;

    /**
     * Built during activity construction on the main thread, so handleMessage runs there and may
     * touch views and start network calls.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_FLAG) {

                // msg.obj is the Map returned by PayTask.payV2 in payWithAlipay.
                PayResult payResultObj = new PayResult((Map<String, String>) msg.obj);

                String payResult = payResultObj.getResult();
                String resultStatus = payResultObj.getResultStatus();
                LogUtil.log("zhifu", resultStatus+"-------"+payResult);
                // Only the status string "9000" leads on to server verification; any other status,
                // including a cancelled payment, just shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    reportPayResult(payResult);
                } else {
                    ToastUtil.show("支付失败");
                }
            }
        }
    };

    /**
     * Configures the scanner screen and launches it for a result; the decoded text comes back
     * under the "codedContent" extra with request code SCANNER_REQUEST_CODE.
     */
    private void startScanner(){

        Intent intent = new Intent(this, CaptureActivity.class);

        ZxingConfig config = new ZxingConfig();

        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.colorPrimary);
        config.setFrameLineColor(R.color.colorPrimary);
        config.setScanLineColor(R.color.colorPrimary);
        config.setFullScreenScan(true);
        config.setShowAlbum(true);
        config.setShowFlashLight(true);
        config.setShowbottomLayout(true);

        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, SCANNER_REQUEST_CODE);
    }

    public final void requestScanPermissionThenScan() {
        // The scanner starts only from the permission callback, so it never opens before the
        // permission request has been answered.
        PermissionHelper.requestPermission(this, () -> startScanner());
    }

    private void postPaySuccessAndFinish() {
        // Any flag text counts as success for subscribers, because paySuccess only checks that
        // paySuccessFlag is not empty.
        AccountEvent accountEvent = new AccountEvent();
        accountEvent.paySuccessFlag = "true";
        EventBus.getDefault().post(accountEvent);
        finish();
    }

    public final void showPaySuccessDialog() {
        dialog13 = new BaseDialog(this);
        dialog13.showPasswordResult(1);
        // The one-second delay keeps the result dialog visible before the event is posted and the
        // screen closes.
        payHandler.postDelayed(() -> postPaySuccessAndFinish(), 1000L);
    }

    public final void showBackConfirm() {
        dialog13 = new BaseDialog(this);
        // The first listener only closes the dialog; the second closes the dialog and finishes the
        // activity, discarding the entered data.
        dialog13.showTwoButtonDialog("提示", "退出将不能保存当前操作，是否继续", view -> dialog13.dismiss(), view -> {
            dialog13.dismiss();
            finish();
        });
    }

    private void payWithAlipay(String payBody) {
        // payV2 blocks until the Alipay flow ends, which is why startPayTask calls this off the
        // main thread and the result travels back through payHandler.
        Map<String, String> result = new PayTask(this).payV2(payBody, true);
        Message msg = new Message();
        msg.what = PAY_FLAG;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    public final void startPayTask(String payBody) {
        // A plain new thread is started per payment; its only output is the message sent to
        // payHandler.
        Runnable payRunnable = () -> payWithAlipay(payBody);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * An empty result string returns without contacting the server; otherwise the JSON is parsed
     * into PayResultBean and sent for verification, and only code "SYS000000" shows the success
     * dialog.
     */
    public final void reportPayResult(String payResult) {
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        PayResultBean payResultBean = new Gson().fromJson(payResult, PayResultBean.class);
        StringHttp.getInstance().toCheckAlipay(payResultBean)
                .subscribe(new HttpSubscriber<BaseBeans<ShareBean>>() {
                    @Override
                    public void onNext(BaseBeans<ShareBean> result) {
                        if (result != null) {
                            switch (result.code) {
                                case "SYS000000":
                                    showPaySuccessDialog();
                                    break;
                                default:
                                    ToastUtil.show(result.msg);
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * Resolves a scanned QR code into an agent; agentInfo is replaced as soon as the lookup
     * succeeds, but the labels and regionParts change only when the user confirms in the dialog.
     */
    public final void fetchAgentInfo(String qrCode) {
        StringHttp.getInstance().getServiceInfo(qrCode)
                .subscribe(new HttpSubscriber<BaseBeans<AgentInfoBean>>() {
                    @Override
                    public void onNext(BaseBeans<AgentInfoBean> result) {
                        if (result != null) {
                            switch (result.code) {

                                case "SYS000000":

                                    agentInfo = result.getData();

                                    dialog13 = new BaseDialog(PayOrderActivity.this);

                                    dialog13.showAgentInfo(true,result.getData(),new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog13.dismiss();
                                            tvName.setText(result.data.name);
                                            tvPhone.setText(result.data.phone);
                                            tvCName.setText(result.data.acName);
                                            // Only three levels are known here; a later
                                            // address-picker selection replaces these in
                                            // submitOrder through regionCode.
                                            regionParts = new String[3];
                                            regionParts[0] = result.data.province;
                                            regionParts[1] = result.data.city;
                                            regionParts[2] = result.data.district;

                                        }
                                    });
                                    break;

                                default:
                                    ToastUtil.show(result.msg);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 检查大区是否有的这个售卖产品站点类型
     */
    public final void checkStationTypes(CreateOrderBean stationInfo,String acId,String district){
        // Navigation happens only when the response succeeds and allConfigCompound is non-empty; a
        // null body, null list or empty list all show the "no products in this district" tip with
        // the cached "platform_contact" value.
        StringHttp.getInstance().areaGetCustomerConfig(acId,district)
                .subscribe(new HttpSubscriber<BaseBeans<StationTypeConfig>>(PayOrderActivity.this) {
                    @Override
                    public void onNext(BaseBeans<StationTypeConfig> result) {
                        if (ResponseUtil.isSuccess(result)&&result.getData()!=null&&result.getData().allConfigCompound!=null&&result.getData().allConfigCompound.size()>0){
                            Bundle b = new Bundle();
                            b.putString("acId",acId);
                            b.putParcelable("stationInfo", stationInfo);
                            // Guards against rapid repeat taps opening the selection screen twice.
                            if(!ClickUtil.isFastClick()){
                                ActivityNavigator.startActivity(PayOrderActivity.this,SelectTheTypeOfStationActivity.class,b);
                            }
                        }else {
                            dialog13 = new BaseDialog(PayOrderActivity.this);
                            dialog13.showTipDialog("提示", "此县区暂无销售产品，请联系业务人员解决或致电客服  " + CWApplication.getCacheStore().getString("platform_contact"),view -> dialog13.dismiss());
                        }

                    }
                });
    }

    /**
     * On "SYS000000" the returned URI is stored and the add button and hint are swapped for a
     * preview, which iv_delete later reverses.
     */
    public final void uploadPicture(String filePath) {

        File file = new File(filePath);

        StringHttp.getInstance().toUpdataFile(file).subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>() {
            @Override
            public void onNext(BaseBeans<UploadFileBean> result) {
                if (result != null) {
                    switch (result.getCode()) {
                        case "SYS000000":
                            proofPicUri = result.getData().uri;
                            rlPic.setVisibility(View.VISIBLE);
                            addPic.setVisibility(View.GONE);
                            addPicTv.setVisibility(View.GONE);
                            ImageLoader.load(PayOrderActivity.this,proofPicUri,ivPic);
                            break;
                        default:
                            ToastUtil.show(result.getMsg());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_to_pay;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Sets up the title, hides the save action, filters the address input and wires the two
        // exclusive profit-type options.
        tvTitle.setText("填写电站地址");
        tvSave.setVisibility(View.GONE);
        etAllAddress.setFilters(new InputFilter[]{new TextInputFilter()});

        agentInfoJson = getIntent().getStringExtra("agentInfo");

        radioChengzu.setSelected(true);
        radioChengzu.setTextColor(ContextCompat.getColor(this, R.color.white));

        // Each option sets knowProfitType and swaps the selected state and text colour of both
        // views, so exactly one appears chosen.
        radioChengzu.setOnClickListener(v -> {
            knowProfitType=1;
            radioDanbao.setSelected(false);
            radioDanbao.setTextColor(ContextCompat.getColor(PayOrderActivity.this, R.color.theme_color));
            radioChengzu.setSelected(true);
            radioChengzu.setTextColor(ContextCompat.getColor(PayOrderActivity.this, R.color.white));
        });

        radioDanbao.setOnClickListener(v -> {
            knowProfitType=2;
            radioChengzu.setSelected(false);
            radioChengzu.setTextColor(ContextCompat.getColor(PayOrderActivity.this, R.color.theme_color));
            radioDanbao.setSelected(true);
            radioDanbao.setTextColor(ContextCompat.getColor(PayOrderActivity.this, R.color.white));
        });

        // A missing extra only shows a toast; the screen stays open, and submitOrder blocks until
        // a scan supplies an agent.
        if (!TextUtils.isEmpty(agentInfoJson)) {
            agentInfo = new Gson().fromJson(agentInfoJson, AgentInfoBean.class);
            if (agentInfo != null) {
                tvName.setText(agentInfo.name);
                tvPhone.setText(agentInfo.phone);
                tvCName.setText(agentInfo.acName);
            }
        } else {
            ToastUtil.show("代理商信息不正确");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored, so the current agent stays unchanged.
        if (resultCode == RESULT_OK && data != null){
            if (SCANNER_REQUEST_CODE==requestCode){
                fetchAgentInfo(data.getStringExtra("codedContent"));
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving its activity window.
        if (dialog13 != null && dialog13.isShowing()) {
            dialog13.dismiss();
        }
        dialog13 = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity closes only through the confirm
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showBackConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetReload(View v) {
        // Reloading only switches the load service to its loading state.
        this.loadService.showCallback(LoadingCallback.class);
    }

    @OnClick({R.id.tv_back, R.id.tv_to_pay,R.id.select_address,
            R.id.tv_change_fuwushang, R.id.add_pic,R.id.iv_delete,R.id.rl_pic
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                showBackConfirm();
                break;

            // Opens the uploaded picture full size using the stored URI.
            case R.id.rl_pic:
                dialog13 = new BaseDialog(this);
                dialog13.showBigPicture(proofPicUri);
                break;

            case R.id.iv_delete:
                // An empty string, not null, is what gets sent as knowProfit after deletion.
                proofPicUri="";
                rlPic.setVisibility(View.GONE);
                addPic.setVisibility(View.VISIBLE);
                addPicTv.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_to_pay:
                // Drops rapid repeat taps so one press submits once.
                if (!ToastUtils.isFastDoubleClick()) {
                    submitOrder();
                }
                break;

            case R.id.add_pic:
                // Asks for one file; the selected path is uploaded straight away.
                PhotoPicker.pick(1, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String filePath) {
                        uploadPicture(filePath);
                    }
                });
                break;

            case R.id.select_address:
                addressDialog = new AddressSelectDialog(this);
                addressDialog.show();
                addressDialog.setAddressSelectListener((slectedAddress, code) -> {
                        // An empty selection restores the prompt text, while an empty code leaves
                        // the previous regionCode in place.
                        if (TextUtils.isEmpty(slectedAddress)){
                            selectAddress.setText("请选择电站安装地址");
                        }else {
                            selectAddress.setText(slectedAddress);
                        }
                        if (!TextUtils.isEmpty(code)){
                            regionCode=code;
                        }
                });
                break;

            case R.id.tv_change_fuwushang:
                requestScanPermissionThenScan();
                break;

        }
    }

    /**
     * Checks run in a fixed order (detailed address, region, region depth, agent), and each
     * failure shows one toast and stops before any request is sent.
     */
    public final void submitOrder() {

        houseNumber = ClipboardUtils.clean(etAllAddress.getText().toString());

        if (TextUtils.isEmpty(houseNumber)) {
            ToastUtil.show("请输入详细地址");
            return;
        }

        // A picked regionCode takes priority and overwrites any three-part regionParts left by a
        // scan.
        if (!TextUtils.isEmpty(regionCode)){
            regionParts = regionCode.split("-");
        }

        if (regionParts == null) {
            ToastUtil.show("请选择电站安装地址");
            return;
        }
        // For example "p-c-d-t-v" splits into five parts and passes, while "p-c-d" gives three and
        // asks for a village-level selection.
        if ((regionParts != null) && regionParts.length < 5){
            ToastUtil.show("电站安装地址请选择到村");
            return;
        }

        if (agentInfo == null) {
            ToastUtil.show("代理商信息不正确");
            return;
        }

        CreateOrderBean stationInfo = new CreateOrderBean();

        // acId is concatenated with "" to turn it into the string that agentId expects.
        stationInfo.agentId = agentInfo.acId + "";
        stationInfo.aeId = agentInfo.id;
        stationInfo.houseNumber = houseNumber;

        stationInfo.province = regionParts[0];
        stationInfo.city = regionParts[1];
        stationInfo.district = regionParts[2];
        stationInfo.town = regionParts[3];
        stationInfo.village = regionParts[4];

        stationInfo.knowProfit = proofPicUri;
        stationInfo.knowProfitType = knowProfitType;

        // Index 2 is the district, which the region-config query uses together with the agent id.
        checkStationTypes(stationInfo,agentInfo.acId+"",regionParts[2]);
    }

    /**
     * Closes the screen when either paySuccessFlag or closeAll carries text; a null event or two
     * empty fields leave it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(AccountEvent event) {

        if (event!=null&&!TextUtils.isEmpty(event.paySuccessFlag)){
            finish();
        }
        if (event!=null&&!TextUtils.isEmpty(event.closeAll)){
            finish();
        }
    }

    /**
     * 获取交易详情
     */
    class PayBodySubscriber extends HttpSubscriber<BaseBeans<PayOrderinfoBean>> {

        /**
         * Must be assigned before a response arrives, because onNext calls startPayTask through
         * it.
         */
        public PayOrderActivity activity;

        /**
         * On "SYS000000" a non-null payBody starts the Alipay thread, and a null payBody shows a
         * network-error toast; any other code shows the server message.
         */
        @Override
        public void onNext(BaseBeans<PayOrderinfoBean> result) {
            if (result != null) {
                switch (result.code) {
                    case "SYS000000":

                        if (result.data.payBody != null) {
                            activity.startPayTask(result.data.payBody);
                        }else {
                            ToastUtil.show("网络错误");
                        }
                        break;

                    default:
                        ToastUtil.show(result.msg);
                        break;
                }
            }
        }

    }
}
