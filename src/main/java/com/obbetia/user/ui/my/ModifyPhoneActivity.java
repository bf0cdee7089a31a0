/*
 * Changes the login phone number in two stages. "Get code" checks the new number, fetches an image
 * captcha and shows it in LoadingDialog2. Entering the captcha sends an SMS request carrying its
 * key and text. Success starts a 60-second countdown on the button, and failure fetches a new
 * captcha. "Submit" sends the phone and SMS code. On success it swaps panels, relabels the button
 * "去登录", clears cached login data and stops push. The button label is the shared state: while it
 * reads "提交", back closes and the button submits. After that, both go to LoginActivity.
 */
package com.obbetia.user.ui.my;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.databinding.ActivityModifyPhoneBinding;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.mvvm.ui.activity.BaseBindingActivity;
import com.obbetia.user.ui.login.LoginActivity;

import unnamed.ToastUtil;
import unnamed.BitmapUtil;
import unnamed.PhoneUtil;
import com.obbetia.user.http.util.StringHttp;
import unnamed.SmsCountDownTimer;
import unnamed.LoadingDialog2;
import unnamed.ActivityNavigator;
import unnamed.ResponseUtil;

public class ModifyPhoneActivity extends BaseBindingActivity<ActivityModifyPhoneBinding> {

    /**
     * Filled by validateVerifyCode and read by resetPhone. The click handler always validates
     * before submitting.
     */
    public String verifyCode;
    /**
     * Created anew after each successful SMS send.
     */
    public SmsCountDownTimer countDownTimer;
    public LoadingDialog2 loadingDialog = null;
    /**
     * Replaced on every successful fetch. sendWithCaptcha reads its imgKey, so a captcha must have
     * been loaded before an SMS can be requested.
     */
    public PicCodeBean picCode;//图形验证码
    /**
     * Set by validatePhone, untrimmed. Used by both sendWithCaptcha and resetPhone.
     */
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData() {
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle("修改登录手机号");
        binding.titleBar.setActionListener(v -> {
            handleBack();
        });
        binding.tvCommit.setSelected(true);
        // Shows the number cached under "user_phone". resetPhone empties that key after a change.
        binding.tvCurrentPhone.setText("当前手机号：" + CWApplication.getCacheStore().getString("user_phone"));

        binding.tvGetCode.setOnClickListener(v -> {
            if (!validatePhone()) return;
            requestPicCode();
        });
        binding.tvCommit.setOnClickListener(v -> {
            // The label decides the action. "提交" means the form is still open and gets validated
            // and submitted. Any other label, such as "去登录" set after success, means go to login.
            if (!TextUtils.isEmpty(binding.tvCommit.getText().toString()) && TextUtils.equals(binding.tvCommit.getText().toString(), "提交")) {
                if (!validatePhone()) return;
                if (!validateVerifyCode()) return;
                resetPhone();
            } else {
                backToLogin();
            }

        });
    }

    /**
     * 尚未提交时直接关闭，修改成功后返回登录
     */
    public final void handleBack() {
        // Uses the same label test as the commit button, so the title bar back, the hardware back
        // key and the button agree on the current stage.
        if (!TextUtils.isEmpty(binding.tvCommit.getText().toString()) && TextUtils.equals(binding.tvCommit.getText().toString(), "提交")) {
            finish();
        } else {
            backToLogin();
        }
    }

