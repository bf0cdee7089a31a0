/*
 * Password-reset screen for the phone number passed in the intent. Tapping send-verify calls
 * loadPicCode, which shows an image captcha. The typed answer, together with the image key, is
 * sent to sendSmsCode. A successful send starts a 60-second countdown, and a failed one fetches a
 * fresh captcha. Text watchers on the password and code fields keep the submit button enabled only
 * while isInputValid holds. resetPassword encrypts the new password with a key chosen by the
 * stored base URL and sends it with the SMS code. On a success code it shows a result dialog; when
 * that dialog is dismissed the screen may store the access token, then finishes.
 */
package com.obbetia.user.ui.login;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.ResertPwdBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.CryptoKeys;
import unnamed.DebugUtil;
import unnamed.LoadingDialog2;
import unnamed.PhoneUtil;
import unnamed.ResponseUtil;
import unnamed.SmsCountDownTimer;
import unnamed.ToastUtil;

public class FindPwdActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.iv_pwd_type)
    public TextView ivPwdType;
    @BindView(R.id.pwd_error)
    public TextView tvPwdeError;
    @BindView(R.id.rl_pwd)
    public RelativeLayout rlPwd;
    @BindView(R.id.verify_code)
    public EditText verifyCode;
    @BindView(R.id.verifycode_error)
    public TextView tvVerifycodeError;
    @BindView(R.id.tv_send_verify)
    public TextView tvSendVerify;
    @BindView(R.id.rl_vertify)
    public RelativeLayout rlVertify;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_login)
    public Button tvLogin;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;


    /**
     * Created once in initView and reused for every captcha round. onDestroy dismisses it and sets
     * it to null.
     */
    public LoadingDialog2 picCodeDialog = null;
    public SmsCountDownTimer countDownTimer;

    public PicCodeBean picCode;
    public String phone;
    /**
     * If encryption throws, the exception is only printed and the request is still sent with
     * whatever this field held before, which is null on the first attempt.
     */
    public String encryptedPassword;
    /**
     * Read from the "type" extra. When it equals "1", the access token from a successful reset is
     * not stored.
     */
    public String loginType;
    public BaseDialog dialog2;
    /**
     * Starts false, meaning hidden, and flips on each tap of the visibility toggle.
     */
    public boolean passwordVisible;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initView() {
        tvTitle.setText("找回密码");
        tvSave.setVisibility(View.GONE);
        picCodeDialog = new LoadingDialog2(this);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the error instead of showing a format error. Non-empty text
                // is checked with PhoneUtil.isValidPassword on every edit.
                if (s.toString().length() > 0) {
                    if (PhoneUtil.isValidPassword(s.toString())) {
                        tvPwdeError.setVisibility(View.GONE);
                    } else {
                        tvPwdeError.setText("密码格式错误");
                        tvPwdeError.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvPwdeError.setVisibility(View.GONE);
                }
                // The button state is recomputed after each edit to either field, since validity
                // depends on both.
                updateLoginButton();
            }
        });
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    @Override
    public void initData() {

        // If the phone extra is missing, tvPhone keeps its layout text, but the null phone is
        // still sent in the SMS and reset requests.
        phone = getIntent().getStringExtra("LOGIN_PHONE");
        loginType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
        }
    }

    // 更新登录按钮状态
    public void updateLoginButton() {
        // Selected drives the button's look and clickable stops taps, so an invalid form cannot
        // reach resetPassword through this button.
        if (isInputValid()) {
            tvLogin.setSelected(true);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setSelected(false);
            tvLogin.setClickable(false);
        }
    }

    //输入是否合法
    public boolean isInputValid() {
        // All three checks must pass. For example, code "1234" with an empty password returns
        // false at the second check.
        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            return false;
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            return false;
        } else if (!PhoneUtil.isValidPassword(etPwd.getText().toString())) {
            return false;
        }
        return true;
    }


    @OnClick({R.id.tv_back, R.id.tv_login, R.id.ivPwdType, R.id.tv_send_verify})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_login:
                resetPassword();
                break;
            case R.id.ivPwdType:
                // Changing the input type keeps the typed text. The next line moves the cursor
                // back to the end of it.
                if (!passwordVisible) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置密码可见
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置密码不可见
                }
                etPwd.setSelection(etPwd.getText().toString().length());
                // The flag flips after the type is set. The first tap, with the flag false, shows
                // the password and sets the flag true, and the toggle view's selected state
                // mirrors the flag.
                passwordVisible = !passwordVisible;
                ivPwdType.setSelected(passwordVisible);
                break;
            case R.id.tv_send_verify:
                loadPicCode();
                break;
        }

    }

    @Override
    public void onNetReload(View v) {

    }

    public void loadPicCode() {
        StringHttp.getInstance().getVerifyCodeCalculate().subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
            @Override
            public void onNext(BaseBeans<PicCodeBean> picCodeBeanBaseBeans) {
                // The captcha is shown only when the response succeeds with non-null data.
                // Otherwise the tap has no visible effect.
                if (ResponseUtil.isSuccess(picCodeBeanBaseBeans) && picCodeBeanBaseBeans.getData() != null) {
                    picCode = picCodeBeanBaseBeans.getData();
                    // A null bitmap from an undecodable base64 string also means no dialog is
                    // shown.
                    Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);
                    if (picCodeDialog != null && bitmap != null) {
                        // The first lambda receives the typed answer. The second requests a new
                        // captcha, which replaces the image in the same dialog.
                        picCodeDialog.showPicCode(bitmap, words -> {

                            SendSMSBean sendSMSBean = new SendSMSBean();
                            sendSMSBean.type = "3";
                            sendSMSBean.phone = phone;
                            SendSMSBean.VerifyCodeObj obj = new SendSMSBean.VerifyCodeObj();
                            // imgKey from the same response is sent with the typed answer, so the
                            // answer is tied to the image that was shown.
                            obj.key = picCode.imgKey;
                            obj.verifyCode = words;
                            sendSMSBean.verifyCodeObj = obj;
                            // The bean is built before this check, but an empty answer only shows
                            // a toast and sends nothing.
                            if (TextUtils.isEmpty(words)){
                                ToastUtil.show("图形验证码不能为空");
                            }else {
                                sendSmsCode(sendSMSBean);
                            }

                        }, v -> {
                            loadPicCode();
                        });
                    }
                }
            }
        });
    }

    //重置密码
    public final void resetPassword() {
        // The code is checked before the password, so only the first missing input gets an error
        // message per tap.
        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            tvVerifycodeError.setVisibility(View.VISIBLE);
            tvVerifycodeError.setText("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            tvPwdeError.setText("请输入密码");
            tvPwdeError.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // The encryption key follows the stored base URL. DEFAULT_KEY is used when nothing is stored
            // or the value equals the default key string. ALTERNATE_KEY is used for any other URL saved by
            // ChangeActivity.
            String token = CWApplication.getCacheStore().getString(CWHttp.BASE_URL_KEY);
            // Calling equals on the constant avoids a NullPointerException when no URL is stored.
            if (CWHttp.DEFAULT_BASE_URL.equals(token) || TextUtils.isEmpty(token)){
                encryptedPassword = PhoneUtil.encrypt(FindPwdActivity.this, etPwd.getText().toString(),CryptoKeys.DEFAULT_KEY);
            }else {
                encryptedPassword = PhoneUtil.encrypt(FindPwdActivity.this, etPwd.getText().toString(),CryptoKeys.ALTERNATE_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new password is sent encrypted; the SMS code and phone are sent as entered.
        StringHttp.getInstance().toResetPwd(encryptedPassword, verifyCode.getText().toString(), phone)
                .subscribe(new HttpSubscriber<ResertPwdBean>(this) {
                    @Override
                    public void onNext(ResertPwdBean result) {
                        if (result != null) {
                            // Only "SYS000000" counts as success. Any other code shows the
                            // server's msg as a toast.
                            switch (result.code) {
                                case "SYS000000":
                                    dialog2 = new BaseDialog(FindPwdActivity.this);
                                    dialog2.showPasswordResult(3);
                                    dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {

                                            // loginType must be non-null here, since equals is
                                            // called on it. The token is written only when the
                                            // dialog is dismissed, not when the response arrives.
                                            if (!loginType.equals("1")) {
                                                CWApplication.getCacheStore().putString("user_access_token", result.data.accessToken);
                                            }

                                            // Any way of dismissing the dialog finishes the
                                            // screen.
                                            FindPwdActivity.this.finish();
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

    // 发送手机验证码
    public final void sendSmsCode(SendSMSBean sendSmsBean) {

        StringHttp.getInstance().toSendSmsCode(sendSmsBean).subscribe(new HttpSubscriber<BaseBeans<String>>(this) {
            @Override
            public void onNext(BaseBeans<String> stringBaseBeans) {
                // A send counts as successful only with non-null data, and that data is the code
                // string shown in debug builds.
                if (ResponseUtil.isSuccess(stringBaseBeans) && stringBaseBeans.getData() != null) {

                    if (picCodeDialog != null) {
                        picCodeDialog.dismiss();
                    }
                    // 60_000 ms total with 1000 ms ticks gives 60 updates of tvSendVerify before
                    // the timer finishes.
                    countDownTimer = new SmsCountDownTimer(FindPwdActivity.this, 60_000, 1000, tvSendVerify);
                    countDownTimer.start();

                    // Debug builds show the returned code and fill it in automatically, which also
                    // triggers the code watcher and updates the button.
                    if (DebugUtil.isDebug()) {
                        ToastUtil.show("验证码" + stringBaseBeans.getData());
                        verifyCode.setText(stringBaseBeans.getData());
                    }
                } else {
                    // Both a failed result and a network error call loadPicCode, so the user
                    // answers a fresh captcha before trying again.
                    loadPicCode();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadPicCode();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        if (picCodeDialog != null && picCodeDialog.isShowing()) {
            picCodeDialog.dismiss();
        }
        // Setting picCodeDialog to null makes a captcha response arriving after destroy skip the
        // dialog, because of the null check in loadPicCode.
        picCodeDialog = null;
        dialog2 = null;
    }
}
