/*
 * Shows one bank account passed in as the "modelBank" extra, first with the number as received,
 * and unlocks the full number and the card actions only after an SMS check. Card buttons call
 * showVerifyDialog while cardMode is 1. The dialog's send button runs authStatus, then a picture
 * code, then an SMS request. Its confirm button either closes the account or verifies the code and
 * calls loadBankAccount, which sets cardMode to 2. picCode, actionType, accountNo and the dialogs
 * are shared between these steps, so each request reads what the previous one stored.
 */
package com.obbetia.user.ui.my;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.project_company.ModifyBankCardInfoActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.ActivityNavigator;
import unnamed.ClickUtil;
import unnamed.ClipboardUtils;
import unnamed.DebugUtil;
import unnamed.LoadingDialog2;
import unnamed.PhoneUtil;
import unnamed.ResponseUtil;
import unnamed.SmsCountDownTimer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

// 账户详情页面
public class MyBankDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_bank_logo)
    public ImageView iv_bank_logo;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;
    @BindView(R.id.tv_bank_num)
    public TextView tv_bank_num;
    @BindView(R.id.tv_copy_num)
    public TextView tv_copy_num;
    @BindView(R.id.tv_download_bank)
    public TextView tv_download_bank;
    @BindView(R.id.tv_change_bank)
    public TextView tv_change_bank;
    @BindView(R.id.tv_logOff_bank)
    public TextView tv_logOff_bank;
    @BindView(R.id.tv_bank_photo)
    public TextView tv_bank_photo;
    @BindView(R.id.ll_bank_todo)
    public LinearLayout ll_bank_todo;

    /**
     * Holds the picture code from the latest fetchPicCode response; geneNextAction reads its
     * imgKey, so a refresh replaces the key sent with the next SMS request.
     */
    public PicCodeBean picCode;
    /**
     * 1 until loadBankAccount succeeds, then 2; while it is 1, the copy, download, change and
     * photo buttons open the verify dialog instead of acting.
     */
    public int cardMode;//卡号显示类型
    /**
     * Created anew on each successful SMS send and bound to the tapped send button; onDestroy
     * finishes it and drops it.
     */
    public SmsCountDownTimer countDownTimer;
    public LoadingDialog2 verifyDialog = null;//验证
    /**
     * loadingDialog shows the picture code and is dismissed once an SMS is sent;
     * orderWarningDialog is created lazily by refreshPoint.
     */
    public LoadingDialog2 loadingDialog = null, orderWarningDialog;//图形验证码
    public BaseDialog confirmDialog = null;
    /**
     * accountNo starts as the number from the intent and is replaced, together with accountName,
     * by loadBankAccount; both feed the copy action and the download page.
     */
    public String accountNo, accountName;
    public MyAccountBean.BankAccounts bankAccount;
    /**
     * Set to 1 when the verify dialog was opened for logoff, otherwise 0. fetchPicCode reads it to
     * choose the logoff SMS endpoint.
     */
    public int actionType;

    /**
     * Masked form of userPhone, shown in the SMS dialog text; the unmasked userPhone is what goes
     * into the SMS request.
     */
    public String maskedPhone; // 掩码

    public String userPhone;

    /**
     * Starting state: the number counts as not yet unlocked (cardMode 1) and no logoff flow is
     * active.
     */
    public MyBankDetailActivity() {
        cardMode = 1;
        actionType = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_detail;
    }

    /**
     * Fills the page from the intent extra, chooses which actions are visible, then asks the
     * server whether an earlier SMS check still holds.
     */
    @Override
    public void initView() {
        tvSave.setVisibility(View.GONE);
        userPhone = CWApplication.getCacheStore().getString("user_phone");
        maskedPhone = userPhone;
        maskedPhone = PhoneUtil.mask(userPhone);

        // May be null; then labels, logo and visibility keep their layout defaults, but the status
        // check below still runs.
        bankAccount = getIntent().getParcelableExtra("modelBank");
        verifyDialog = new LoadingDialog2(MyBankDetailActivity.this);
        loadingDialog = new LoadingDialog2(MyBankDetailActivity.this);
        if (bankAccount != null) {
            tv_bank_name.setText(bankAccount.bankName + "/" + bankAccount.typeStr);
            tv_bank_num.setText(bankAccount.settleBankAccount);
            this.accountNo = TextUtils.isEmpty(bankAccount.settleBankAccount) ? "" : bankAccount.settleBankAccount;

            // Example: accountType 2 with type 2 and source 1 shows download and logoff and hides
            // change and photo. accountType 2 with type 1 shows change, and shows photo unless
            // additionalType is 1. Source 4 always hides logoff.
            if (bankAccount.accountType == 2) {
                tv_download_bank.setVisibility(bankAccount.type == 2 ? View.VISIBLE : View.GONE);
                tv_change_bank.setVisibility(bankAccount.type == 1 ? View.VISIBLE : View.GONE);
                if (bankAccount.source == 4) {
                    tv_logOff_bank.setVisibility(View.GONE);
                } else {
                    tv_logOff_bank.setVisibility(bankAccount.type == 2 ? View.VISIBLE : View.GONE);
                }
                tv_bank_photo.setVisibility(bankAccount.type == 1 && bankAccount.additionalType != 1 ? View.VISIBLE : View.GONE);
            } else {
                // Any accountType other than 2 can only change the card or upload a photo;
                // download and logoff stay hidden.
                tv_download_bank.setVisibility(View.GONE);
                tv_change_bank.setVisibility(View.VISIBLE);
                tv_logOff_bank.setVisibility(View.GONE);
                tv_bank_photo.setVisibility(bankAccount.additionalType != 1 ? View.VISIBLE : View.GONE);
            }
            // A null or unlisted bankCode falls back to the default logo.
            switch (bankAccount.bankCode == null ? "" : bankAccount.bankCode) {
                case "ICBC":
                    iv_bank_logo.setImageResource(R.drawable.ic_gongshang);
                    break;
                case "BCM":
                    iv_bank_logo.setImageResource(R.drawable.ic_jiaotong);
                    break;
                case "CCB":
                    iv_bank_logo.setImageResource(R.drawable.ic_jianshe);
                    break;
                case "BOC":
                    iv_bank_logo.setImageResource(R.drawable.ic_zhongguo);
                    break;
                case "ABA":
                    iv_bank_logo.setImageResource(R.drawable.ic_nongye);
                    break;
                case "PSBC":
                    iv_bank_logo.setImageResource(R.drawable.ic_youzhengchuxu);
                    break;
                default:
                    iv_bank_logo.setImageResource(R.drawable.ic_yinlian);
                    break;
            }
        }
        // Runs even when bankAccount is null; loadBankAccount then returns without a request.
        checkAndReload();
    }

    /**
     * Dismisses open dialogs after the base teardown and nulls the references, so later callbacks
     * that check loadingDialog for null skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verifyDialog != null) {
            if (verifyDialog.isShowing()) {
                verifyDialog.dismiss();
            }
        }
        verifyDialog = null;
        if (countDownTimer != null) {
            // The timer's finish step runs before its reference is cleared.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        loadingDialog = null;
        if (orderWarningDialog != null && orderWarningDialog.isShowing()) {
            orderWarningDialog.dismiss();
        }
        orderWarningDialog = null;
    }

    //验证码仍有效时直接加载完整卡号
    public final void checkAndReload() {
        // The data is compared with Boolean.TRUE, so only a successful response carrying true
        // unlocks the number; anything else leaves cardMode at 1.
        StringHttp.getInstance().authStatus().subscribe(new HttpSubscriber<BaseBeans>() {
            @Override
            public void onNext(BaseBeans bean) {
                if (ResponseUtil.isSuccess(bean)) {
                    if (bean.getData().equals(Boolean.TRUE)) {
                        loadBankAccount();
                    }
                }
            }
        });
    }

    /**
     * Fetches the account by bankAccount.id and switches the page to its unlocked state: the
     * number, accountNo and accountName come from the response, cardMode becomes 2, and the button
     * turns into a copy button with the show icon.
     */
    public final void loadBankAccount() {
        if (bankAccount == null) {
            return;
        }
        StringHttp.getInstance().getQuerySettleBank(bankAccount.id).subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
            @Override
            public void onNext(BaseBeans<MyAccountBean> bean) {
                if (ResponseUtil.isSuccess(bean) && bean.getData() != null) {
                    MyAccountBean accountBean = bean.getData();
                    accountName = TextUtils.isEmpty(accountBean.name) ? "" : accountBean.name;
                    accountNo = TextUtils.isEmpty(accountBean.settleBankAccount) ? "" : accountBean.settleBankAccount;
                    tv_bank_num.setText(TextUtils.isEmpty(accountBean.settleBankAccount) ? "" : accountBean.settleBankAccount);
                    cardMode = 2;
                    tv_copy_num.setText("复制卡号");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_bank_show);
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // they are sized to its minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_copy_num.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
    }

    /**
     * Single handler for the six bound views; back and logoff act at once, while copy, download,
     * change and photo first require cardMode 2.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy_num, R.id.tv_download_bank, R.id.tv_change_bank, R.id.tv_logOff_bank, R.id.tv_bank_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_num://查看/复制卡号
                if (cardMode == 1) {
                    showVerifyDialog("查看完整卡号");
                } else {
                    ClipboardUtils.copyText(this, accountNo, "复制成功");
                }
                break;
            case R.id.tv_download_bank:
                // With a null bankAccount, taps on download, change and photo do nothing.
                if (bankAccount != null) {
                    if (cardMode == 1) {
                        showVerifyDialog("查看完整卡号");
                    } else {
                        // The download page gets the full number and name loaded by
                        // loadBankAccount, plus the account's source and the account itself.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("originalAccount", accountNo);
                        bundle1.putString("name", accountName);
                        bundle1.putInt("source", bankAccount.source);
                        bundle1.putParcelable("modelBank", bankAccount);
                        ActivityNavigator.startActivity(this, MyBankDownloadDetailActivity.class, bundle1);
                    }
                }
                break;
            case R.id.tv_change_bank: //更换绑卡
                if (bankAccount != null) {
                    if (cardMode == 1) {
                        showVerifyDialog("查看完整卡号");
                    } else {
                        confirmDialog = new BaseDialog(this);
                        // The first listener only closes the dialog; the second also opens the
                        // card change page with the account id, source and accountType.
                        confirmDialog.showConfirm("更换绑卡", "是否确认更换收益账户?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("bankId", bankAccount.id);
                                bundle.putInt("source", bankAccount.source);
                                bundle.putInt("accountType", bankAccount.accountType);
                                ActivityNavigator.startActivity(MyBankDetailActivity.this, ModifyBankCardInfoActivity.class, bundle);
                            }
                        });
                    }
                }
                break;
            case R.id.tv_logOff_bank:
                // Logoff always needs a fresh SMS code, even after the full number has been shown.
                // The server's pre-logoff check must pass before the SMS dialog opens.
                StringHttp.getInstance().closingCheck().subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                    @Override
                    public void onNext(BaseBeans<Object> bean) {
                        if (ResponseUtil.isSuccess(bean))
                            showVerifyDialog("注销账户");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
                break;
            case R.id.tv_bank_photo:
                if (bankAccount != null) {
                    if (cardMode == 1) {
                        showVerifyDialog("查看完整卡号");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("modelBank", bankAccount);
                        ActivityNavigator.startActivity(this, MyBankUploadActivity.class, bundle);
                    }
                }
                break;
        }
    }

    //短信验证会话
    public final void showVerifyDialog(String showNote) {
        // showNote is passed to the dialog and later decides, by exact match with "注销账户", whether
        // confirming closes the account or unlocks the number; after onDestroy verifyDialog is
        // null and nothing opens.
        if (verifyDialog != null) {
            verifyDialog.showSmsCode(showNote, "验证码发送至你手机" + maskedPhone, v -> {
                //点击按钮
                prepareCancelVerify(showNote, (TextView) v);

            }, smsCode -> {
                //点击确定
                submitVerifyCode(showNote, smsCode);
            });
        }
    }

    //获取短信验证码
    private void prepareCancelVerify(String showNote, TextView v) {
        // Repeated fast taps on the send button are dropped before any request is made.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Set here, before any request, so the later picture code step knows whether this is the
        // logoff flow.
        actionType = showNote.equals("注销账户") ? 1 : 0;
        /**
         * 验证码是否过期
         */
        checkVerifyCodeValid(v);
    }

    /**
     * The dialog is dismissed before the empty check, so an empty code closes it and the user must
     * tap the action again.
     */
    private void submitVerifyCode(String showNote, String smsCode) {
        verifyDialog.dismiss();
        // 验证
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show("请输入短信验证码");
            return;
        }
        if (showNote.equals("注销账户")) {
            cancelBankAccount(smsCode);
        } else {
            updateBankAccount(smsCode);
        }
    }

    /**
     * A true status only shows a toast and requests nothing; false starts the picture code step
     * that leads to the SMS request; any other data value does neither.
     */
    public final void checkVerifyCodeValid(TextView v) {
        StringHttp.getInstance().authStatus().subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> bean) {
                if (ResponseUtil.isSuccess(bean)) {
                    if (bean.getData().equals(true)) {
                        ToastUtil.show("验证码还在有效期内");
                    }
                    if (bean.getData().equals(false)) {
                        fetchPicCode(v);
                    }
                }
            }
        });
    }

    /**
     * 注销账户
     */
    public final void cancelBankAccount(String smsCode) {
        // Source 3 closes the account through yueXiuClose without sending smsCode; every other
        // source sends the code with the close request. Either way, success finishes the page.
        if (bankAccount.source == 3) {
            StringHttp.getInstance().yueXiuClose().subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
                @Override
                public void onNext(BaseBeans<Object> bean) {
                    if (ResponseUtil.isSuccess(bean)) {
                        ToastUtil.show("注销成功");
                        finish();
                    }
                }
            });
        } else {
            StringHttp.getInstance().checkSettleCloseSms(smsCode).subscribe(new HttpSubscriber<BaseBeans>() {
                @Override
                public void onNext(BaseBeans bean) {
                    if (ResponseUtil.isSuccess(bean)) {
                        ToastUtil.show("注销成功");
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

    }

    //校验短信验证码后显示完整卡号
    public final void updateBankAccount(String smsCode) {
        // On success loadBankAccount fetches the full details; a failed check leaves cardMode at
        // 1.
        StringHttp.getInstance().smsAuth(smsCode).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> bean) {
                if (ResponseUtil.isSuccess(bean)) {
                    loadBankAccount();
                }
            }
        });
    }

    /**
     * Requests a new picture code, stores it in picCode and shows it in loadingDialog. It runs
     * again on refresh and whenever an SMS send fails, so each retry uses a fresh key.
     */
    public void fetchPicCode(TextView v) {
        StringHttp.getInstance().getVerifyCodeCalculate().subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
            // Builds the SMS request from userPhone and the current picCode key; an empty entry
            // stops here with a toast.
            private void geneNextAction(TextView v, String verifyCode) {
                SendSMSBean smsBean = new SendSMSBean();
                smsBean.phone = userPhone;
                SendSMSBean.VerifyCodeObj verifyCodeObj = new SendSMSBean.VerifyCodeObj();
                verifyCodeObj.key = picCode.imgKey;
                verifyCodeObj.verifyCode = verifyCode;
                smsBean.verifyCodeObj = verifyCodeObj;

                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("图形验证码不能为空");
                    return;
                }
                // Example: logoff (actionType 1) on a source 2 account calls sendSettleCloseSms,
                // which takes no picture code; every other case sends smsBean through sendBankSms.
                if (actionType == 1 && bankAccount.source == 2) {
                    requestSmsCode(v);
                } else {
                    sendSmsCode(smsBean, v);
                }
            }

            // The tapped picture view is not used; the new response replaces picCode and shows the
            // dialog again.
            private void refreshPicCode(TextView v, View pic) {
                fetchPicCode(v);
            }

            @Override
            public void onNext(BaseBeans<PicCodeBean> bean) {
                if (ResponseUtil.isSuccess(bean) && bean.getData() != null) {
                    picCode = bean.getData();
                    //弹框图形验证码
                    Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);
                    // If the image cannot be decoded, no dialog is shown and the flow stops there.
                    if (MyBankDetailActivity.this.loadingDialog != null && bitmap != null) {
                        MyBankDetailActivity.this.loadingDialog.showPicCode(bitmap, code -> {
                                    //确定
                                    geneNextAction(v, code);

                                }, pic -> {
                                    //刷新
                                    refreshPicCode(v, pic);
                                }
                        );
                    }
                }
            }
        });
    }

    /**
     * Sends the logoff SMS without a picture code. Success closes the picture dialog and starts
     * the countdown; a failed response fetches a new picture code.
     */
    public final void requestSmsCode(TextView v) {
        StringHttp.getInstance().sendSettleCloseSms().subscribe(new HttpSubscriber<BaseBeans<String>>() {
            @Override
            public void onNext(BaseBeans<String> bean) {
                if (ResponseUtil.isSuccess(bean)) {
                    if (MyBankDetailActivity.this.loadingDialog != null) {
                        MyBankDetailActivity.this.loadingDialog.dismiss();
                    }
                    countDownTimer = new SmsCountDownTimer(MyBankDetailActivity.this, 60 * 1000, 1000, v, R.color.color_b4);
                    countDownTimer.start();
                    // Debug builds append the returned data to the toast.
                    ToastUtil.show("发送成功" + (DebugUtil.isDebug() ? bean.getData() : ""));
                } else {
                    fetchPicCode(v);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Success needs non-null data as well as a success code; a failed response or an error fetches
     * a new picture code for the user to enter.
     */
    public final void sendSmsCode(SendSMSBean smsBean, TextView v) {
        StringHttp.getInstance().sendBankSms(smsBean).subscribe(new HttpSubscriber<BaseBeans<String>>() {
            @Override
            public void onNext(BaseBeans<String> bean) {
                if (ResponseUtil.isSuccess(bean) && bean.getData() != null) {
                    if (MyBankDetailActivity.this.loadingDialog != null) {
                        MyBankDetailActivity.this.loadingDialog.dismiss();
                    }
                    // 60 000 ms in total at 1 000 ms per tick gives 60 ticks on the send button.
                    countDownTimer = new SmsCountDownTimer(MyBankDetailActivity.this, 60 * 1000, 1000, v, R.color.color_b4);
                    countDownTimer.start();
                    ToastUtil.show("发送成功" + (DebugUtil.isDebug() ? bean.getData() : ""));
                } else {
                    fetchPicCode(v);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fetchPicCode(v);
            }
        });
    }

    /**
     * Runs on the main thread because it finishes the activity and shows a dialog. A changed card
     * (refresh) closes the page, which cannot reload the account it was opened with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent event) {
        // finish() does not end this method, so a flag6 in the same event still shows its dialog.
        if (!TextUtils.isEmpty(event.refresh)) { // 关闭页面
            finish();
        }
        if (!TextUtils.isEmpty(event.flag6)) {  // 此账户有未关闭的订单，请联系代理商关闭 (HttpSubscriber: CAP000002)
            // One warning dialog is created on first use and reused for later events; onDestroy
            // dismisses and clears it.
            if (orderWarningDialog == null) {
                orderWarningDialog = new LoadingDialog2(MyBankDetailActivity.this);
            }
            orderWarningDialog.showHint("提示", "当前账户存在未关闭的订单，请联系代理商关闭", "确定",
                    view -> orderWarningDialog.dismiss());
        }
    }

    /**
     * Left empty; the page is filled in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Empty, so a reload request has no effect on this page.
     */
    @Override
    public void onNetReload(View v) {

    }
}
