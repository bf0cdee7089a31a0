/*
 * Base class for the app's screens. onCreate fixes the order in which subclasses are set up, and
 * onDestroy releases what it registered. onCreate adds the activity to AppManager and sets the
 * layout through initCustomLayout() or getLayoutId(). It then binds views, subscribes to EventBus
 * and registers the page with LoadSir, all before initView() and initData() run. A connectivity
 * receiver is registered, and AccountEvent network states switch the page between its content and
 * the error page. onResume requests a version check that may open an update dialog, and logout()
 * resets the cached session and opens the login screen.
 */
package com.obbetia.user.ui.base;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.http.modelbean.VersionBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.receiver.NetworkStatusReceiver;
import com.obbetia.user.ui.activity.ActivitiesActivity;
import com.obbetia.user.ui.insurance.activity.ApplyForClaimSettlementActivity;
import com.obbetia.user.ui.login.ChangeActivity;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.project_company.BankCardInfoActivity;
import com.obbetia.user.ui.project_company.PublicInfoActivity;
import com.obbetia.user.ui.project_company.UserInfoActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.view.gfloat.GFloatButton;
import com.obbetia.view.loadsir.ErrorCallback;
import com.obbetia.view.settingsdialog.SettingsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityHolder;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.AppManager;
import unnamed.DebugUtil;
import unnamed.DeviceIdUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.LogConfig;
import unnamed.NetworkConfig;
import unnamed.SettingsItemData;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * 描述：ui层父类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by initEvent() and released in onDestroy().
     */
    public Unbinder unbinder;
    public NetworkStatusReceiver networkReceiver;
    public GFloatButton floatButton;


    /**
     * Created in onCreate after initData(), so it is still null while initView() and initData()
     * run. showUpdateDialog() checks it for null.
     */
    public BaseDialog dialog;
    /**
     * 自定义布局开关，true则调用initCustomLayout()，false则调用setContentView(getLayoutId())
     */
    public boolean customLayoutEnabled = false;
    //在界面上显示LoadingLayout
    public LoadService loadService;

    /**
     * Runs after the content view is set, because ButterKnife.bind(this) looks up views in the
     * activity's layout. The isRegistered check keeps EventBus from throwing when the same
     * subscriber would be registered twice.
     */
    private void initEvent() {
        unbinder = ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadService = LoadSir.getDefault().register(this, this::onNetReload);
        // The page starts on its content. onNetReload is passed to LoadSir as the reload listener
        // for its callback pages.
        loadService.showSuccess();
    }

    //----------------------------------------监听网络
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(AccountEvent event) {
        // Only "error" switches to the error page and shows a toast. "wifi" and any other
        // non-empty network state (NetworkStatusReceiver) restore the content. A null event or
        // empty state leaves the page unchanged.
        if (event != null && !TextUtils.isEmpty(event.networkState)) {
            if (event.networkState.equals("wifi")) {//网络改变
                loadService.showSuccess();
            } else if (event.networkState.equals("error")) {//没网
                ToastUtil.show("网络未连接");
                loadService.showCallback(ErrorCallback.class);
            } else {
                loadService.showSuccess();
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // The flag is read here, so a subclass must set it in a field initializer or constructor
        // for it to take effect.
        if (customLayoutEnabled) {
            initCustomLayout();
        } else {
            setContentView(getLayoutId());
        }
        // Order matters: views are bound and loadService exists before initView() and initData()
        // run, so subclasses can use both there.
        initEvent();
        initView();
        initData();
        // Applied after the subclass has set itself up. On API 21 and up, the screen is locked to
        // portrait and the status bar is made transparent and set to light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            StatusBarUtil.setTransparent(this, 0, null);
            StatusBarUtil.setLightMode(this);
        }
        //监听网络
        networkReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each registration here is matched by unregisterReceiver in onDestroy.
        this.registerReceiver(this.networkReceiver, filter);

        this.dialog = new BaseDialog(this);
        // Debug builds only. A floating button opens a SettingsDialog whose entries open the log
        // and network config screens or go straight to single screens. The claim entry passes
        // isRectify=true and a fixed iciId, and the last entry launches an installed app by
        // package name.
        if (DebugUtil.isDebug()) {
            floatButton = new GFloatButton(this);
            floatButton.show();
            floatButton.setOnClickListener((v) -> {
                SettingsItemData log = new SettingsItemData("日志模块配置界面", (view) -> {
                    LogConfig.open(this);
                });
                SettingsItemData net = new SettingsItemData("网络模块配置界面", view -> {
                    NetworkConfig.open(this);
                });
                SettingsItemData networkData = new SettingsItemData("切换网络", (view) -> {
                    ActivityNavigator.startActivity(this, ChangeActivity.class);
                });

                SettingsItemData userInfo = new SettingsItemData("用户信息完善页面", (view) -> {
                    ActivityNavigator.startActivity(this, UserInfoActivity.class);
                });

                SettingsItemData publicInfo = new SettingsItemData("公共资源信息页面", (view) -> {
                    ActivityNavigator.startActivity(this, PublicInfoActivity.class);
                });
                SettingsItemData invitationcode = new SettingsItemData("填写邀请码界面", (view) -> {
                    ActivityNavigator.startActivity(this, ActivitiesActivity.class);
                });
                SettingsItemData bankinfo = new SettingsItemData("填写银行卡界面", (view) -> {
                    ActivityNavigator.startActivity(this, BankCardInfoActivity.class);
                });
                SettingsItemData checkPicture= new SettingsItemData("检查选择图片", (view) -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRectify", true);
                    bundle.putString("iciId", "111");
                    ActivityNavigator.startActivity(this, ApplyForClaimSettlementActivity.class, bundle);
                });
                SettingsItemData huaxiaApp= new SettingsItemData("华夏APP", (view) -> {
                    ActivityNavigator.launchApp(this,"com.leiming.jinzu");
                });
                List<SettingsItemData> list = new ArrayList<>();
                list.add(log);
                list.add(net);
                list.add(networkData);
                list.add(userInfo);
                list.add(publicInfo);
                list.add(invitationcode);
                list.add(bankinfo);
                list.add(checkPicture);
                list.add(huaxiaApp);
                SettingsDialog settingsDialog = new SettingsDialog(this, list);
                settingsDialog.show();

            });
        }
    }

    /**
     * Dispatches touch events to views and dismisses the keyboard as needed.
     *
     * @param ev The motion event being dispatched.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The keyboard is hidden only on ACTION_UP, and only when KeyboardUtil.shouldHideKeyboard
        // agrees for the focused view. The event is then dispatched normally in every case, so no
        // touch is consumed here.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (KeyboardUtil.shouldHideKeyboard(v, ev)) {
                KeyboardUtil.hideKeyboard(this, v.getWindowToken());
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty by default. Subclasses that set customLayoutEnabled override it to build their own
     * content instead of using getLayoutId().
     */
    public void initCustomLayout() {
    }


    /**
     * 初始化布局/控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 加载布局
     *
     * @return 布局id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 重新加载或网络重新连接时的处理
     *
     * @param v
     */
    public abstract void onNetReload(View v);

    @Override
    public void onDestroy() {
        // Releases what onCreate registered: the AppManager entry, the view bindings, the EventBus
        // subscription, the network receiver and the debug float button. The float button is null
        // outside debug builds, hence the check.
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
        if (floatButton != null) floatButton.dismiss();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the resumed activity becomes ActivityHolder.currentActivity, and a
        // version check is requested. The update prompt can therefore reappear each time the
        // screen returns to the foreground.
        ActivityHolder.currentActivity = this;
        // 检查更新
        checkVersion();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void showUpdateDialog(String fileUrl, int isUpdate, String versionName, String remark) {
        // The dialog is touched only while it exists and the activity is neither finishing nor
        // destroyed. An open dialog is dismissed first so that the new update content replaces it.
        if (!(null == dialog || isFinishing() || isDestroyed())) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.showUpdateDialog(fileUrl, isUpdate, versionName, remark);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void checkVersion() {
        StringHttp.getInstance().getVersion().subscribe(new HttpSubscriber<BaseBeans<VersionBean>>() {

            @Override
            public void onNext(BaseBeans<VersionBean> model) {
                if (model != null) {
                    // Only code SYS000000 leads to the version compare. Any other code shows the
                    // server's msg as a toast. A null model, or null data, does nothing.
                    switch (model.code) {
                        case "SYS000000": {
                            if (model.getData() != null) {
                                int versionCode = DeviceIdUtil.getVersionCode(BaseActivity.this);
                                // The installed version code is read at the moment of comparison.
                                // For example, a server codeX of 12 against an installed 11 shows
                                // the dialog with the uri, isForce flag, name and remark. A server
                                // codeX of 11 or lower shows nothing.
                                if (model.getData().getCodeX() > versionCode) {
                                    showUpdateDialog(
                                            model.getData().getUri(),
                                            model.getData().getIsForce(),
                                            model.getData().getName(),
                                            model.getData().remark
                                    );
                                }
                            }
                        }
                        break;
                        default: {
                            ToastUtil.show(model.msg);
                        }
                        break;
                    }
                }
            }
        });
    }


    public void logout() {
        // Unlike checkVersion, this subscriber is given the activity.
        StringHttp.getInstance().toLoginOut().subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {

            @Override
            public void onNext(BaseBeans<Object> modelBaseBeans) {
                if (modelBaseBeans != null) {
                    switch (modelBaseBeans.code) {
                        case "SYS000000": {
                            // clear() wipes the store, then the login keys are put back as empty
                            // and the first-run flags as "true", so later reads find these keys
                            // present. Push is stopped and the alias cleared before LoginActivity
                            // opens and this screen finishes.
                            CWApplication.getCacheStore().clear();
                            CWApplication.getCacheStore().putString("loginFlag", "");
                            CWApplication.getCacheStore().putString("user_access_token", "");
                            CWApplication.getCacheStore().putString("user_phone", "");
                            CWApplication.getCacheStore().putString("is_first_install", "true");
                            CWApplication.getCacheStore().putString("is_check_company", "true");
                            CWApplication.getCacheStore().putString("is_show_agreement", "true");
                            CWApplication.getCacheStore().putString("is_first_show_policy", "true");
                            JPushInterface.stopPush(BaseActivity.this);
                            JPushInterface.setAlias(BaseActivity.this, 0, "");
                            ActivityNavigator.startActivity(BaseActivity.this, LoginActivity.class);
                            BaseActivity.this.finish();

                        }
                        break;
                        default: {
                            ToastUtil.show(modelBaseBeans.msg);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed request runs the same local session reset and push shutdown and opens
                // LoginActivity. The user is signed out locally even when the server call fails.
                CWApplication.getCacheStore().clear();
                CWApplication.getCacheStore().putString("loginFlag", "");
                CWApplication.getCacheStore().putString("user_access_token", "");
                CWApplication.getCacheStore().putString("user_phone", "");
                CWApplication.getCacheStore().putString("is_first_install", "true");
                CWApplication.getCacheStore().putString("is_check_company", "true");
                CWApplication.getCacheStore().putString("is_show_agreement", "true");
                CWApplication.getCacheStore().putString("is_first_show_policy", "true");
                JPushInterface.stopPush(BaseActivity.this);
                JPushInterface.setAlias(BaseActivity.this, 0, "");
                ActivityNavigator.startActivity(BaseActivity.this, LoginActivity.class);
            }
        });
    }
}
