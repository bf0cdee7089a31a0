/*
 * Lets the user replace the bank card that receives their earnings, through one of two flows
 * chosen by the integer extra source. When source is 2, the name and ID card are filled from the
 * account and locked. The SMS request carries the card, bank, branch, photo, phone, MAC address
 * and device ID, and the code is submitted on its own through modifyIncomeBank. In the other flow,
 * the user types a name. An SMS needs a validity check and a picture captcha, and the code is
 * verified with smsAuth before commit() posts a ModifyBankBean. Both flows read the shared fields
 * settleBankId, branchId and picPaths, which the bank dialog, the branch search result and the
 * photo adapter fill; choosing a bank clears the branch. Static helpers find the device MAC
 * address and cache it in SharedPreferences.
 */
package com.obbetia.user.ui.project_company;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obbetia.user.http.modelbean.ModifyBankBean;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;
import unnamed.SmsCountDownTimer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * Implements the layout, initialisation and upload hooks of BaseWithUploadPicActivity, and keeps
 * each step's input in public fields so the asynchronous callbacks read the values captured at the
 * last button press.
 */
public class ModifyBankCardInfoActivity extends BaseWithUploadPicActivity {
    @BindView(R.id.iv_bank_select)
    public ImageView iv_bank_select;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    /**
     * Read from the bankId intent extra and sent unchanged as ModifyBankBean.id.
     */
    public String bankId;
    /**
     * Set from the bcId of the branch search result and reset to an empty string whenever a
     * different bank is chosen; both sendBankSms and commit refuse to run while it is empty.
     */
    public String branchId;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_bank_num)
    public EditText et_bank_num;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;
    @BindView(R.id.tv_user_id_card)
    public TextView tv_user_id_card;
    @BindView(R.id.tv_user_job)
    public TextView tv_user_job;
    @BindView(R.id.ll_job)
    public LinearLayout ll_job;
    @BindView(R.id.rv_bank_photo)
    public RecyclerView rv_bank_photo;
    @BindView(R.id.ll_bank_photo)
    public LinearLayout ll_bank_photo;
    @BindView(R.id.et_user_name)
    public EditText et_user_name;
    @BindView(R.id.tv_bank_protocol)
    public TextView tv_bank_protocol;
    @BindView(R.id.ll_protocol)
    public LinearLayout ll_protocol;
    @BindView(R.id.tv_bank_zhi_name)
    public TextView tv_bank_zhi_name;
    @BindView(R.id.ll_bank_zhi)
    public LinearLayout ll_bank_zhi;

    public int accountType;//收益账户类型
    public String userName;//开户名称
    public String bankAccount;//开户账号
    public String phone;//开户手机号
    /**
     * Intent extra with default 0; only the value 2 switches to the locked-name flow, and every
     * other value takes the typed-name path.
     */
    public int source;
    public String bankName;//开户银行
    /**
     * Number of photos still allowed, passed to PhotoPicker.pick; it starts at 1, drops to 0 after
     * an upload and goes back to 1 after a removal.
     */
    public int picCount = 1;
    /**
     * Hosts the picture captcha; fetchPicCode shows nothing while it is null, so it must be
     * created in initData before any SMS request.
     */
    public LoadingDialog2 picCodeDialog;
    /**
     * Serves as the loading indicator for the source 2 SMS request and as the notice dialog opened
     * by refreshPoint.
     */
    public BaseDialog dialog18;
    /**
     * Replaced on each successful SMS send and cancelled in onDestroy so it does not keep ticking
     * against a closed screen.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Non-null only while the bank picker is open; its dismiss listener clears it.
     */
    public PullableSelectionDialog bankSelectDialog = null;
    /**
     * Latest captcha from the server; its imgKey has to travel with the user's answer, so it is
     * stored here until the answer comes back.
     */
    public PicCodeBean picCode;
    public Pic80Adapter picAdapter;
    /**
     * Server paths of the uploaded card photos; only the first entry is sent, as the front image.
     */
    public List<String> picPaths = new ArrayList<>();//照片地址
    /**
     * Set by the adapter's add callback; onPicUploaded ignores uploads unless it holds that same
     * value.
     */
    public int photoType;
    /**
     * Options for the bank picker, rebuilt from scratch by each bank list load; each value is a
     * bank id.
     */
    public List<DicInfo.DataBean> bankList = new ArrayList<>();
    /**
     * -1 means no bank chosen. The picker sets it from DataBean.value, commit sends it only when
     * above 0, and branch search needs at least 1.
     */
    public int settleBankId = -1;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.et_code)
    public TextView et_code;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.v_line)
    public View v_line;
    @BindView(R.id.tv_send_msg)
    public TextView tv_send_msg;

    /**
     * Writes to the private "data-timetable" preferences with commit(), so the value is on disk
     * before the call returns; any exception is printed and dropped.
     */
    public static void saveStringPref(Context context, String key, String value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("data-timetable", Context.MODE_PRIVATE).edit();
            edit.putString(key, value);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached MAC if one exists, else reads it by API level: below 23 from WifiManager,
     * 23 from the sysfs file, 24 and up from the network interfaces. Any non-null result,
     * including the empty string the interface scan returns when it finds no wlan0 address, is
     * stored and returned by later calls without a new lookup.
     */
    public static String getMacAddress(Context c) {
        String macAdd = getStringPref(c, "mac");
        if (macAdd != null) {
            LogUtil.log("存储的mac地址", macAdd);
            return macAdd;
        }

        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel < 23) {
            macAdd = getMacFromWifiManager(c);
        } else if (apiLevel >= 23 && apiLevel < 24) {
            macAdd = readMacFromSysFile();
        } else if (apiLevel >= 24) {
            macAdd = getMacFromNetworkInterfaces();
        }
        if (macAdd != null) {
            saveStringPref(c, "mac", macAdd);
        }
        return macAdd;

    }

    /**
     * Runs a shell cat on the wlan0 address file and takes the first line, trimmed. The result is
     * null when the command prints nothing or an IOException occurs; the process is destroyed in
     * every case.
     */
    public static String readMacFromSysFile() {
        String mac = null;
        Process p = null;
        try {
            //执行cat /sys/class/net/wlan0/address命令
            p = Runtime.getRuntime().exec("cat " +
                    "/sys/class/net/wlan0/address");
            //5、获取命令执行后的结果，通过输入流获取
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop exits at the first non-null line, so only that line is ever used.
            while (line != null) {
                //6、一行一行的获取命令的执行结果
                line = input.readLine();
                if (line != null) {
                    //7、当mac不为空，就获取到我们的Mac地址了
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        LogUtil.log("Android 6.0-7.0 获取的mac", mac);
        return mac;

    }

    /**
     * Android6.0之前（不含6.0）
     *
     * @param c
     */
    public static String getMacFromWifiManager(Context c) {
        //1、获取wifimanager
        WifiManager wifiMan = (WifiManager) c.getApplicationContext().getSystemService(WIFI_SERVICE);
        //2、获取wifiinfo
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        if (!wifiMan.isWifiEnabled()) {
            //如果当前wifi不可用，请打开wifi
            wifiMan.setWifiEnabled(true);
            return null;
        }
        //3、通过wifiinfo获取mac地址
        String macAddress = wifiInfo.getMacAddress();
        if (macAddress != null) {
            saveStringPref(c, "mac", macAddress);
        }
        LogUtil.log("Android 6.0 之前获取的mac", macAddress);
        return macAddress;
    }

    /**
     * Android7.0之后获取Mac地址
     * 遍历循环所有的网络接口，找到接口是 wlan0
     */
    public static String getMacFromNetworkInterfaces() {
        String mac = "";
        try {
            //循环一下所有的mac地址,找到接口是 wlan0的mac地址
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif == null) {
                    return mac;
                }
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                //获得mac地址对应的byte！
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a Byte adds 256 to negative values, so each byte gives exactly two
                    // digits. For example, bytes 0x0A, 0xBC build "0A-BC-", and the trailing dash
                    // is cut below to give "0A-BC".
                    res1.append(String.format("%02X", b)).append("-");
                }
                //去掉最后的-
                mac = res1.toString().toUpperCase();
                if (mac.endsWith("-")) {
                    mac = mac.substring(0, mac.lastIndexOf("-"));
                }
                LogUtil.log("Android 7.0之后获取的mac", mac);
                return mac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Reads from the same preferences file as saveStringPref and returns null when the key was
     * never written.
     */
    public static String getStringPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("data-timetable", Context.MODE_PRIVATE);
        String date = pref.getString(key, null);
        return date;
    }

    /**
     * Passed to the branch search screen and matched in onActivityResult to accept its result.
     */
    public static int requestCodeBankBranch = 1001;

    /**
     * Ends the pull indicator at once and reloads the bank list that fits source, plus the account
     * details; the requests finish in the background.
     */
    private void onRefreshLoad(RefreshLayout event) {
        smartRefresh.finishRefresh();
        if (source == 2) {
            loadBankListForCard();
        } else {
            loadBankList();
        }
        loadAccountInfo();
    }

    /**
     * Requests the SMS for the source 2 flow. It repeats commit's photo and branch checks because
     * the message carries the photo path and branch id. It uses the card, phone and bank captured
     * by onClick just before, and adds the MAC address and device ID.
     */
    public final void sendBankSms(final TextView view) {
        if (picPaths == null || picPaths.size() == 0) {
            ToastUtil.show("请上传银行卡正面照片");
            return;
        }

        if (TextUtils.isEmpty(branchId)) {
            ToastUtil.show("请选择支行");
            return;
        }
        EBankSendSMSBean eBankSendSMSBean = new EBankSendSMSBean();
        eBankSendSMSBean.bindFirstCard = bankAccount;
        eBankSendSMSBean.bindFirstBank = settleBankId + "";
        eBankSendSMSBean.bindFirstBcId = branchId;
        eBankSendSMSBean.bindFirstFront = picPaths.get(0);
        eBankSendSMSBean.reservedPhone = phone;
        eBankSendSMSBean.custMac = getMacAddress(this);
        eBankSendSMSBean.deviceId = DeviceIdUtil.getDeviceId(CWApplication.getCurrentApplication());
        // The loading dialog only opens when it exists and is not already visible, and every
        // response or error path below closes it.
        if (dialog18 != null && !dialog18.isShowing()) {
            dialog18.showLoadingDialog();
        }
        StringHttp.getInstance().sendSmsIncome(eBankSendSMSBean)
                .subscribe(new HttpSubscriber<BaseBeans<String>>() {
                    @Override
                    public void onNext(BaseBeans<String> baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            // Counts down 60 000 ms in 1 000 ms ticks, giving 60 steps on the send
                            // button.
                            countDownTimer = new SmsCountDownTimer(ModifyBankCardInfoActivity.this, 60 * 1000, 1000, view, R.drawable.bg_sms_btn_selector);
                            countDownTimer.start();
                            if (baseBeans.getData() != null) {
                                ToastUtil.show("发送成功" + "");
                            }
                            if (dialog18 != null) {
                                dialog18.dismiss();
                            }
                        } else {
                            if (dialog18 != null) {
                                dialog18.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (dialog18 != null) {
                            dialog18.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends only the SMS code for the source 2 flow; the card details went out with the SMS
     * request. Success closes the screen and posts a refresh event; a failed response leaves the
     * screen open.
     */
    public final void submitBankCardChange(String code) {
        StringHttp.getInstance().modifyIncomeBank(code)
                .subscribe(new HttpSubscriber<BaseBeans>() {
                    @Override
                    public void onNext(BaseBeans baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            ToastUtil.show("提交成功");
                            finish();
                            AccountEvent event = new AccountEvent();
                            event.refresh = "true";
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /**
     * Uploads a file picked from the camera icon so its number can be read. The OCR request starts
     * only when the response code equals the string SYS000000 and the returned uri is not empty.
     * The file is not added to picPaths, so it never counts as the card photo.
     */
    public final void uploadFile(File file) {
        StringHttp.getInstance().toUpdataFile(file)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> result) {
                        if (result != null && !TextUtils.isEmpty(result.getCode()) && TextUtils.equals(result.getCode(), "SYS000000") && result.getData() != null && !TextUtils.isEmpty(result.getData().uri)) {
                            recognizeBankCard(result.getData().uri);
                        }
                    }
                });
    }

    @Override
    public void onPicUploaded(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (photoType == 100001) {
            if (picCount > 0) {
                picCount--;
            }
            picPaths.add(path);
            picAdapter.setPhotos(picPaths);
        }
    }

    /**
     * Final save for the typed-name flow, run only after smsAuth accepts the code. It rechecks the
     * photo and branch, then sends the fields captured by onClick. settleBankId is left out while
     * it is -1, and accountType defaults to 1 from the intent.
     */
    public final void commit() {
        if (picPaths == null || picPaths.size() == 0) {
            ToastUtil.show("请上传银行卡正面照片");
            return;
        }

        if (TextUtils.isEmpty(branchId)) {
            ToastUtil.show("请选择支行");
            return;
        }
        ModifyBankBean modifyBankBean = new ModifyBankBean();
        modifyBankBean.name = userName;
        modifyBankBean.id = bankId;
        modifyBankBean.settleBankAccount = bankAccount;

        if (settleBankId > 0) {
            modifyBankBean.settleBankId = (settleBankId + "");
        }
        modifyBankBean.settleBankPhone = phone;
        modifyBankBean.bankBranchId = branchId;
        modifyBankBean.bankPositivePic = picPaths.get(0);
        modifyBankBean.accountType = String.valueOf(accountType);

        StringHttp.getInstance().modifyBankAccount(modifyBankBean)
                .subscribe(new HttpSubscriber<BaseBeans>(this) {
                    @Override
                    public void onNext(BaseBeans baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            ToastUtil.show("更换账号成功");
                            finish();
                            AccountEvent event = new AccountEvent();
                            event.refresh = "true";
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Fills the bank picker for the typed-name flow. The list is cleared before the result is
     * checked, so a failed or empty response leaves it empty and the bank field then shows a toast
     * instead of the picker.
     */
    public final void loadBankList() {
        StringHttp.getInstance().getBankInfoList()
                .subscribe(new HttpSubscriber<BaseBeans<List<BankInfoBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<BankInfoBean>> result) {
                        bankList.clear();
                        if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                            if (result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    BankInfoBean DictBean = result.getData().get(i);
                                    DicInfo.DataBean dataBean = new DicInfo.DataBean();
                                    dataBean.name = DictBean.name;
                                    // The bank's id becomes the selection value.
                                    // The listener's onClick copies it into settleBankId.
                                    dataBean.value = DictBean.id;
                                    dataBean.code = DictBean.code;
                                    bankList.add(dataBean);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Accepts only a RESULT_OK reply to requestCodeBankBranch; the branch id and its displayed
     * name are then taken from the returned BankBranchSearchBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == requestCodeBankBranch) {
            BankBranchSearchBean searchBean = (BankBranchSearchBean) data.getSerializableExtra("BankBranchSearchBean");
            if (searchBean != null) {
                branchId = searchBean.bcId;
                tv_bank_zhi_name.setText(searchBean.cnapsName);
            }
        }
    }

    /**
     * One handler serves all the buttons; the commit and send buttons validate the same inputs in
     * different orders before their flow-specific calls.
     */
    @OnClick({R.id.iv_back,
            R.id.iv_photo,
            R.id.tv_commit,
            R.id.tv_bank_name,
            R.id.tv_bank_zhi_name,
            R.id.tv_send_msg,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                PhotoPicker.pick(1, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String file) {
                        uploadFile(new File(file));
                    }
                });
                break;
            case R.id.tv_commit:
                // Input is copied into fields here because later asynchronous calls read these
                // fields, not the views. Only the name is trimmed.
                userName = et_user_name.getText().toString().trim();
                bankAccount = et_bank_num.getText().toString();
                bankName = tv_bank_name.getText().toString();
                phone = et_phone.getText().toString();

                if (TextUtils.isEmpty(bankAccount)) {
                    ToastUtil.show("卡号不能为空");
                    return;
                }
                // Fails only when no bank was chosen from the picker and the bank label is also
                // empty.
                if (settleBankId == -1 && TextUtils.isEmpty(bankName)) {
                    ToastUtil.show("银行名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("预留手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isPhoneNumber(phone)) {
                    ToastUtil.show("请输入正确的预留手机号");
                    return;
                }
                String verifyCode = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("请输入短信验证码");
                    return;
                }
                // In the source 2 flow the code goes straight to submitBankCardChange; otherwise a
                // name is required and the code is checked by smsAuth before commit runs.
                if (source == 2) {
                    submitBankCardChange(verifyCode);
                } else {
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtil.show("请输入姓名");
                        return;
                    }
                    submitNewBankCard(verifyCode);
                }
                break;
            // The picker needs a loaded list, and it replaces any earlier instance held in
            // bankSelectDialog.
            case R.id.tv_bank_name://选择开户行
                if (bankList == null || bankList.size() == 0) {
                    ToastUtil.show("暂无银行可选，请识别银行卡");
                    return;
                }
                bankSelectDialog = new PullableSelectionDialog(this, "选择开户行", 1, bankList, new PullableSelectionDialog.SelectionListener() {
                    @Override
                    public void onClick(DicInfo.DataBean areaBean) {
                        if (areaBean != null) {
                            settleBankId = areaBean.value;
                            tv_bank_name.setText(TextUtils.isEmpty(areaBean.name) ? "" : areaBean.name);
                            // The branch belongs to the previous bank, so it is cleared and must
                            // be picked again.
                            branchId = "";
                            tv_bank_zhi_name.setText("");
                        }
                    }
                });
                bankSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        bankSelectDialog = null;
                    }
                });
                bankSelectDialog.show();
                break;
            case R.id.tv_bank_zhi_name:
                // Also catches the initial -1, so branch search cannot open until a bank is
                // chosen.
                if (settleBankId < 1) {
                    ToastUtil.show("请先选择开户行");
                    return;
                }
                Bundle bundle = new Bundle();
                // The search screen receives the bank id as a string under the key biId.
                bundle.putString("biId", "" + settleBankId);
                ActivityNavigator.startForResult(this, BankBranchSearchActivity.class, requestCodeBankBranch, bundle);
                break;
            case R.id.tv_send_msg:
                // The fields are captured again so the SMS request uses what is on screen now, not
                // the values from the last commit attempt.
                userName = et_user_name.getText().toString().trim();
                phone = et_phone.getText().toString();
                bankAccount = et_bank_num.getText().toString();
                bankName = tv_bank_name.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("预留手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isPhoneNumber(phone)) {
                    ToastUtil.show("请输入正确的预留手机号");
                    return;
                }
                if (TextUtils.isEmpty(bankAccount)) {
                    ToastUtil.show("卡号不能为空");
                    return;
                }
                if (settleBankId == -1 && TextUtils.isEmpty(bankName)) {
                    ToastUtil.show("银行名称不能为空");
                    return;
                }
                // The source 2 flow sends at once with no repeat-click filter. The other flow
                // drops fast repeat clicks and checks code validity before asking for a captcha.
                if (source == 2) {
                    sendBankSms(tv_send_msg);
                } else {
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtil.show("请输入姓名");
                        return;
                    }

                    if (!ClickUtil.isFastClick()) {
                        sendSmsIfNotValid(tv_send_msg);
                    }
                }
                break;
        }

    }

    /**
     * Releases the OCR SDK started in initData, then closes any open dialogs and stops the
     * countdown.
     */
    @Override
    public void onDestroy() {
        OcrSDKKit.getInstance().release();
        super.onDestroy();
        if (picCodeDialog != null && picCodeDialog.isShowing()) {
            picCodeDialog.dismiss();
        }
        picCodeDialog = null;
        if (bankSelectDialog != null && bankSelectDialog.isShowing()) {
            bankSelectDialog.dismiss();
        }
        bankSelectDialog = null;
        if (dialog18 != null) {
            dialog18.dismiss();
        }
        dialog18 = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Asks the server whether an earlier code is still valid. If the data equals true, the user is
     * told to use it. If it equals false, the SMS flow fits source. Any other value or a failed
     * response does nothing.
     */
    public final void sendSmsIfNotValid(TextView view) {
        StringHttp.getInstance().authStatus()
                .subscribe(new HttpSubscriber<BaseBeans>() {
                    @Override
                    public void onNext(BaseBeans baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            if (baseBeans.getData().equals(true)) {
                                ToastUtil.show("验证码还在有效期内");
                            } else if (baseBeans.getData().equals(false)) {
                                if (source == 2) {
                                    sendBankSms(view);
                                } else {
                                    fetchPicCode(view);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Ignores events without flag13 and its message13 (HttpSubscriber's BANK_ACCOUNT_VERIFY_FAIL).
     * Because of that, the plain refresh events this screen posts itself never open this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent event) {
        if (event == null || !event.flag13 || TextUtils.isEmpty(event.message13)) {
            return;
        }
        if (dialog18 == null) {
            dialog18 = new BaseDialog(this);
        }
        // The single button closes the dialog and the screen, then posts a plain refresh event.
        dialog18.showSingleButtonDialog("提示", event.message13, v -> {
            dialog18.dismiss();
            finish();
            AccountEvent tempEvent = new AccountEvent();
            tempEvent.refresh = "true";
            EventBus.getDefault().post(tempEvent);
        });
    }


    /**
     * For source 2, fills the name and ID card from the account bank data. Otherwise it clears the
     * name field, so a pull refresh erases a typed name.
     */
    public final void loadAccountInfo() {
        StringHttp.getInstance().getSettleBank()
                .subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
                    @Override
                    public void onNext(BaseBeans<MyAccountBean> baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans) && baseBeans.getData() != null) {
                            MyAccountBean accountBean = baseBeans.getData();
                            if (source == 2) {
                                et_user_name.setText(TextUtils.isEmpty(accountBean.name) ? "" : accountBean.name);
                                tv_user_id_card.setText(TextUtils.isEmpty(accountBean.idCard) ? "" : accountBean.idCard);
                            } else {
                                et_user_name.setText("");
                            }
                        }
                    }
                });
    }

    /**
     * Fetches a captcha and decodes its base64 image. The captcha dialog is shown, or reshown if
     * open, only when the bitmap decodes. Its submit action sends the SMS and its refresh action
     * fetches a new captcha.
     */
    public void fetchPicCode(TextView view) {
        StringHttp.getInstance().getVerifyCodeCalculate()
                .subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
                    @Override
                    public void onNext(BaseBeans<PicCodeBean> baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans) && baseBeans.getData() != null) {
                            picCode = baseBeans.getData();
                            Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);
                            if (picCodeDialog != null && bitmap != null) {

                                if (picCodeDialog.isShowing()) {
                                    picCodeDialog.dismiss();
                                }
                                picCodeDialog.showPicCode(bitmap, verifyCode -> {
                                    sendSmsWithVerifyCode(view, verifyCode);
                                }, v -> {
                                    refetchPicCode(view, v);

                                });
                            }
                        }
                    }

                    // Pairs the answer with the stored imgKey and the captured phone number. An
                    // empty answer shows a toast and sends nothing, and the dialog stays open.
                    private void sendSmsWithVerifyCode(TextView view, String verifyCode) {
                        SendSMSBean sendSMSBean = new SendSMSBean();
                        sendSMSBean.phone = phone;
                        SendSMSBean.VerifyCodeObj verifyCodeObj = new SendSMSBean.VerifyCodeObj();
                        verifyCodeObj.key = picCode.imgKey;
                        verifyCodeObj.verifyCode = verifyCode;
                        sendSMSBean.verifyCodeObj = verifyCodeObj;
                        if (TextUtils.isEmpty(verifyCode)) {
                            ToastUtil.show("图形验证码不能为空");
                            return;
                        }
                        sendSmsCode(sendSMSBean, view);
                    }

                    private void refetchPicCode(TextView view, View v) {
                        fetchPicCode(view);
                    }
                });
    }

    /**
     * Same mapping as loadBankList but from getSixBanksList, used for the source 2 flow; the list
     * is likewise emptied first, whatever the response.
     */
    public final void loadBankListForCard() {
        StringHttp.getInstance().getSixBanksList()
                .subscribe(new HttpSubscriber<BaseBeans<List<BankInfoBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<BankInfoBean>> result) {
                        bankList.clear();
                        if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                            // 给数据源赋值
                            if (result.getData().size() > 0) {
                                for (int i = 0; i < result.getData().size(); i++) {
                                    BankInfoBean DictBean = result.getData().get(i);
                                    DicInfo.DataBean dataBean = new DicInfo.DataBean();
                                    dataBean.name = DictBean.name;
                                    dataBean.value = DictBean.id;
                                    dataBean.code = DictBean.code;
                                    bankList.add(dataBean);
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Verifies the SMS code first; commit runs only on success, and its own photo and branch
     * checks can still stop the save after the code passed.
     */
    public final void submitNewBankCard(String verifyCode) {
        StringHttp.getInstance().smsAuth(verifyCode)
                .subscribe(new HttpSubscriber<BaseBeans>() {
                    @Override
                    public void onNext(BaseBeans baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            commit();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_bank_info;
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up the OCR SDK and dialogs before any request can use them. Reads bankId, accountType
     * (default 1) and source (default 0). For source 2 it locks the name, shows the ID card, loads
     * the restricted bank list and fills the MAC cache early.
     */
    @Override
    public void initData() {
        CWApplication.getCurrentApplication().initOcrSdk();
        tvTitle.setText("修改收益账户");
        bankId = getIntent().getStringExtra("bankId");
        accountType = getIntent().getIntExtra("accountType", 1);
        source = getIntent().getIntExtra("source", 0);
        tvSave.setVisibility(View.GONE);
        tv_commit.setSelected(true);
        ll_job.setVisibility(View.GONE);
        ll_protocol.setVisibility(View.GONE);
        picCodeDialog = new LoadingDialog2(this);
        dialog18 = new BaseDialog(this);

        if (source == 2) {
            tv_hint.setText("请绑定持卡人本人的银行卡，仅用于接收收益（仅支持工行、农行、中行、建行、交行、邮政储蓄银行）");
            et_user_name.setFocusable(false);
            et_user_name.setClickable(false);
            v_line.setVisibility(View.VISIBLE);
            tv_user_id_card.setVisibility(View.VISIBLE);
            loadBankListForCard();
            getMacAddress(this);
        } else {
            tv_hint.setText("请绑定银行卡，仅用于接收收益");
            et_user_name.setFocusable(true);
            et_user_name.setClickable(true);
            v_line.setVisibility(View.GONE);
            tv_user_id_card.setVisibility(View.GONE);
            loadBankList();
        }

        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefreshLoad);
        loadAccountInfo();
        // Creates the adapter with room for one photo. Adding sets photoType and picks up to
        // picCount images through uploadImageFile, and removing restores the slot.
        picAdapter = createPicAdapter(1, picPaths, "银行卡正面照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                // Keeps picCount within 0..1: after one upload it is 0, a removal makes it 1, and
                // a further removal leaves it at 1.
                if (picCount < 1) {
                    picCount++;
                } else {
                    picCount = 1;
                }
            }

            @Override
            public void onAdded() {
                photoType = 100001;
                PhotoPicker.pick(picCount, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String file) {
                        uploadImageFile(file);
                    }
                });
            }
        });
        rv_bank_photo.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 32, false));
        rv_bank_photo.setAdapter(picAdapter);

    }

    /**
     * Sends an uploaded image path for card recognition and writes the number found into the card
     * field; a missing number clears the field.
     */
    public final void recognizeBankCard(String imagePath) {
        StringHttp.getInstance().ocrBankCard(imagePath)
                .subscribe(new HttpSubscriber<BaseBeans<OCRBankBean>>() {
                    @Override
                    public void onNext(BaseBeans<OCRBankBean> result) {
                        if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                            OCRBankBean bankInfoBean = result.getData();
                            et_bank_num.setText(TextUtils.isEmpty(bankInfoBean.cardNo) ? "" : bankInfoBean.cardNo);
                        }
                    }
                });

    }

    /**
     * Sends the SMS for the typed-name flow. Success needs non-null data; it then closes the
     * captcha and starts the 60-second countdown. A rejected response or an error fetches a fresh
     * captcha, because the last one cannot be reused.
     */
    public final void sendSmsCode(SendSMSBean sendSMSBean, TextView view) {
        StringHttp.getInstance().sendBankSms(sendSMSBean)
                .subscribe(new HttpSubscriber<BaseBeans<String>>() {
                    @Override
                    public void onNext(BaseBeans<String> result) {
                        if (ResponseUtil.isSuccess(result) && result.getData() != null) {
                            if (picCodeDialog != null) {
                                picCodeDialog.dismiss();
                            }
                            countDownTimer = new SmsCountDownTimer(ModifyBankCardInfoActivity.this, 60 * 1000, 1000, view, R.drawable.bg_sms_btn_selector);
                            countDownTimer.start();
                            ToastUtil.show("发送成功" + "");
                        } else {
                            fetchPicCode(view);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        fetchPicCode(view);
                    }
                });
    }

    /**
     * PDF uploads are not used on this screen, so the hook does nothing.
     */
    @Override
    public void onPdfUploaded(String path) {

    }

    /**
     * Reload requests from the base class are ignored here; pull to refresh reloads the data.
     */
    @Override
    public void onNetReload(View v) {

    }
}
