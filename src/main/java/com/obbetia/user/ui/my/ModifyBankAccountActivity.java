/*
 * Runs the screen where a user replaces the bank account that receives settlements, taking the old
 * account, old bank and account id from intent extras. On start it loads order info, whose
 * filingMethod picks which bank-list request fills bankList for the bank picker. Submitting
 * validates the bank, account and phone, then opens an SMS-code dialog. Its send button checks the
 * code status, shows an image captcha and requests the SMS, which starts a countdown. The entered
 * SMS code is verified before commit sends the change, posts an AccountEvent and closes the
 * screen. onDestroy dismisses every dialog and cancels the timer.
 */
package com.obbetia.user.ui.my;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.BankInfoBean;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.ModifyBankBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.modelbean.StationPointBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.PullableSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import unnamed.BitmapUtil;
import unnamed.ClickUtil;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.LoadingDialog2;
import unnamed.SmsCountDownTimer;
import unnamed.ResponseUtil;
import unnamed.DebugUtil;

/**
 * 更换收款账号界面
 */
public class ModifyBankAccountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_original_account)
    public TextView tvOriginalAccount;
    @BindView(R.id.tv_original_bank)
    public TextView tv_original_bank;
    @BindView(R.id.tv_select_bank)
    public TextView tvSelectBank;
    @BindView(R.id.et_account)
    public EditText etAccount;

    @BindView(R.id.tv_title_phone)
    public TextView tv_title_phone;
    @BindView(R.id.et_phone)
    public EditText et_phone;

    /**
     * Read from the "originalAccount" extra; validateInput rejects a new account equal to it, but
     * only when it is non-empty.
     */
    public String originalAccount;//原账号

    /**
     * Read from the "bankId" extra and sent unchanged as the request id in commit.
     */
    public String bankId;//账号ID
    /**
     * Set only when loadOrderInfo gets a success code with a non-null order; its filingMethod
     * decides which bank list is fetched.
     */
    public StationPointBean.OrderBean order;

    /**
     * Captured by validateInput and read later by commit, so commit sends the text as it was at
     * the last submit, not the field's current text.
     */
    public String newAccount;

    /**
     * Captured by validateInput; the SMS request and commit both read this copy rather than
     * et_phone.
     */
    public String bankPhone;

    /**
     * Stays 0 until onBankSelected stores a picked item's value; validateInput refuses to continue
     * while it is 0.
     */
    public int selectedBankId;//银行ID
    /**
     * Created in initData and nulled in onDestroy; late network callbacks check for null before
     * touching it.
     */
    public LoadingDialog2 verifyDialog = null;
    public LoadingDialog2 picCodeDialog;
    /**
     * Replaced by a new timer on each successful SMS send.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Filled by either fetch method and handed to the bank picker; each response clears it first,
     * so a failed response leaves it empty.
     */
    public List<DicInfo.DataBean> bankList = new ArrayList<>();

    public PullableSelectionDialog bankDialog = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_bank_account;
    }

    @Override
    public void initView() {
        originalAccount = getIntent().getStringExtra("originalAccount");
        String orginalBank = getIntent().getStringExtra("originalBank");

        bankId = getIntent().getStringExtra("bankId");
        tvTitle.setText("\u4fee\u6539\u7ed1\u5b9a\u8d26\u6237");
        tvSave.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(originalAccount)) {
            tvOriginalAccount.setText(originalAccount);
        }
        if(!TextUtils.isEmpty(orginalBank)) {
            tv_original_bank.setText(orginalBank);
        }
        // Created here so the captcha flow always has a dialog to show until onDestroy nulls it.
        picCodeDialog = new LoadingDialog2(this);
    }

    @Override
    public void initData() {
        verifyDialog = new LoadingDialog2(this);
        // Starts the chain that fills bankList; until it completes, the bank picker only shows a
        // toast.
        loadOrderInfo();
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        verifyDialog = null;
        if(picCodeDialog != null && picCodeDialog.isShowing()) {
            picCodeDialog.dismiss();
        }
        picCodeDialog = null;
        if(bankDialog != null && bankDialog.isShowing()) {
            bankDialog.dismiss();
        }
        bankDialog = null;
        // Cancelling stops a running countdown from updating a view of a destroyed screen.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    public final void loadOrderInfo() {
        // Only the "SYS000000" code is handled; any other code, a null body or a null order leaves
        // bankList empty.
        StringHttp.getInstance().getPointType("").subscribe(new HttpSubscriber<BaseBeans<StationPointBean>>() {
            @Override
            public void onNext(BaseBeans<StationPointBean> stationPointBean) {
                if(stationPointBean != null) {
                    switch (stationPointBean.code) {
                        case "SYS000000":
                            if(stationPointBean.getData().getOrder() != null) {
                                order = stationPointBean.getData().getOrder();
                                // filingMethod 1 uses the getSixBanksList request, every other
                                // value uses getBankInfoList; both map the results the same way.
                                if(order.filingMethod == 1) {
                                    fetchAllBanks2();
                                } else {
                                    fetchAllBanks();
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取银行列表（filingMethod为1时）
     */
    public final void fetchAllBanks2() {
        StringHttp.getInstance().getSixBanksList().subscribe(new HttpSubscriber<BaseBeans<List<BankInfoBean>>>() {
            @Override
            public void onNext(BaseBeans<List<BankInfoBean>> baseBean) {
                // Cleared before the success check, so an error response wipes any earlier list
                // instead of keeping it.
                bankList.clear();
                if(ResponseUtil.isSuccess(baseBean)) {
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        for (int i = 0; i < baseBean.getData().size(); i++) {
                            BankInfoBean bank = baseBean.getData().get(i);
                            DicInfo.DataBean item = new DicInfo.DataBean();
                            item.name = bank.name;
                            // The bank id becomes the item value, which onBankSelected copies into
                            // selectedBankId and commit sends as settleBankId.
                            item.value = bank.id;
                            item.code = bank.code;
                            bankList.add(item);
                        }
                    }

                }
            }
        });
    }

    /**
     * 获取银行列表（其他备案方式）
     */
    public final void fetchAllBanks() {
        StringHttp.getInstance().getBankInfoList().subscribe(new HttpSubscriber<BaseBeans<List<BankInfoBean>>>() {
            @Override
            public void onNext(BaseBeans<List<BankInfoBean>> baseBean) {
                bankList.clear();
                if(ResponseUtil.isSuccess(baseBean)) {
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        for (int i = 0; i < baseBean.getData().size(); i++) {
                            BankInfoBean bank = baseBean.getData().get(i);
                            DicInfo.DataBean item = new DicInfo.DataBean();
                            item.name = bank.name;
                            item.value = bank.id;
                            item.code = bank.code;
                            bankList.add(item);
                        }
                    }

                }
            }
        });
    }

    /**
     * Fetches a captcha image and key, decodes the base64 image and shows it; confirming sends the
     * SMS with the typed code, refreshing repeats this whole method. textView is passed through so
     * the SMS countdown can run on it.
     */
    public void showPicCodeDialog(TextView textView) {
        StringHttp.getInstance().getVerifyCodeCalculate().subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
            @Override
            public void onNext(BaseBeans<PicCodeBean> baseBean) {
                if (!ResponseUtil.isSuccess(baseBean)) {
                    return;
                }
                if (baseBean.getData() == null) {
                    return;
                }

                final PicCodeBean picCodeBean = baseBean.getData();

                //生成验证码图片
                Bitmap mBitmap = BitmapUtil.base64ToBitmap(picCodeBean.imgBase64);

                // Nothing is shown if the screen has been destroyed or the image could not be
                // decoded.
                if (picCodeDialog == null || mBitmap == null) {
                    return;
                }

                // Dismissing first lets a refresh replace the open captcha with the new image.
                if (picCodeDialog.isShowing()) {
                    picCodeDialog.dismiss();
                }

                picCodeDialog.showPicCode(mBitmap,
                        code -> sendSmsWithVerifyCode(picCodeBean, textView, code),
                        v -> retryPicCode(textView, v));
            }

            /**
             * 刷新图形验证码
             */
            private void retryPicCode(TextView tvPhone, View v) {
                showPicCodeDialog(tvPhone);
            }

            /**
             *发短信，提交图形验证码
             */
            private void sendSmsWithVerifyCode(PicCodeBean picCodeBean, TextView tvPhone, String code) {
                // The request pairs bankPhone from the last submit with the captcha key and typed
                // code; an empty code stops with a toast before any request.
                SendSMSBean sendSMSBean = new SendSMSBean();
                sendSMSBean.phone = bankPhone;
                SendSMSBean.VerifyCodeObj vc = new SendSMSBean.VerifyCodeObj();
                vc.key = picCodeBean.imgKey;
                vc.verifyCode = code;
                sendSMSBean.verifyCodeObj = vc;
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("\u56fe\u5f62\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }

                sendSms(sendSMSBean, tvPhone);

            }

        });
    }

    @OnClick({R.id.iv_left, R.id.tv_submit, R.id.tv_select_bank})
    public void onclick(View view) {
        int id = view.getId();// 获取被点击控件的id
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.tv_submit) {
            validateInput();
        } else if (id == R.id.tv_select_bank) {
            // The picker is not opened until a bank list has loaded.
            if (bankList == null || bankList.size() == 0) {
                ToastUtil.show("\u6682\u65e0\u4fe1\u606f\u9879\u53ef\u9009\u62e9");
                return;
            }
            // onBankSelected receives the picked item; the dismiss listener drops the reference so
            // onDestroy skips a dialog already closed.
            bankDialog = new PullableSelectionDialog(this, "\u9009\u62e9\u5f00\u6237\u884c", 1, bankList, this::onBankSelected);
            bankDialog.setOnDismissListener(this::onBankDialogDismissed);
            bankDialog.show();
        }
    }

    /**
     * 校验输入是否正确等数据
     */
    public final void validateInput() {
        // Checks run in order and stop at the first failure with a toast: bank chosen, account
        // non-empty, at least 12 characters (an 11-digit entry is rejected), different from the
        // original, phone non-empty.
        if(selectedBankId == 0) {
            ToastUtil.show("\u8bf7\u586b\u5199\u5f52\u5c5e\u94f6\u884c");
            return;
        }
        newAccount = etAccount.getText().toString();
        if(TextUtils.isEmpty(newAccount)) {
            ToastUtil.show("\u8bf7\u586b\u5199\u65b0\u8d26\u53f7");
            return;
        }
        if (newAccount.length() < 12) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u65b0\u8d26\u53f7");
            return;
        }
        if(!TextUtils.isEmpty(originalAccount) && TextUtils.equals(originalAccount, newAccount)) {
            ToastUtil.show("\u65b0\u8d26\u53f7\u4e0d\u80fd\u4e0e\u65e7\u8d26\u53f7\u76f8\u540c");
            return;
        }
        bankPhone = et_phone.getText().toString();
        if(TextUtils.isEmpty(bankPhone)) {
            ToastUtil.show("\u8bf7\u5148\u8f93\u5165\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7");
            return;
        }
        if(verifyDialog != null) {
            if (verifyDialog.isShowing()) {
                verifyDialog.dismiss();
            }
            // The first callback runs when the send-code button is pressed, the second with the
            // code the user typed.
            verifyDialog.showSmsCode("", "\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3\u4f60\u624b\u673a" + bankPhone, this::onSendCodeClicked, this::onVerifyCodeEntered);
        }
    }

    private void onSendCodeClicked(TextView userPhone) {
        // Drops repeated taps that isFastClick reports as too quick, so one tap starts only one
        // status check.
        if (!ClickUtil.isFastClick()) {
            checkSendCode(userPhone);
        }
    }

    public final void checkSendCode(TextView userPhone) {
        // Data TRUE only shows a toast and sends nothing; FALSE starts the captcha flow; any other
        // value or a failed response does nothing.
        StringHttp.getInstance().authStatus().subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> baseBean) {
                if(ResponseUtil.isSuccess(baseBean)) {
                    if (baseBean.getData().equals(Boolean.TRUE)) {
                        ToastUtil.show("\u9a8c\u8bc1\u7801\u8fd8\u5728\u6709\u6548\u671f\u5185");
                    }
                    if (baseBean.getData().equals(Boolean.FALSE)) {
                        showPicCodeDialog(userPhone);
                    }
                }
            }
        });
    }

    private void onVerifyCodeEntered(String fillCode) {
        // An empty code gets a toast and no request, leaving the dialog open.
        if(TextUtils.isEmpty(fillCode)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801");
        } else {
            submitVerifyCode(fillCode);
        }
    }

    /**
     * 验证验证码是否正确，正确再发送修改账号请求到服务器
     */
    public final void submitVerifyCode(String fillCode) {
        // A failed check leaves the SMS dialog open for another try; only a success dismisses it
        // and calls commit.
        StringHttp.getInstance().smsAuth(fillCode).subscribe(new HttpSubscriber<BaseBeans<Object>>() {

            @Override
            public void onNext(BaseBeans<Object> baseBean) {
                if (!ResponseUtil.isSuccess(baseBean)) {
                    return;
                }

                if (verifyDialog != null && verifyDialog.isShowing()) {
                    verifyDialog.dismiss();
                }
                commit();
            }


        });
    }

    /**
     * 发送短信验证码
     */
    public final void sendSms(SendSMSBean sendSMSBean, TextView tvVerifyCode) {
        // Success with non-null data closes the captcha and starts a 60000 ms countdown that ticks
        // every 1000 ms on tvVerifyCode. In debug builds the toast also shows the returned data.
        StringHttp.getInstance().sendBankSms(sendSMSBean).subscribe(new HttpSubscriber<BaseBeans<String>>() {
            @Override
            public void onNext(BaseBeans<String> baseBean) {
                if (ResponseUtil.isSuccess(baseBean) && baseBean.getData() != null) {
                    if (picCodeDialog != null) {
                        picCodeDialog.dismiss();
                    }
                    countDownTimer = new SmsCountDownTimer(
                            ModifyBankAccountActivity.this, 60000L, 1000L,
                            tvVerifyCode,
                            R.drawable.shape_gradient_red_to_dark1);
                    countDownTimer.start();

                    ToastUtil.show("\u53d1\u9001\u6210\u529f" + ((DebugUtil.isDebug()) ? baseBean.getData() : ""));
                    return;
                }


                // Any non-success or null-data response reopens the captcha with a fresh image, so
                // the user can try again.
                showPicCodeDialog(tvVerifyCode);


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error takes the same path and shows a new captcha.
                showPicCodeDialog(tvVerifyCode);
            }
        });
    }

    private void onBankDialogDismissed(DialogInterface dialog) {
        bankDialog = null;
    }

    private void onBankSelected(DicInfo.DataBean item) {
        // A null item changes nothing; an item with an empty name still sets the id but clears the
        // label.
        if(item != null) {
            selectedBankId = item.value;
            if (TextUtils.isEmpty(item.name)) {
                tvSelectBank.setText("");
            } else {
                tvSelectBank.setText(item.name);
            }
        }
    }



    public final void commit() {

        ModifyBankBean param = new ModifyBankBean();
        param.id = bankId; //账户id
        param.settleBankAccount = newAccount;
        // settleBankId is left unset when no bank id was stored; validateInput normally blocks
        // that case.
        if(selectedBankId > 0) {
            param.settleBankId = "" + selectedBankId;
        }
        param.settleBankPhone = bankPhone;
        StringHttp.getInstance().modifyBankAccount(param).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> objectBaseBean) {
                // On success subscribers on the default EventBus get an AccountEvent with refresh
                // "true", and the screen closes; on failure it stays open.
                if(ResponseUtil.isSuccess(objectBaseBean)) {
                    ToastUtil.show("\u66f4\u6362\u8d26\u53f7\u6210\u529f");
                    AccountEvent accountEvent = new AccountEvent();
                    accountEvent.refresh = "true";
                    EventBus.getDefault().post(accountEvent);
                    finish();
                }
            }
        });
    }


}
