/*
 * Collects a phone number and a secret typed into the verify_code field, checks them together with
 * an agreement checkbox, encrypts the secret with a key chosen from the stored gateway URL, and
 * calls the login endpoint. On a success code it caches the login flag, phone and access token,
 * then fetches the user profile, caches name and id, and opens MainActivity with the launch extras
 * read in initView. While the cache holds no "is_first_show_policy" value, a policy dialog is
 * shown on start. Both that dialog and two clickable spans in the agreement text call
 * requestPolicy, which opens the returned URL in a web view. The dialog lives in a static field
 * that onDestroy dismisses and clears.
 */
package com.obbetia.user.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.modelbean.RegistBean;
import com.obbetia.user.http.modelbean.UserInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.base.MyJsBridgeWebview;
import com.obbetia.user.ui.widget.BaseDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.AppManager;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ClickUtil;
import unnamed.SmsCountDownTimer;
import unnamed.CryptoKeys;
import unnamed.LogUtil;
import unnamed.PhoneUtil;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.verify_code)
    public EditText verifyCode;
    @BindView(R.id.tv_send_verify)
    public TextView tvSendVerify;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_to_password_login)
    public TextView tvToPasswordLogin;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_find_pwd)
    public TextView tvFindPwd;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.iv_pwd_type)
    public TextView ivPwdType;
    @BindView(R.id.ll_login)
    public LinearLayout llLogin;
    @BindView(R.id.tv_yinsi_xieyi)
    public TextView tvYinsiXieyi;
    @BindView(R.id.iv_login_select)
    public ImageView ivLoginSelect;
    /**
     * If set, onDestroy calls its onFinish and drops the reference; nothing else in this class
     * assigns it.
     */
    public SmsCountDownTimer countDownTimer;
    /**
     * Whether verifyCode currently shows plain text; flipped by the iv_pwd_type click after the
     * input type is switched, and mirrored into ivPwdType's selected state.
     */
    public boolean passwordVisible;
    /**
     * Agreement checkbox state; starts false, toggled by iv_login_select along with the checkbox
     * image, and submitLogin sends nothing while it is false.
     */
    public boolean agreedPolicy;
    /**
     * param, loginType, packageName and intentActivity are launch extras read in initView and
     * forwarded unchanged to MainActivity after login; each is null when the intent lacks it.
     */
    public String param;
    public String loginType;
    public String packageName;
    public String intentActivity;
    /**
     * Results of the last policy response. bundle is also rebuilt for the find-password and
     * MainActivity navigation, so each use overwrites it.
     */
    public String loadUrl;
    public String description;
    public Bundle bundle;
    /**
     * Static, so it is shared by every instance: showPolicyDialog replaces it, the disagree path
     * dismisses it, and onDestroy dismisses it if showing and then sets it to null.
     */
    public static BaseDialog policyDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }

    /**
     * Closes this screen when an AccountEvent with a non-empty message arrives on the main thread;
     * a null event or empty message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AccountEvent event) {
        if (event != null && !TextUtils.isEmpty(event.message)) {
            finish();
        }
    }

    /**
     * Consumes every back-key event, both down and up, so none of them reaches super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView() {
        // The "pakeagename" key is read exactly as spelled, and fetchUserInfo writes the same key
        // back, so both spellings must stay in step.
        loginType = getIntent().getStringExtra("loginType");
        packageName = getIntent().getStringExtra("pakeagename");
        intentActivity = getIntent().getStringExtra("intentActivity");
        param = getIntent().getStringExtra("param");
        LogUtil.log("传值登录页", loginType + ",," + packageName + ",," + intentActivity + ",," + param);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));

        // Shows the clear icon only while the phone field holds text; the iv_clear click empties
        // the field, which fires this watcher and hides the icon again.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phone.getText().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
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
                if (verifyCode.getText().length() > 0) {

                }
            }
        });

        //未记录过隐私政策弹窗时显示
        if (TextUtils.isEmpty(CWApplication.getCacheStore().getString("is_first_show_policy"))) {
            showPolicyDialog();
        }
        setupAgreementText();
    }

    @Override
    public void onNetReload(View v) {
    }

    /**
     * Turns the agreement tip string into text with two tappable ranges: characters 12 to 25
     * request policy type 10, and 27 to 38 request type 1 (setSpan end offsets are exclusive). The
     * offsets are fixed numbers, so they must be updated whenever the string resource text
     * changes, and they must lie within its length or setSpan throws.
     */
    public final void setupAgreementText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.login_agreement_tip));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestPolicy(10);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline and paints the span in the accent color; the
                // second span repeats the same styling.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestPolicy(1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        // Character 26 falls between the two ranges and is not clickable.
        builder.setSpan(clickableSpan, 12, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan1, 27, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvYinsiXieyi.setText(builder);
        // A transparent highlight hides the background drawn while a span is pressed, and
        // LinkMovementMethod is what routes taps to the spans' onClick; without it the spans would
        // not react.
        tvYinsiXieyi.setHighlightColor(getResources().getColor(R.color.transparent));
        tvYinsiXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取政策与隐私协议
     */
    public final void requestPolicy(int type) {

        // Fetches the document for the given type and, on code SYS000000 with a non-null uri,
        // opens MyJsBridgeWebview with the uri under load_url and the description under
        // load_url_title. A success without a uri shows a toast, any other code shows the server
        // message, and a null response does nothing.
        StringHttp.getInstance().getPolicy(type).subscribe(new HttpSubscriber<BaseBeans<H5ResponseBean>>(this) {
            @Override
            public void onNext(BaseBeans<H5ResponseBean> baseBeans) {
                if (baseBeans != null) {
                    switch (baseBeans.getCode()) {
                        case "SYS000000":
                            if (baseBeans.getData() != null && baseBeans.getData().getUri() != null) {
                                loadUrl = baseBeans.getData().getUri();
                                description = baseBeans.getData().getDescription();
                                bundle = new Bundle();
                                bundle.putString("load_url", loadUrl);
                                bundle.putString("load_url_title", description);
                                ActivityNavigator.startActivity(LoginActivity.this, MyJsBridgeWebview.class, bundle);
                            } else {
                                ToastUtil.show("协议地址为空");
                            }
                            break;
                        default:
                            ToastUtil.show(baseBeans.getMsg());
                            break;
                    }

                }
            }
        });

    }

    /**
     * Shows the login policy dialog and stores it in the static field. Agreeing calls the
     * application's initCrashReport, and the dialog's showPolicy callback forwards its type to
     * requestPolicy. Disagreeing dismisses it and opens a second dialog: its first button exits
     * the whole app, and its second re-shows this dialog and requests policy type 10, so the cycle
     * can repeat.
     */
    public final void showPolicyDialog() {

        policyDialog = new BaseDialog(LoginActivity.this);
        policyDialog.showLoginPolicyDialog(new BaseDialog.LoginPolicyListener() {
            @Override
            public void agree() {
                CWApplication.getCurrentApplication().initCrashReport();
            }

            @Override
            public void showPolicy(int type) {
                requestPolicy(type);
            }

            @Override
            public void disagree() {
                policyDialog.dismiss();
                BaseDialog dialog = new BaseDialog(LoginActivity.this);
                //第二次弹框
                dialog.showDisagreeDialog(v -> {
                    //退出应用
                    dialog.dismiss();
                    AppManager.getInstance().exitApp();
                }, v -> {
                    dialog.dismiss();
                    //重刷弹框
                    showPolicyDialog();
                    //调用隐私协议接口
                    requestPolicy(10);
                });
            }
        });

    }

    /**
     * Set by submitLogin just before the login request and sent as the credential.
     */
    public String signature;

    @OnClick({R.id.tv_send_verify, R.id.tv_login, R.id.tv_to_password_login, R.id.iv_clear, R.id.tv_find_pwd, R.id.tv_yinsi_xieyi, R.id.iv_pwd_type, R.id.iv_login_select, R.id.tv_main})
    public void onViewClicked(View view) {
        // Handles every click wired by the binding class, switching on the view id. tv_yinsi_xieyi
        // has an empty case; its links act through the spans set in setupAgreementText.
        switch (view.getId()) {
            case R.id.tv_send_verify:
                // Sends only when ClickUtil.isFastClick() returns false, on top of the binding's
                // own debouncing.
                if (!ClickUtil.isFastClick()) {
                    sendVerifyCode();
                }
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.tv_to_password_login:
                ActivityNavigator.startActivity(LoginActivity.this, LoginPwdActivity.class);
                break;
            case R.id.iv_clear:
                phone.setText("");
                break;
            // Applies the same two phone checks as submitLogin, then opens FindPwdActivity with
            // the number under LOGIN_PHONE and type "1".
            case R.id.tv_find_pwd:
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                } else if (!PhoneUtil.isPhoneNumber(phone.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("LOGIN_PHONE", phone.getText().toString());
                bundle.putString("type", "1");
                ActivityNavigator.startActivity(LoginActivity.this, FindPwdActivity.class, bundle);
                break;
            case R.id.tv_yinsi_xieyi:
                break;
            case R.id.iv_pwd_type:
                // Switches verifyCode between visible and hidden password input. setSelection then
                // puts the cursor at the end of the text, for example at index 3 for "abc".
                if (!passwordVisible) {
                    verifyCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    verifyCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                verifyCode.setSelection(verifyCode.getText().toString().length());
                passwordVisible = !passwordVisible;
                ivPwdType.setSelected(passwordVisible);
                break;
            case R.id.iv_login_select:
                if (!agreedPolicy) {
                    agreedPolicy = true;
                    ivLoginSelect.setImageResource(R.mipmap.car_type_select);
                } else {
                    agreedPolicy = false;
                    ivLoginSelect.setImageResource(R.mipmap.car_type_normal);
                }
                break;
            case R.id.tv_main:
                ActivityNavigator.startActivity(LoginActivity.this, MainActivity.class);
                break;
        }
    }

    /**
     * Checks, in order, a non-empty phone, a valid phone per PhoneUtil, a non-empty secret and the
     * agreement flag. It stops at the first failure with a toast, so only one message shows at a
     * time.
     */
    public final void submitLogin() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        } else {
            if (!PhoneUtil.isPhoneNumber(phone.getText().toString())) {
                ToastUtil.show("请输入正确的手机号");
                return;
            }
        }

        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            ToastUtil.show("请输入密码");
            return;
        }

        if (!agreedPolicy) {
            ToastUtil.show("请阅读并勾选页面协议");
            return;
        }

        //按网关地址选择密钥处理密码
        try {
            // The default key is used when the stored base URL is missing, empty or equal to
            // DEFAULT_BASE_URL; any other stored URL selects ALTERNATE_KEY, so the key follows the
            // gateway the app points at.
            String str = CWApplication.getCacheStore().getString(CWHttp.BASE_URL_KEY);
            if (CWHttp.DEFAULT_BASE_URL.equals(str) || TextUtils.isEmpty(str)) {
                signature = PhoneUtil.encrypt(LoginActivity.this, verifyCode.getText().toString(), CryptoKeys.DEFAULT_KEY);
            } else {
                signature = PhoneUtil.encrypt(LoginActivity.this, verifyCode.getText().toString(), CryptoKeys.ALTERNATE_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On SYS000000 it caches loginFlag "true", the phone and the access token before calling
        // fetchUserInfo, so the token is already stored when the profile request starts. Other
        // codes show the server message.
        StringHttp.getInstance().toLogin(1, phone.getText().toString(), signature).subscribe(new HttpSubscriber<BaseBeans<RegistBean.DataBean>>(LoginActivity.this) {
            @Override
            public void onNext(BaseBeans<RegistBean.DataBean> baseBeans) {
                if (baseBeans != null) {
                    switch (baseBeans.getCode()) {
                        case "SYS000000":
                            CWApplication.getCacheStore().putString("loginFlag", "true");
                            CWApplication.getCacheStore().putString("user_phone", phone.getText().toString());
                            CWApplication.getCacheStore().putString("user_access_token", baseBeans.data.accessToken);
                            fetchUserInfo();
                            break;
                        default:
                            ToastUtil.show(baseBeans.getMsg());
                            break;
                    }
                }
            }
        });

    }

    /**
     * On SYS000000 it finishes this screen, caches the user's name and id, and opens MainActivity
     * with the four launch extras from initView, so a caller's loginType, package name, activity
     * and param reach the main screen. Other codes show the server message.
     */
    public final void fetchUserInfo() {
        StringHttp.getInstance().getUserInfo().subscribe(new HttpSubscriber<BaseBeans<UserInfoBean>>() {
            @Override
            public void onNext(BaseBeans<UserInfoBean> beans) {
                if (beans != null) {
                    switch (beans.code) {
                        case "SYS000000":
                            LoginActivity.this.finish();
                            ToastUtil.show("登录成功");
                            CWApplication.getCacheStore().putString("user_name", beans.data.getName());
                            CWApplication.getCacheStore().putString("user_id", beans.data.getId());
                            bundle = new Bundle();
                            bundle.putString("loginType", loginType);
                            bundle.putString("pakeagename", packageName);
                            bundle.putString("intentActivity", intentActivity);
                            bundle.putString("param", param);
                            ActivityNavigator.startActivity(LoginActivity.this, MainActivity.class, bundle);
                            break;
                        default:
                            ToastUtil.show(beans.msg);
                            break;
                    }
                }
            }
        });
    }

    public final void sendVerifyCode() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer's onFinish is called and the reference dropped; then the static dialog is
        // dismissed only if showing and always nulled, so a later LoginActivity does not see this
        // one's dialog.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        if (policyDialog != null && policyDialog.isShowing()) {
            policyDialog.dismiss();
        }
        policyDialog = null;
    }
}
