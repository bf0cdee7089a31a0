/*
 * Shows the splash layout and copies launch extras from the starting intent. After 1.5 seconds it
 * opens LoginActivity when the cached loginFlag is empty or MainActivity otherwise, passing the
 * extras on and finishing itself. initView must run before routeByLoginState because
 * startTargetActivity writes into the bundle that initView creates.
 */
package com.obbetia.user.ui;

import com.obbetia.user.R;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.obbetia.user.CWApplication;
import com.obbetia.user.ui.login.LoginActivity;

import unnamed.ActivityNavigator;

/**
 * 启动闪屏页
 */
public class FlashActivity extends AppCompatActivity {
    public String loginType, packageName, intentActivity, param, paramMobile;
    public Bundle bundle;
    private final Handler delayHandler = new Handler();

    /**
     * 开启新的activity
     *
     * @param clzz 目标页面
     */
    private void startTargetActivity(Class clzz) {
        // When loginType was empty the other fields were never assigned, so null values are stored
        // here.
        bundle.putString("loginType", loginType);
        bundle.putString("pakeagename", packageName);
        bundle.putString("intentActivity", intentActivity);
        bundle.putString("param", param);
        ActivityNavigator.startActivity(this, clzz, bundle);
        // Removes the splash so back navigation does not return to it.
        finish();
    }

    public final void initView() {
        bundle = new Bundle();
        // Only the marker "true" is passed on, not the message text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("getui_push_message"))) {
            bundle.putString("getui_push_message", "true");
        }
        loginType = getIntent().getStringExtra("loginType");
        if (!TextUtils.isEmpty(loginType)) {
            packageName = getIntent().getStringExtra("pakeagename");
            intentActivity = getIntent().getStringExtra("intentActivity");
            param = getIntent().getStringExtra("param");
            paramMobile = getIntent().getStringExtra("paramMobile");
        }
    }

    public final void routeByLoginState() {
        if (TextUtils.isEmpty(CWApplication.getCacheStore().getString("loginFlag"))) {
            //无登录信息 转至登录页
            startActivityDelayed(LoginActivity.class);
        } else {
            //有登录信息 转至主页
            startActivityDelayed(MainActivity.class);
        }
    }

    public final void startActivityDelayed(Class<?> targetClass) {
        // 1500 is the delay in milliseconds; the pending start stays queued until it runs or
        // onDestroy cancels it.
        delayHandler.postDelayed(() -> startTargetActivity(targetClass), 1500);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        initView();
        routeByLoginState();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed start so a splash closed before 1.5 seconds does not open the
        // next screen or call finish afterwards.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
