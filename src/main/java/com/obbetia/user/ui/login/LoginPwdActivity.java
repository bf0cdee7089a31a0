/*
 * Runs the phone-and-password registration screen. Text watchers on the phone, SMS code and
 * password fields keep the next button selected and clickable only while isInputValid holds. The
 * send-code button fetches a picture captcha, and the answer to it is sent with the phone number
 * to request an SMS code. A successful request starts a 60-second countdown on the send button,
 * and any failure fetches a fresh captcha. The next button rechecks the fields and the agreement
 * flag, encrypts the password and passes phone, code and encrypted password to
 * InputBasicInfoActivity.
 */
package com.obbetia.user.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.base.MyJsBridgeWebview;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.ClickUtil;
import unnamed.CryptoKeys;
import unnamed.DebugUtil;
import unnamed.LoadingDialog2;
import unnamed.PhoneUtil;
import unnamed.ResponseUtil;
import unnamed.SmsCountDownTimer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class LoginPwdActivity extends BaseActivity {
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
    @BindView(R.id.ll_titleBar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.tvPhone)
    public EditText tvPhone;
    @BindView(R.id.verifyCode)
    public EditText verifyCode;
    @BindView(R.id.tv_sendVerify)
    public TextView tvSendVerify;
    @BindView(R.id.rl_vertify)
    public RelativeLayout rlVertify;
    @BindView(R.id.tv_verifycodeError)
    public TextView tvVerifycodeError;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.tv_3)
    public TextView tv3;
    @BindView(R.id.etPwd)
    public EditText etPwd;
    @BindView(R.id.iv_pwdType)
    public TextView ivPwdType;
    @BindView(R.id.rl_pwd)
    public RelativeLayout rlPwd;
    @BindView(R.id.tv_pwde_error)
    public TextView tvPwdeError;
    @BindView(R.id.tvToNext)
    public Button tvToNext;
    @BindView(R.id.iv_loginSelect)
    public ImageView ivLoginSelect;
    @BindView(R.id.tv_yinsi_xieyi)
    public TextView tvYinsiXieyi;
    /**
     * Whether etPwd currently shows plain text; it starts false, so the first tap on iv_pwdType
     * reveals the password.
     */
    public boolean isPwdVisible;
    /**
     * Created in initView and used to show the captcha; onDestroy nulls it, which is why every
     * network callback checks it for null before use.
     */
    public LoadingDialog2 loadingDialog = null;
    /**
     * A new instance is created on each successful SMS send and started against tvSendVerify.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Latest captcha received; the dialog callback reads its imgKey when the user confirms, so a
     * refresh replaces the key paired with the next answer.
     */
    public PicCodeBean picCode;
    public String policyUrl;
    public String policyTitle;
    public Bundle policyBundle;
    /**
     * Changed only by tapping iv_loginSelect. It is not part of isInputValid, so only
     * submitRegister enforces it.
     */
    public boolean isAgreed;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    /**
     * Creates the dialog that requestPicCode depends on; without it no captcha is ever shown.
     */
    @Override
    public void initView() {
        tvTitle.setText("注册");
        tvSave.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog2(this);
        setupAgreementSpan();
    }

    @Override
    public void onNetReload(View v) {
    }

    /**
     * Sets selected and clickable together so the button's look and its response stay in step.
     */
    public void updateNextButton() {
        if (isInputValid()) {
            tvToNext.setSelected(true);
            tvToNext.setClickable(true);
        } else {
            tvToNext.setSelected(false);
            tvToNext.setClickable(false);
        }
    }

    /**
     * True when phone, SMS code and password are all non-empty and the password passes
     * PhoneUtil.isValidPassword. Phone format and the agreement box are not checked here;
     * submitRegister checks them on click.
     */
    public boolean isInputValid() {
        if (TextUtils.isEmpty(tvPhone.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            return false;
        }

        if (!PhoneUtil.isValidPassword(etPwd.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * One watcher shared by all three fields; only afterTextChanged acts, and it re-evaluates the
     * whole form rather than the edited field, so the order of edits does not matter.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    /**
     * From here on, every edit to the phone, code or password field calls updateNextButton.
     */
    @Override
    public void initData() {
        tvPhone.addTextChangedListener(inputWatcher);
        verifyCode.addTextChangedListener(inputWatcher);
        etPwd.addTextChangedListener(inputWatcher);
    }

    /**
     * Fetches a captcha as base64 and shows it in loadingDialog. Nothing appears if the response
     * fails, carries no data, the image does not decode, or the dialog is gone. The first callback
     * submits an answer and the second one refreshes.
     */
    public void requestPicCode() {
        StringHttp.getInstance().getVerifyCodeCalculate().subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
            @Override
            public void onNext(BaseBeans<PicCodeBean> baseBeans) {
                if (ResponseUtil.isSuccess(baseBeans)) {
                    if (baseBeans.getData() != null) {
                        picCode = baseBeans.getData();
                        Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);
                        // A null bitmap or a dialog already cleared by onDestroy ends the flow
                        // without any message.
                        if (LoginPwdActivity.this.loadingDialog != null && bitmap != null) {
                            LoginPwdActivity.this.loadingDialog.showPicCode(bitmap, verify -> {
                                SendSMSBean sendSMSBean = new SendSMSBean();
                                // The SMS request uses type "2" with the trimmed phone, the
                                // current captcha key and the typed answer.
                                sendSMSBean.type = "2";
                                sendSMSBean.phone = tvPhone.getText().toString().trim();
                                SendSMSBean.VerifyCodeObj verifyCodeObj = new SendSMSBean.VerifyCodeObj();
                                verifyCodeObj.key = picCode.imgKey;
                                verifyCodeObj.verifyCode = verify;
                                sendSMSBean.verifyCodeObj = verifyCodeObj;
                                // An empty answer toasts and sends nothing, leaving the dialog up
                                // for another try.
                                if (!TextUtils.isEmpty(verify)) {
                                    sendSms(sendSMSBean);
                                } else {
                                    ToastUtil.show("图形验证码不能为空");
                                }
                            }, v -> {
                                // Each refresh requests a brand-new captcha, replacing picCode and
                                // its key.
                                requestPicCode();
                            });
                        }
                    }
                }
            }

        });
    }

    /**
     * Requests the policy page for the given type. On code SYS000000 with a non-null uri, it opens
     * MyJsBridgeWebview with the uri under load_url and the description under load_url_title. A
     * missing uri toasts, any other code toasts the server message, and a null response does
     * nothing.
     */
    public final void loadPolicy(int type){
        StringHttp.getInstance().getPolicy(type).subscribe(new HttpSubscriber<BaseBeans<H5ResponseBean>>(LoginPwdActivity.this) {
            @Override
            public void onNext(BaseBeans<H5ResponseBean> tokenBaseBeans) {
                if (tokenBaseBeans != null) {
                    switch (tokenBaseBeans.getCode()) {
                        case "SYS000000":
                            if (tokenBaseBeans.getData() != null && tokenBaseBeans.getData().getUri() != null) {
                                policyUrl = tokenBaseBeans.getData().getUri();
                                policyTitle = tokenBaseBeans.getData().getDescription();
                                policyBundle = new Bundle();
                                policyBundle.putString("load_url", policyUrl);
                                policyBundle.putString("load_url_title", policyTitle);
                                ActivityNavigator.startActivity(LoginPwdActivity.this, MyJsBridgeWebview.class, policyBundle);
                            } else {
                                ToastUtil.show("协议地址为空");
                            }
                            break;
                        default:
                            ToastUtil.show(tokenBaseBeans.getMsg());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the agreement line from login_tips0 and makes two end-exclusive character ranges
     * tappable: 12 to 26 opens policy type 10, and 27 to 39 opens type 1. The offsets are fixed.
     * Editing the string shifts the links, and a text shorter than 39 characters makes setSpan
     * throw IndexOutOfBoundsException.
     */
    public final void setupAgreementSpan() {
        SpannableStringBuilder spannableStringBuilderAb = new SpannableStringBuilder();
        spannableStringBuilderAb.append(getResources().getString(R.string.login_tips0));
        ClickableSpan clickableSpanAb = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadPolicy(10);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links keep the accent colour but lose the default underline.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };
        ClickableSpan clickableSpan3Ab = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadPolicy(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };
        spannableStringBuilderAb.setSpan(clickableSpanAb, 12, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilderAb.setSpan(clickableSpan3Ab, 27, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYinsiXieyi.setText(spannableStringBuilderAb);
        // The transparent highlight hides the press background on a tapped span;
        // LinkMovementMethod is what lets the spans receive clicks at all.
        tvYinsiXieyi.setHighlightColor(getResources().getColor(R.color.transparent));
        tvYinsiXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: empty phone, phone
     * format, empty code, empty password, then the agreement. Password strength is checked only by
     * isInputValid, not here.
     */
    public final void submitRegister() {
        if (TextUtils.isEmpty(tvPhone.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!PhoneUtil.isPhoneNumber(tvPhone.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            ToastUtil.show("请输入密码");
            return;
        }

        if (!isAgreed){
            ToastUtil.show("请阅读并勾选页面协议");
            return;
        }
        try {
            // the encryption key depends on whether a non-default gateway address is cached
            String cacheBaseUrl = CWApplication.getCacheStore().getString(CWHttp.BASE_URL_KEY);
            String userpwd = null;
            // A missing or empty cached value, or one equal to the default address, selects DEFAULT_KEY.
            if (!CWHttp.DEFAULT_BASE_URL.equals(cacheBaseUrl) && !TextUtils.isEmpty(cacheBaseUrl)) {
                userpwd = PhoneUtil.encrypt(this, etPwd.getText().toString(), CryptoKeys.ALTERNATE_KEY);
            } else {
                userpwd = PhoneUtil.encrypt(this, etPwd.getText().toString(), CryptoKeys.DEFAULT_KEY);
            }
            // The phone and SMS code go on untouched and only the password is encrypted; the
            // receiving screen must read these exact key names.
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_PHONE", tvPhone.getText().toString());
            bundle.putString("usercode", verifyCode.getText().toString());
            bundle.putString("userpwd", userpwd);
            ActivityNavigator.startActivity(LoginPwdActivity.this, InputBasicInfoActivity.class, bundle);

        } catch (Exception e) {
            // If reading the cache or encrypting throws, the trace is printed and the user stays
            // on this screen with no message.
            e.printStackTrace();

        }
    }

    /**
     * Reads and validates the phone again, since requestPicCode never checks it. On success with
     * data it closes the dialog and starts a countdown of 60,000 ms ticking every 1,000 ms. A
     * success without data, a failure code or a network error each calls requestPicCode, so the
     * user gets a fresh captcha to retry.
     */
    public final void sendSms(SendSMSBean sendSMSBean) {
        if (TextUtils.isEmpty(tvPhone.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!PhoneUtil.isPhoneNumber(tvPhone.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        StringHttp.getInstance().toSendSmsCode(sendSMSBean).subscribe(new HttpSubscriber<BaseBeans<String>>(LoginPwdActivity.this) {
            @Override
            public void onNext(BaseBeans<String> baseBeans) {
                if (ResponseUtil.isSuccess(baseBeans)) {
                    if (baseBeans.getData() != null) {
                        if (LoginPwdActivity.this.loadingDialog != null) {
                            LoginPwdActivity.this.loadingDialog.dismiss();
                        }
                        countDownTimer = new SmsCountDownTimer(LoginPwdActivity.this, 60000L, 1000L, tvSendVerify);
                        countDownTimer.start();
                        // In debug builds the returned data is toasted and written into
                        // verifyCode, which also fires inputWatcher.
                        if (DebugUtil.isDebug()) {
                            ToastUtil.show("验证码" + baseBeans.getData());
                            verifyCode.setText(baseBeans.getData());
                        }
                    } else {
                        requestPicCode();
                    }
                } else {
                    requestPicCode();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The default error handling runs first, then a new captcha is requested for the
                // retry.
                super.onError(e);
                requestPicCode();
            }
        });
    }

    /**
     * Ends the countdown and closes the dialog; nulling loadingDialog makes callbacks that arrive
     * later skip their dialog work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;

    }

    /**
     * Any AccountEvent delivered on the main thread with a non-empty value finishes this screen; a
     * null event or an empty value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AccountEvent data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.value)) {
                finish();
            }
        }
    }

    /**
     * One handler for the five views that the binding wires to it.
     */
    @OnClick({R.id.tv_sendVerify, R.id.tvToNext, R.id.tv_back,R.id.iv_pwdType,R.id.iv_loginSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_loginSelect:
                // Toggles the agreement flag and swaps the checkbox icon to match, so the icon
                // always reflects isAgreed.
                if (!isAgreed){
                    isAgreed = true;
                    ivLoginSelect.setImageResource(R.mipmap.rigister_icon_havty);
                }else {
                    isAgreed = false;
                    ivLoginSelect.setImageResource(R.mipmap.rigister_icon_nav);
                }
                break;
            // The input type is switched before the flag flips, and the new flag then drives
            // ivPwdType's selected state.
            case R.id.iv_pwdType:
                if (!isPwdVisible) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置EditText密码可见
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置EditText密码隐藏
                }
                etPwd.setSelection(etPwd.getText().toString().length());//将光标移至文字末尾
                isPwdVisible = !isPwdVisible;
                ivPwdType.setSelected(isPwdVisible);
                break;
            case R.id.tv_sendVerify:
                // Taps that ClickUtil.isFastClick reports as fast are dropped, so rapid tapping
                // does not stack captcha requests.
                if (!ClickUtil.isFastClick()) {
                    requestPicCode();
                }
                break;
            case R.id.tvToNext:
                submitRegister();
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }

    }
}
