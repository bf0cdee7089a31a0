/*
 * Binds a bank card for one of two account kinds, picked by the "cardType" extra: 0 for the
 * settlement account, any other value for the income account. initData sets up the views for that
 * kind and starts the account, bank-list and (for 0) job loads, while the photo flow uploads a
 * card image, runs OCR to fill the card number and records the uploaded uri in picPaths. For kind
 * 0 the send button calls sendBindSms, which submits card, branch, photo, MAC and device id, and
 * the commit button then calls bindCard with the SMS code. For other kinds, commit checks whether
 * the card is already in use and then calls commit. Click handlers and callbacks write bankId,
 * bankBranchId, reservedPhone, bankCardNum and picPaths, which the request builders read later,
 * and each successful bind finishes the screen and posts an AccountEvent.
 */
package com.obbetia.user.ui.project_company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.BankInfoBean;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.EBankSendSMSBean;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.modelbean.ModifyBankBean;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.MyJsBridgeWebview;
import com.obbetia.user.ui.insurance.activity.BaseWithUploadPicActivity;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.user.ui.project_company.bean.BankBranchSearchBean;
import com.obbetia.user.ui.project_company.bean.OCRBankBean;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.user.ui.widget.PullableSelectionDialog;
import com.obbetia.view.utils.SpacesItemDecoration;
import com.tencent.ocr.sdk.common.OcrSDKKit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.ClickUtil;
import unnamed.DeviceIdUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog2;
import unnamed.LogUtil;
import unnamed.OnFileSelectedListener;
import unnamed.PhoneUtil;
import unnamed.PhotoPicker;
import unnamed.ResponseUtil;
import unnamed.SmsCountDownTimer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Extends the upload base class, whose uploadPic, onPicUploaded and createPicAdapter hooks drive
 * the card-photo flow; views are bound by ButterKnife from R.layout.activity_bank_card_info.
 */
public class BankCardInfoActivity extends BaseWithUploadPicActivity {