    /**
     * 校验验证码输入是否合法
     */
    public boolean validateVerifyCode() {

        verifyCode = binding.etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show("请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * 校验手机号输入是否合法
     */
    public final boolean validatePhone() {

        phone = binding.etNewPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return false;
        }

        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * 跳转到登录
     */
    public final void backToLogin() {
        // Closes this screen before opening LoginActivity.
        finish();
        ActivityNavigator.startActivity(ModifyPhoneActivity.this, LoginActivity.class);
    }

    /**
     * 获取图形验证码
     */
    public void requestPicCode() {
        StringHttp.getInstance().getVerifyCodeCalculate().subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
            @Override
            public void onNext(BaseBeans<PicCodeBean> baseBeans) {
                // The dialog is shown only for a successful response with data whose image decodes
                // to a non-null bitmap. Otherwise nothing happens on screen. The first callback
                // sends the typed captcha. The second fetches a fresh one by calling this method
                // again.
                if(ResponseUtil.isSuccess(baseBeans) && baseBeans.getData() != null ) {
                    picCode = baseBeans.getData();
                    Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);
                    if(ModifyPhoneActivity.this.loadingDialog != null && bitmap != null ) {
                        ModifyPhoneActivity.this.loadingDialog.showPicCode(bitmap, code -> {
                                    sendWithCaptcha(code);
                                },
                                v->{requestPicCode();});
                    }
                }
            }
        });
    }

    /**
     * 提交手机号和验证码
     */
    public final void resetPhone() {
        StringHttp.getInstance().modifyPhone(phone, verifyCode).subscribe(new HttpSubscriber<BaseBeans>(this) {
            @Override
            public void onNext(BaseBeans baseBeans) {

                if (ResponseUtil.isSuccess(baseBeans)) {
                    binding.llModify.setVisibility(View.GONE);
                    binding.llAfterModification.setVisibility(View.VISIBLE);
                    binding.tvCommit.setText("去登录");
                    // clear() wipes the whole store. Then the login flag, token and phone are
                    // written as empty, and the four first-run flags are written as "true".
                    CWApplication.getCacheStore().clear();
                    CWApplication.getCacheStore().putString("loginFlag", "");
                    CWApplication.getCacheStore().putString("user_access_token", "");
                    CWApplication.getCacheStore().putString("user_phone", "");
                    CWApplication.getCacheStore().putString("is_first_install", "true");//第一次安装
                    CWApplication.getCacheStore().putString("is_check_company", "true");
                    CWApplication.getCacheStore().putString("is_show_agreement", "true");
                    CWApplication.getCacheStore().putString("is_first_show_policy", "true");
                    // Push is stopped and the alias is set to empty, with sequence 0, so the old
                    // account stops receiving notifications.
                    JPushInterface.stopPush(ModifyPhoneActivity.this);
                    JPushInterface.setAlias(ModifyPhoneActivity.this, 0, "");
                }

            }
        });
    }

    /**
     * 发送短信验证码，成功后开始倒计时
     */
    public void sendSms(SendSMSBean bean) {
        StringHttp.getInstance().toSendSmsCode(bean).subscribe(
                new HttpSubscriber<BaseBeans<String>>(this) {
                    @Override
                    public void onNext(BaseBeans<String> beans) {

                        // The captcha dialog is closed only when the send succeeds and returns
                        // data. The timer runs 60000 ms in 1000 ms steps and updates tvGetCode.
                        if (ResponseUtil.isSuccess(beans) && beans.getData() != null) {
                            if(ModifyPhoneActivity.this.loadingDialog != null ){
                                ModifyPhoneActivity.this.loadingDialog.dismiss();
                            }
                            countDownTimer = new SmsCountDownTimer(60000L, 1000L, binding.tvGetCode);
                            countDownTimer.start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs first, then a new captcha is fetched so
                        // the user can retry.
                        super.onError(e);
                        // 出错后重新获取图形验证码
                        requestPicCode();
                    }
                }
        );
    }
    //带图形验证码发送短信验证码
    private void sendWithCaptcha(String text) {

        SendSMSBean bean = new SendSMSBean();
        bean.phone = phone;
        SendSMSBean.VerifyCodeObj obj = new SendSMSBean.VerifyCodeObj();
        obj.key = picCode.imgKey;
        obj.verifyCode = text;
        bean.verifyCodeObj = obj;

        // An empty captcha shows a toast and sends no request.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("图形验证码不能为空");
            return;
        }

        sendSms(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer's onFinish is run and the reference dropped when the screen is destroyed. A
        // showing dialog is dismissed so it does not outlive the activity.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses go through handleBack and are consumed. All other keys use the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetReload(View view) {

    }
}