    @BindView(R.id.rv_bank_photo) public RecyclerView rv_bank_photo;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.et_user_name) public EditText et_user_name;
    @BindView(R.id.et_bank_num) public EditText et_bank_num;
    @BindView(R.id.et_phone) public EditText et_phone;
    @BindView(R.id.et_code) public TextView et_code;
    @BindView(R.id.tv_bank_name) public TextView tv_bank_name;
    @BindView(R.id.tv_bank_zhi_name) public TextView tv_bank_zhi_name;

    @BindView(R.id.tvSave) public TextView tvSave;
    @BindView(R.id.tv_commit) public TextView tv_commit;
    @BindView(R.id.tv_bank_protocol) public TextView tv_bank_protocol;
    @BindView(R.id.tv_msg_tip) public TextView tv_msg_tip;//验证银行卡是否被他人使用
    @BindView(R.id.iv_bank_select) public ImageView iv_bank_select;
    @BindView(R.id.tv_hint) public TextView tv_hint;

    @BindView(R.id.ll_bank_zhi) public LinearLayout ll_bank_zhi;
    @BindView(R.id.ll_bank_photo) public LinearLayout ll_bank_photo;
    @BindView(R.id.v_line) public View v_line;
    @BindView(R.id.tv_send_msg) public TextView tv_send_msg;
    @BindView(R.id.tv_user_job) public TextView tv_user_job;
    @BindView(R.id.tv_user_id_card) public TextView tv_user_id_card;

    @BindView(R.id.ll_job) public LinearLayout ll_job;
    @BindView(R.id.ll_protocol) public LinearLayout ll_protocol;
    @BindView(R.id.ll_sms) public LinearLayout ll_sms;
    /**
     * Only pull-to-refresh is enabled; initData turns load-more off.
     */
    @BindView(R.id.smartRefresh) public SmartRefreshLayout smartRefresh;//下拉刷新
    /**
     * Built in initData with a limit of one photo; it shows picPaths and reports add and remove
     * through FileChangeListener.
     */
    public Pic80Adapter picAdapter;

    /**
     * Replaced on every successful SMS send and cancelled in onDestroy so a running 60-second
     * countdown stops touching tv_send_msg once the screen is gone.
     */
    public SmsCountDownTimer countDownTimer;
    public int cardType;//非0收益账户，0电子结算账户
    /**
     * Number of photos the picker may still return: 1 when no card photo is held, 0 after one
     * upload; onPicUploaded lowers it and onRemoved raises it back to at most 1.
     */
    public int picIndex = 1;
    /**
     * -1 means no bank chosen; the branch screen needs a value of at least 1, and the validation
     * in onClick only fails when this is -1 and the bank name text is also empty.
     */
    public int bankId = -1;
    public String bankNameText;
    public int accountType;//2对私，其他对公
    /**
     * Holds the last captcha so submitPicCode can send its imgKey together with the typed code.
     */
    public PicCodeBean picCode;
    public LoadingDialog2 loadingDialog;
    public BaseDialog tipDialog;//提示窗
    public int jobId = 6;//6农民
    /**
     * Filled by both bank loaders, which clear it first, so after a failed load the list is empty
     * and the bank picker shows a toast instead of opening.
     */
    public List<DicInfo.DataBean> bankList = new ArrayList<>();//银行列表
    public List<DicInfo.DataBean> jobList = new ArrayList<>();//职业列表
    /**
     * 个人基本信息(银行卡)
     */
    public String userName;
    public String bankCardNum;
    public String reservedPhone;//预留手机号码
    public String bankBranchId;//银行支行的ID
    /**
     * Set to 100001 by the adapter's add callback; onPicUploaded ignores uploads unless it has
     * this value.
     */
    public int uploadMode;//上传文件类型
    public String faceImg;//人脸识别文件
    /**
     * Only the first entry is sent, as the card front image, by sendBindSms and commit.
     */
    public List<String> picPaths = new ArrayList<>();//已上传照片的地址
    /**
     * Kept so onDestroy can dismiss an open picker; each dialog's dismiss listener clears it
     * again.
     */
    public PullableSelectionDialog selectionDialog = null;//选择弹窗
    /**
     * Matched in onActivityResult to read the branch chosen on BankBranchSearchActivity.
     */
    public static int bankBranchRequestCode = 1001;//请求码

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // The indicator is closed right away; the reloads below run in the background and refill
        // fields and lists when their responses arrive.
        smartRefresh.finishRefresh();//下拉刷新关闭
        loadAccountInfo();
        // The same split as initData: settlement reloads its bank list and the job dictionary,
        // income reloads only its own bank list.
        if (cardType == 0){//电子结算账户
            loadBankListForSettle();
            loadJobList();
        }else {
            loadBankListForIncome();
        }
    }


    /**
     * Reads from the private preference file "data-timetable" (mode 0 is Context.MODE_PRIVATE);
     * returns null when the key was never written, which getMacAddress treats as "not cached".
     */
    public static String getCacheValue(Context context, String key) {
        SharedPreferences sp;
        sp = context.getSharedPreferences("data-timetable", 0);
        return sp.getString(key, null);
    }


    /**
     * commit() writes synchronously; its boolean result is ignored and any exception is only
     * printed.
     */
    public static void putCacheValue(Context context, String key, String value) {
        try {
            SharedPreferences sp;
            sp = context.getSharedPreferences("data-timetable", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs after a successful upload with the server uri.
     */
    @Override
    public void onPicUploaded(String filePath) {
        if (TextUtils.isEmpty(filePath))return;
        // Only uploads started from the adapter's add callback are recorded; this keeps the
        // adapter, picPaths and picIndex in step, e.g. picIndex 1 becomes 0 after one photo and
        // the picker then asks for no more.
        if (uploadMode == 100001){
            if (picIndex > 0) picIndex--;
            picPaths.add(filePath);
            picAdapter.setPhotos(picPaths);
        }
    }

    @Override
    public void onPdfUploaded(String filePath) {

    }

    /**
     * 获取mac地址
     *
     */
    public static String getMacAddress(Context context) {
        String macAddress = getCacheValue(context,"mac");
        if (macAddress != null){//已经存储过
            LogUtil.log("存储的mac地址",macAddress);
            return macAddress;
        }
        // The lookup is chosen by API level: below 23 the Wi-Fi service, 23 and 24 the sysfs file,
        // 24 and above the network interface list.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);//android 6.0之前
        } else if (SDK_INT >= Build.VERSION_CODES.M && SDK_INT < Build.VERSION_CODES.N) {
            macAddress = getMacAndroid6();//android 6.0  -  7.0
        } else if (SDK_INT >= Build.VERSION_CODES.N) {
            macAddress = getMacAndroid7();//android 7.0之后
        }
        // A null result is not cached, so the next call tries the lookup again.
        if (macAddress != null)putCacheValue(context,"mac",macAddress);
        return macAddress;
    }

    /**
     * android 6.0-7.0 获取mac地址的方式
     */
    public static String getMacAndroid6() {
        String macAddress = null;
        Process pp = null;
        try {
            String result = "";
            String Mac = null;
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Loops until the first non-null line or end of stream; result starts as "" so the
            // loop body runs at least once.
            for (; null != result; ) {
                result = input.readLine();
                if (null != result) {
                    Mac = result.trim();// 去空格
                    break;
                }
            }
            macAddress = Mac;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed in every case so the shell child does not linger.
            if (pp != null) {
                pp.destroy();
            }
        }
        LogUtil.log("Android 6.0-7.0 获取的mac",macAddress);
        return macAddress;
    }

    /**
     * android 6.0之前（不包括6.0）
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // wifi打开才能获取mac地址
        if (!wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
            return null;
        }
        String wifiMacAddress = info.getMacAddress();
        if (wifiMacAddress != null)putCacheValue(context,"mac",wifiMacAddress);
        LogUtil.log("Android 6.0 之前获取的mac",wifiMacAddress);
        return wifiMacAddress;
    }

    /**
     * android 7.0之后获取mac地址
     */
    public static String getMacAndroid7() {
        String strMacAddr = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // A null entry stops the scan rather than skipping ahead.
                if (nif == null)break;
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // Interfaces without a hardware address are skipped, and the scan goes on.
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }

                StringBuilder res1 = new StringBuilder();
                // Each byte becomes two uppercase hex digits followed by "-", with negative bytes
                // printed unsigned; for example the bytes 0x0A and 0xFF give "0A-FF-" before the
                // last dash is cut to make "0A-FF".
                for (byte b : macBytes) {
                    res1.append(String.format("%02X", b));
                    res1.append("-");
                }
                strMacAddr = res1.toString().toUpperCase();
                if (strMacAddr.endsWith("-")){
                    strMacAddr = strMacAddr.substring(0,strMacAddr.lastIndexOf("-"));
                }
                LogUtil.log("Android 7.0之后获取的mac",strMacAddr);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * 获取协议
     */
    public final void showProtocol(final int category){
        StringHttp.getInstance().getPolicy(category)
                .subscribe(new HttpSubscriber<BaseBeans<H5ResponseBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<H5ResponseBean> bean) {
                        if (bean != null){
                            switch (bean.getCode()){
                                // Only this code counts as success; any other code shows the
                                // server message and a null body shows nothing.
                                case "SYS000000":
                                    if (bean != null && bean.getData() != null && bean.getData().getUri() != null){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("load_url", bean.getData().getUri());
                                        bundle.putString("load_url_title", bean.getData().getDescription());
                                        ActivityNavigator.startActivity(BankCardInfoActivity.this, MyJsBridgeWebview.class, bundle);
                                    }else {
                                        ToastUtil.show("协议地址为空");
                                    }
                                    break;
                                default:
                                    ToastUtil.show(bean.getMsg());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     *获取电子结算账户银行列表
     */
    public final void loadBankListForSettle(){
        StringHttp.getInstance().getSixBanksList()
                .subscribe(new HttpSubscriber<BaseBeans<List<BankInfoBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<BankInfoBean>> result) {
                        bankList.clear();
                        if (ResponseUtil.isSuccess(result)) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    BankInfoBean bank = result.getData().get(i);
                                    DicInfo.DataBean data = new DicInfo.DataBean();
                                    data.name = bank.name;
                                    data.value = bank.id;
                                    data.code = bank.code;
                                    bankList.add(data);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        CWApplication.getCurrentApplication().initOcrSdk();
        // A missing extra gives 0, so by default the screen opens as the settlement account.
        cardType = getIntent().getIntExtra("cardType",0);//根据页面类型是否显示手机号并隐藏职业和协议
        faceImg = getIntent().getStringExtra("faceImg");//人脸照片
        // -1 when absent; commit maps any value other than 2 to "1".
        accountType = getIntent().getIntExtra("accountType",-1);
        tvSave.setVisibility(View.GONE);
        tv_commit.setSelected(true);
        if (cardType == 0){//电子结算账户
            tvTitle.setText("电子结算账户");
            // The settlement account takes the name from the server (loadAccountInfo), so the
            // field is not editable here.
            et_user_name.setFocusable(false);
            et_user_name.setClickable(false);
            v_line.setVisibility(View.VISIBLE);
            tv_user_id_card.setVisibility(View.VISIBLE);
            ll_job.setVisibility(View.VISIBLE);
            ll_protocol.setVisibility(View.VISIBLE);
            ll_sms.setVisibility(View.VISIBLE);
            tv_hint.setText("请绑定持卡人本人的银行卡，仅用于接收收益（仅支持工行、农行、中行、建行、交行、邮政储蓄银行）");
            tv_user_job.setText("农民");
            loadBankListForSettle();
            loadJobList();
            // Called only to fill the MAC cache early; the result is read again in sendBindSms.
            getMacAddress(BankCardInfoActivity.this);
        }else {//收益账户
            tvTitle.setText("收益账户");
            et_user_name.setFocusable(true);
            et_user_name.setClickable(true);
            v_line.setVisibility(View.GONE);
            tv_user_id_card.setVisibility(View.GONE);
            ll_job.setVisibility(View.GONE);
            ll_protocol.setVisibility(View.GONE);
            ll_sms.setVisibility(View.GONE);
            tv_hint.setText("请绑定银行卡，仅用于接收收益");
            //银行列表
            loadBankListForIncome();
        }
        loadingDialog = new LoadingDialog2(this);
        tipDialog = new BaseDialog(this);
        smartRefresh.setEnableLoadMore(false);//是否启用加载：关闭
        smartRefresh.setOnRefreshListener(refreshLayout ->
                onRefresh(refreshLayout)
        );
        loadAccountInfo();
        initProtocolText();
        // The photo list allows a single picture; the label is shown on the empty slot.
        picAdapter = createPicAdapter(1, picPaths, "银行卡正面照片", new FileChangeListener() {
            @Override
            public void onRemoved() {//remove回调
                // Restores the picker's quota after a removal: 0 goes back to 1, and any other
                // value is reset to 1.
                if (picIndex < 1) {
                    picIndex++;
                } else {
                    picIndex = 1;
                }
            }

            @Override
            public void onAdded() {
                // Marks the upload as coming from the adapter so onPicUploaded records it; the
                // picker is asked for picIndex files.
                uploadMode = 100001;
                PhotoPicker.pick(picIndex, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String filePath) {
                        uploadPic(new File(filePath));
                    }
                });
            }
        });
        rv_bank_photo.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 32, false));
        rv_bank_photo.setAdapter(picAdapter);
    }

    /**
     * 加载账户信息
     */
    public final void loadAccountInfo(){
        StringHttp.getInstance().getSettleBank()
                .subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
                    @Override
                    public void onNext(BaseBeans<MyAccountBean> result) {
                        if (ResponseUtil.isSuccess(result)){
                            if (result != null && result.getData() != null){
                                MyAccountBean accountBean = result.getData();
                                if (cardType == 0){//电子结算账户
                                    et_user_name.setText(TextUtils.isEmpty(accountBean.name) ? "":accountBean.name);//用户姓名
                                    tv_user_id_card.setText(TextUtils.isEmpty(accountBean.idCard) ? "":accountBean.idCard);//身份证号
                                }else {//收益账户
                                    et_user_name.setText("");//用户姓名
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取图形验证码
     *
     */
    public void loadPicCode(final TextView tv_send_msg){
        StringHttp.getInstance().getVerifyCodeCalculate()
                .subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
                    @Override
                    public void onNext(BaseBeans<PicCodeBean> result) {
                        if (ResponseUtil.isSuccess(result) && result != null && result.getData() != null){
                            picCode = result.getData();
                            Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);//解图片
                            // The image is only shown when decoding worked; an open dialog is
                            // closed first so the captcha replaces it.
                            if (BankCardInfoActivity.this.loadingDialog != null && bitmap != null){
                                if (BankCardInfoActivity.this.loadingDialog.isShowing())BankCardInfoActivity.this.loadingDialog.dismiss();
                                BankCardInfoActivity.this.loadingDialog.showPicCode(bitmap, picCode -> {//点击确定
                                    submitPicCode(tv_send_msg,picCode);
                                }, view -> {
                                    reloadPicCode(tv_send_msg,view);
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Builds the SMS request from the phone saved at click time, the stored captcha key and the
     * typed answer; an empty answer only shows a toast and sends nothing.
     */
    private void submitPicCode(final TextView tv_send_msg,String picCode){
        SendSMSBean sendSMSBean = new SendSMSBean();
        sendSMSBean.phone = reservedPhone;
        SendSMSBean.VerifyCodeObj codeObj = new SendSMSBean.VerifyCodeObj();
        codeObj.key = BankCardInfoActivity.this.picCode.imgKey;
        codeObj.verifyCode = picCode;
        sendSMSBean.verifyCodeObj = codeObj;
        if (TextUtils.isEmpty(picCode)){
            ToastUtil.show("图形验证码不能为空");
        }else {
            sendSmsCode(sendSMSBean,tv_send_msg);
        }
    }

    private void reloadPicCode(TextView tv_send_msg,View view){
        loadPicCode(tv_send_msg);
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode(SendSMSBean sendSMSBean,final TextView tv_send_msg){
        StringHttp.getInstance().sendBankSms(sendSMSBean)
                .subscribe(new HttpSubscriber<BaseBeans<String>>() {
                    @Override
                    public void onNext(BaseBeans<String> result) {
                        if (ResponseUtil.isSuccess(result) && result.getData() != null){
                            if (BankCardInfoActivity.this.loadingDialog != null)BankCardInfoActivity.this.loadingDialog.dismiss();
                            countDownTimer = new SmsCountDownTimer(BankCardInfoActivity.this,60000L,1000L, tv_send_msg,R.drawable.bg_btn_countdown_verify);//开启倒计时
                            countDownTimer.start();
                            ToastUtil.show("发送成功");
                        }else {
                            loadPicCode(tv_send_msg);//获取验证码失败则需要重新获取图形验证码
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadPicCode(tv_send_msg);//获取验证码失败则需要重新获取图形验证码
                    }
                });
    }

    /**
     * 发送绑定银行验证码
     */
    public final void sendBindSms(final TextView tv_send_msg){
        if (picPaths == null || picPaths.size() == 0){
            ToastUtil.show("请上传银行卡正面照片");
            return;
        }
        if (TextUtils.isEmpty(bankBranchId)){
            ToastUtil.show("请选择支行");
            return;
        }
        EBankSendSMSBean bindSms = new EBankSendSMSBean();
        bindSms.bindFirstCard = bankCardNum;
        bindSms.bindFirstBank = bankId + "";
        bindSms.bindFirstBcId = bankBranchId;
        bindSms.bindFirstFront = picPaths.get(0);
        bindSms.reservedPhone = reservedPhone;
        String mac = getMacAddress(BankCardInfoActivity.this);
        // An empty MAC is replaced by a fixed literal, so custMac is never empty.
        if (!TextUtils.isEmpty(mac)){
            bindSms.custMac = mac;
        }else {
            bindSms.custMac = "f2:6c:fc:46:fe:dc";
        }
        bindSms.deviceId = DeviceIdUtil.getDeviceId(CWApplication.getCurrentApplication());
        bindSms.faceImg = faceImg;//人脸照片
        bindSms.occupation = jobId;//职业
        // The loading dialog is dismissed on success, on a failed response and on error.
        if (tipDialog != null && !tipDialog.isShowing())tipDialog.showLoadingDialog();
        StringHttp.getInstance().sendSmsEBank(bindSms)
                .subscribe(new HttpSubscriber<BaseBeans<String>>() {
                    @Override
                    public void onNext(BaseBeans<String> result) {
                        if (ResponseUtil.isSuccess(result)) {
                            countDownTimer = new SmsCountDownTimer(BankCardInfoActivity.this,60000L,1000L, tv_send_msg,R.drawable.bg_btn_countdown_verify);//开启倒计时
                            countDownTimer.start();
                            if (result.getData() != null)ToastUtil.show("发送成功");
                            if (tipDialog != null)tipDialog.dismiss();
                        }else {
                            if (tipDialog != null)tipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tipDialog != null)tipDialog.dismiss();
                    }
                });
    }


    /**
     * 绑定银行卡(确定)
     *
     */
    public final void bindCard(String smsCode){
        StringHttp.getInstance().openEBank(smsCode)
                .subscribe(new HttpSubscriber<BaseBeans>() {
                    @Override
                    public void onNext(BaseBeans result) {
                        if (ResponseUtil.isSuccess(result)) {
                            ToastUtil.show("提交成功");
                            finish();
                            AccountEvent accountEvent = new AccountEvent();
                            accountEvent.refresh = "true";
                            EventBus.getDefault().post(accountEvent);
                        }
                    }
                });
    }

    /**
     * 显示提示窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent event) {
        if (event != null && event.flag13 && !TextUtils.isEmpty(event.message13)) {
            // The dialog may have been cleared in onDestroy, so it is rebuilt when needed.
            if (tipDialog == null)tipDialog = new BaseDialog(this);
            tipDialog.showSingleButtonDialog("提示", event.message13, view -> {
                tipDialog.dismiss();//隐藏窗口
                finish();
                AccountEvent accountEvent = new AccountEvent();
                accountEvent.refresh = "true";
                EventBus.getDefault().post(accountEvent);
            });
        }
    }

    /**
     * 初始化协议
     */
    public final void initProtocolText(){
        SpannableStringBuilder spStr = new SpannableStringBuilder();

        spStr.append("我已阅读并同意")
                .append("《个人信息使用授权书》")
                .append("《中国工商银行个人电子账户服务协议》")
                .append("《不参与电信网络诈骗犯罪承诺书》")
                .append("《个人或单位在深圳市银行业金融机构开设银行结算账户涉电信网络新型违法犯罪法律责任及防范提示告知书》");
        ClickableSpan personAuth = new ClickableSpan(){

            @Override
            public void onClick(@NonNull View view) {
                showProtocol(16);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn as coloured text without an underline.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_0979fe));
            }
        };

        ClickableSpan personAccount = new ClickableSpan(){

            @Override
            public void onClick(@NonNull View view) {
                showProtocol(15);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_0979fe));
            }
        };

        ClickableSpan notParticipation = new ClickableSpan(){

            @Override
            public void onClick(@NonNull View view) {
                showProtocol(17);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_0979fe));
            }
        };

        ClickableSpan promise = new ClickableSpan(){

            @Override
            public void onClick(@NonNull View view) {
                showProtocol(18);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_0979fe));
            }
        };

        // The offsets count characters of the appended text: the 7-character prefix, then titles
        // of 11, 18, 16 and 49 characters give the ranges 7–18, 18–36, 36–52 and 52–101; changing
        // any title text requires recomputing them.
        spStr.setSpan(personAuth, 7, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spStr.setSpan(personAccount, 18, 36, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spStr.setSpan(notParticipation, 36, 52, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spStr.setSpan(promise, 52, 101, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_bank_protocol.setText(spStr);
        // A transparent highlight hides the tap background, and LinkMovementMethod is what makes
        // the spans respond to taps.
        tv_bank_protocol.setHighlightColor(getResources().getColor(R.color.transparent));
        tv_bank_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onNetReload(View view) {
    }

    @OnClick({R.id.tv_back,R.id.tv_user_job,R.id.iv_photo,R.id.tv_commit,R.id.tv_bank_name,
            R.id.tv_bank_zhi_name,R.id.tv_send_msg,R.id.iv_bank_select})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.iv_photo://银行卡正面照片
                // This picker path does not set uploadMode, so its upload reaches onPicUploaded
                // but is only listed once the adapter's add callback has set 100001.
                PhotoPicker.pick(1,new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String filePath) {
                        uploadPic(new File(filePath));
                    }
                });
                break;
            case R.id.tv_user_job://选择职业
                if (jobList == null || jobList.size() == 0){
                    ToastUtil.show("暂无职业可选");
                    return;
                }
                // Mode 0 is used for the job list and 1 for the bank list; a chosen job replaces
                // jobId, which sendBindSms sends as the occupation.
                PullableSelectionDialog dialog = new PullableSelectionDialog(this, "选择职业",0,jobList, data -> {
                    if (data != null){
                        jobId = data.value;
                        tv_user_job.setText(TextUtils.isEmpty(data.name) ?"":data.name);
                    }
                });
                selectionDialog = dialog;
                // Clearing the reference on dismiss keeps onDestroy from dismissing a dialog that
                // is already closed.
                dialog.setOnDismissListener(dialog1 -> selectionDialog = null);
                dialog.show();
                break;
            case R.id.tv_bank_name://开户行
                if (bankList != null && bankList.size() != 0){
                    PullableSelectionDialog dialogBank = new PullableSelectionDialog(this, "选择开户行",1,bankList, data -> {
                        if (data != null){
                            // Changing the bank clears the branch, since a branch found for the
                            // previous bank no longer applies and bankBranchId must be chosen
                            // again.
                            bankId = data.value;
                            tv_bank_name.setText(TextUtils.isEmpty(data.name) ?"":data.name);
                            bankBranchId = ""; //清空支行
                            tv_bank_zhi_name.setText("");
                        }
                    });
                    selectionDialog = dialogBank;
                    dialogBank.setOnDismissListener(dialog1 ->
                            selectionDialog = null
                    );
                    dialogBank.show();
                }else {//返回
                    ToastUtil.show("暂无银行可选，请识别银行卡");
                }
                break;
            case R.id.tv_bank_zhi_name://开户支行
                // The branch search needs a real bank id, passed as the string extra "biId".
                if (bankId < 1){
                    ToastUtil.show("请先选择开户行");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("biId",bankId+"");
                ActivityNavigator.startForResult(this,BankBranchSearchActivity.class,bankBranchRequestCode,bundle);
                break;
            case R.id.tv_commit://提交
                // The form is read into fields here because the async callbacks and commit read
                // these fields later rather than the views.
                userName = et_user_name.getText().toString();
                bankCardNum = et_bank_num.getText().toString();
                bankNameText = tv_bank_name.getText().toString();
                reservedPhone = et_phone.getText().toString();
                if (TextUtils.isEmpty(bankCardNum) ){
                    ToastUtil.show("卡号不能为空");
                    return;
                }
                if (bankId == -1 && TextUtils.isEmpty(bankNameText)) {
                    ToastUtil.show("银行名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(reservedPhone)){
                    ToastUtil.show("预留手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isPhoneNumber(reservedPhone)) {//手机号码校验,不正确则提示请输入正确的手机号码
                    ToastUtil.show("请输入正确的预留手机号");
                    return;
                }
                //绑定银行卡
                if (cardType == 0) {//工行绑定银行卡--进行短信验证
                    String code = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("请输入短信验证码");
                        return;
                    }
                    bindCard(code);
                }else {
                    if (TextUtils.isEmpty(userName)){
                        ToastUtil.show("请输入姓名");
                        return;
                    }
                    if (picPaths == null || picPaths.size() == 0) {
                        ToastUtil.show("请上传银行卡正面照片");
                        return;
                    }
                    if (TextUtils.isEmpty(bankBranchId)){
                        ToastUtil.show("请选择支行");
                        return;
                    }
                    //1验证银行卡是否被他人使用
                    StringHttp.getInstance().checkBankCardUsed(bankCardNum)
                            .subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
                                @Override
                                public void onNext(BaseBeans<Boolean> result) {
                                    if (ResponseUtil.isSuccess(result)){
                                        if (result.getData() != null && result.getData()){//银行卡已经被绑定
                                            tv_msg_tip.setVisibility(View.VISIBLE);
                                        }else {//继续绑定银行卡
                                            tv_msg_tip.setVisibility(View.GONE);
                                            commit();
                                        }
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_send_msg://发送短信验证码
                // The same phone, card and bank checks as on commit, in a different order, run
                // before any SMS is requested.
                reservedPhone = et_phone.getText().toString();
                if (TextUtils.isEmpty(reservedPhone)) {
                    ToastUtil.show("预留手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isPhoneNumber(reservedPhone)) {//手机号码校验,不正确则提示请输入正确的手机号码
                    ToastUtil.show("请输入正确的预留手机号");
                    return;
                }
                bankCardNum = et_bank_num.getText().toString();
                if (TextUtils.isEmpty(bankCardNum)){
                    ToastUtil.show("卡号不能为空");
                    return;
                }
                bankNameText = tv_bank_name.getText().toString();
                if (bankId == -1 && TextUtils.isEmpty(bankNameText)) {
                    ToastUtil.show("银行名称不能为空");
                    return;
                }
                if (cardType == 0) {//获取电子结算账户验证码
                    sendBindSms(tv_send_msg);
                }else {
                    // Rapid repeat taps are dropped before the cooldown check is sent.
                    if (!ClickUtil.isFastClick())checkSmsCooldown(tv_send_msg);
                }
                break;
        }
    }


    /**
     * 提交
     *
     */
    public final void commit() {
        if (picPaths == null || picPaths.size() == 0) {
            ToastUtil.show("请上传银行卡正面照片");
            return;
        }
        if (TextUtils.isEmpty(bankBranchId)){
            ToastUtil.show("请选择支行");
            return;
        }

        ModifyBankBean modifyBankBean = new ModifyBankBean();
        // The name and bank id are only set when present, so an empty name or an unset bankId (-1)
        // leaves those fields unset in the request.
        if (!TextUtils.isEmpty(userName))modifyBankBean.name = userName;
        modifyBankBean.settleBankAccount = bankCardNum;//卡号
        if (bankId > 0)modifyBankBean.settleBankId = bankId+"";//银行id
        modifyBankBean.settleBankPhone = reservedPhone;//手机号码
        modifyBankBean.bankBranchId = bankBranchId;
        modifyBankBean.bankPositivePic = picPaths.get(0);//银行卡正面
        // Any accountType other than 2, including the default -1, is sent as "1".
        modifyBankBean.accountType = accountType == 2?"2":"1";

        StringHttp.getInstance().modifyBankAccount(modifyBankBean)
                .subscribe(new HttpSubscriber<BaseBeans>(this) {
                    @Override
                    public void onNext(BaseBeans result) {
                        if (ResponseUtil.isSuccess(result)){
                            ToastUtil.show("填写成功");
                            finish();
                            AccountEvent accountEvent = new AccountEvent();
                            accountEvent.refresh = "true";
                            EventBus.getDefault().post(accountEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // OCR is released before the base teardown, and all dialogs and the timer are cleared
        // afterwards so no callback shows UI on a destroyed screen.
        OcrSDKKit.getInstance().release();
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
        if (selectionDialog != null && selectionDialog.isShowing()) selectionDialog.dismiss();
        selectionDialog = null;
        if (tipDialog != null)tipDialog.dismiss();
        tipDialog = null;
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the branch request is used; the bcId becomes the branch id
        // for sendBindSms and commit, and cnapsName is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == bankBranchRequestCode) {//从支行搜索获取支行编码
            BankBranchSearchBean bankBranchSearchBean = (BankBranchSearchBean) data.getSerializableExtra("BankBranchSearchBean");
            if (bankBranchSearchBean != null) {
                bankBranchId = bankBranchSearchBean.bcId;
                tv_bank_zhi_name.setText(bankBranchSearchBean.cnapsName);
            }
        }
    }

    /**
     * 上传银行卡正面照片
     */
    public final void uploadPic(File file) {
        StringHttp.getInstance().toUpdataFile(file)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> baseBeans) {
                        if (baseBeans != null && !TextUtils.isEmpty(baseBeans.getCode()) && TextUtils.equals(baseBeans.getCode(), "SYS000000")) {
                            if (baseBeans.getData() != null && !TextUtils.isEmpty(baseBeans.getData().uri)) {//识别银行卡
                                recognizeBankCard(baseBeans.getData().uri);
                                onPicUploaded(baseBeans.getData().uri);
                            }
                        }
                    }
                });
    }

    /**
     * 银行卡识别
     * @param uri 上传的银行卡的图片
     */
    public final void recognizeBankCard(String uri){
        StringHttp.getInstance().ocrBankCard(uri)
                .subscribe(new HttpSubscriber<BaseBeans<OCRBankBean>>() {
                    @Override
                    public void onNext(BaseBeans<OCRBankBean> result) {
                        if (ResponseUtil.isSuccess(result)){
                            if (result.getData() != null){
                                OCRBankBean bankBean = result.getData();
                                et_bank_num.setText(TextUtils.isEmpty(bankBean.cardNo)?"":bankBean.cardNo);//卡号
                            }
                        }
                    }
                });
    }

    /**
     *获取职业字典
     */
    public final void loadJobList(){
        // The dictionary response can hold several groups; the one whose code equals this key
        // supplies the job list, and with no match the list stays empty.
        String shsiCode = "user.icbc_account.occupation";
        StringHttp.getInstance().getDicInfos(shsiCode)
                .subscribe(new HttpSubscriber<BaseBeans<List<DicInfo>>>() {
                    @Override
                    public void onNext(BaseBeans<List<DicInfo>> result) {
                        jobList.clear();
                        if (ResponseUtil.isSuccess(result) && result.getData() != null && result.getData().size()>0){
                            for (DicInfo info: result.getData()) {
                                if (!TextUtils.isEmpty(info.code) && TextUtils.equals(info.code,shsiCode)){
                                    jobList.clear();
                                    // The list is replaced by the group's own list rather than
                                    // copied into it, so the reference may become null, which the
                                    // job click handler checks for.
                                    jobList = info.data;
                                    break;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取收益账户银行列表
     *
     */
    public final void loadBankListForIncome(){
        StringHttp.getInstance().getBankInfoList()
                .subscribe(new HttpSubscriber<BaseBeans<List<BankInfoBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<BankInfoBean>> result) {
                        bankList.clear();
                        if (ResponseUtil.isSuccess(result)) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    BankInfoBean bank = result.getData().get(i);
                                    DicInfo.DataBean data = new DicInfo.DataBean();
                                    data.name = bank.name;
                                    data.value = bank.id;
                                    data.code = bank.code;
                                    bankList.add(data);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 倒计时前判断倒计时是否已经过期
     *
     */
    public final void checkSmsCooldown(TextView tv_send_msg){
        StringHttp.getInstance().authStatus()
                .subscribe(new HttpSubscriber<BaseBeans>() {
                    @Override
                    public void onNext(BaseBeans result) {
                        if (ResponseUtil.isSuccess(result)){
                            if (result.getData().equals(true)){
                                ToastUtil.show("验证码还在有效期内");
                            }else if (result.getData().equals(false)){//窗口期已经过去--重新获取验证码
                                if (cardType == 0) {//电子结算账户
                                    sendBindSms(tv_send_msg);
                                }else {//获取收益账户验证码
                                    loadPicCode(tv_send_msg);//获取图形验证码
                                }

                            }
                        }
                    }
                });
    }

}
