package com.obbetia.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.UnreadMessageBean;
import com.obbetia.user.http.modelbean.UserInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.fragment.navigation.HomeFragment;
import com.obbetia.user.ui.fragment.navigation.MessageFragment;
import com.obbetia.user.ui.fragment.navigation.MyFragment;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.AppManager;
import unnamed.LogUtil;
import unnamed.LoadingDialog2;
import unnamed.PermissionUtil;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    @BindView(R.id.power_image)
    public ImageView powerImage;
    @BindView(R.id.tv_power)
    public TextView tvPower;
    @BindView(R.id.view_message)
    public View viewMessage;
    @BindView(R.id.ll_power_view)
    public LinearLayout llPowerView;
    @BindView(R.id.lottie_live_view)
    public LottieAnimationView lottieLiveView;
    @BindView(R.id.tv_live)
    public TextView tvLive;
    @BindView(R.id.ll_live_view)
    public LinearLayout llLiveView;
    @BindView(R.id.message_image)
    public ImageView messageImage;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.ll_message_view)
    public LinearLayout llMessageView;
    @BindView(R.id.my_image)
    public ImageView myImage;
    @BindView(R.id.tv_me)
    public TextView tvMe;
    @BindView(R.id.ll_my_view)
    public LinearLayout llMyView;


    public ArrayList<TextView> tabTitles;
    public ArrayList<View> tabViews;
    public HomeFragment homeFragment;
    public MessageFragment messageFragment;
    public MyFragment myFragment;

    public int currentTab;
    public BaseDialog permissionDialog, secondDialog;//弹窗
    public LoadingDialog2 loadingDialog = null;
    public long lastBackPressTime = 0;

    public String loginFlag;

    public final void checkNotificationPermission() {
        //检测通知权限是否开启
        boolean isPermissonGranted = PermissionUtil.isNotificationEnabled(getApplicationContext());
        if (!isPermissonGranted) {
            if (this.permissionDialog == null)
                this.permissionDialog = new BaseDialog(this);
            permissionDialog.showTwoButtonDialog("权限通知", "需要打开通知权限，是否确定",
                    v -> permissionDialog.dismiss(),
                    v -> {
                        PermissionUtil.openNotificationSettings();
                        permissionDialog.dismiss();
                    });
        }
    }

    public final void updateTabSelection(View imageView, TextView textView) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == imageView) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            if (tabTitles.get(i) == textView) {
                tabTitles.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                tabTitles.get(i).setTextColor(getResources().getColor(R.color.color_ccc));
            }

        }
    }

    public final void fetchUnreadMessages() {
        StringHttp.getInstance().getUnreadMessage().subscribe(new HttpSubscriber<BaseBeans<UnreadMessageBean>>() {
            @Override
            public void onNext(BaseBeans<UnreadMessageBean> response) {
                if (response != null && response.code != null) {
                    switch (response.code) {
                        case "SYS000000":
                            if (response.getData() != null) {
                                if (response.getData().getSystemCount() > 0 || response.getData().getStationCount() > 0) {
                                    viewMessage.setVisibility(View.VISIBLE);
                                } else {
                                    viewMessage.setVisibility(View.GONE);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public final void fetchUserInfo() {
        StringHttp.getInstance().getUserInfo().subscribe(new HttpSubscriber<BaseBeans<UserInfoBean>>() {
            @Override
            public void onNext(BaseBeans<UserInfoBean> response) {
                if (response != null) {
                    switch (response.code) {
                        case "SYS000000":
                            CWApplication.getCacheStore().putString("user_name", response.data.getName());
                            CWApplication.getCacheStore().putString("user_id", response.data.getId());
                            JPushInterface.resumePush(MainActivity.this);
                            JPushInterface.setAlias(MainActivity.this, 0, "OWNER_" + response.getData().getPhone());
                            break;
                        default:
                            ToastUtil.show(response.msg);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void initView() {

        CWApplication.getCurrentApplication().initJPush();
        initTabs();
        checkNotificationPermission();

        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (homeFragment == null && (fragment instanceof HomeFragment)) {
            homeFragment = (HomeFragment) fragment;
        }
        if (messageFragment == null && (fragment instanceof MessageFragment)) {
            messageFragment = (MessageFragment) fragment;
        }
        if (myFragment == null && (fragment instanceof MyFragment)) {
            myFragment = (MyFragment) fragment;
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                LogUtil.log("deeplink:", "uri=" + uri);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                int port = uri.getPort();
                String path = uri.getPath();
                String query = uri.getQuery();
                String key1 = uri.getQueryParameter("key1");
                String key2 = uri.getQueryParameter("key2");
                LogUtil.log("deeplink", "scheme=" + scheme + ",host=" + host + ",port=" + port + ",path=" + path + ",query=" + query + ",key1=" + key1 + "，key2=" + key2);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.tabTitles != null && this.tabTitles.size() > 0) {
            this.tabTitles.clear();
            this.tabTitles = null;
        }

        if (this.tabViews != null && this.tabViews.size() > 0) {
            this.tabViews.clear();
            this.tabViews = null;
        }


        if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
            this.permissionDialog.dismiss();
        }

        if (this.secondDialog != null && this.secondDialog.isShowing()) {
            this.secondDialog.dismiss();
        }

        this.permissionDialog = null;
        this.secondDialog = null;

        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按两次退出应用程序
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出光伏助手", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetReload(View v) {
        fetchUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        loginFlag = CWApplication.getCacheStore().getString("loginFlag");
        if (TextUtils.isEmpty(loginFlag)) {
            showTab(0);
        } else {
            //登录状态下，根据推送信息进入不同的fragment tab
            if (currentTab == 0) {
                fetchUserInfo();
                String getuipush = getIntent().getStringExtra("getui_push_message");
                if (!TextUtils.isEmpty(getuipush)) {
                    showTab(1);
                } else {
                    showTab(0);
                }
            }
            fetchUnreadMessages();
            JPushInterface.resumePush(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                LogUtil.log("deeplink:", "uri=" + uri);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                int port = uri.getPort();
                String path = uri.getPath();
                String query = uri.getQuery();
                String key1 = uri.getQueryParameter("key1");
                String key2 = uri.getQueryParameter("key2");
                LogUtil.log("deeplink", "scheme=" + scheme + ",host=" + host + ",port=" + port + ",path=" + path + ",query=" + query + ",key1=" + key1 + "，key2=" + key2);
            }
        }
    }


    public final void hideAllFragments(FragmentTransaction transaction) {
        if (this.homeFragment != null) {
            transaction.hide(this.homeFragment);
        }

        if (this.messageFragment != null) {
            transaction.hide(messageFragment);
        }

        if (this.myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    public final void initTabs() {
        tabViews = new ArrayList<>();
        tabViews.add(powerImage);
        tabViews.add(messageImage);
        tabViews.add(myImage);


        tabTitles = new ArrayList<>();
        tabTitles.add(tvPower);
        tabTitles.add(tvMessage);
        tabTitles.add(tvMe);
    }

    @OnClick({R.id.ll_power_view, R.id.ll_live_view, R.id.ll_message_view,
            R.id.ll_my_view})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_power_view:
                showTab(0);
                break;
            case R.id.ll_live_view:
                break;
            case R.id.ll_message_view:
                showTab(1);
                break;
            case R.id.ll_my_view:
                showTab(2);
                break;
        }
    }


    public final void showTab(int index) {
        currentTab = index;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragments(transaction);
        setupStatusBar(index);
        switch (index) {
            case 0:
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, this.homeFragment);
                } else {
                    transaction.show(this.homeFragment);
                }
                updateTabSelection(powerImage, tvPower);
                break;
            case 1:
                if (TextUtils.isEmpty(loginFlag)) {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                } else {
                    if (this.messageFragment == null) {
                        this.messageFragment = new MessageFragment();
                        transaction.add(R.id.fl_content, this.messageFragment);
                    } else {
                        transaction.show(this.messageFragment);
                    }
                    updateTabSelection(messageImage, tvMessage);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(loginFlag)) {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                } else {
                    if (this.myFragment == null) {
                        this.myFragment = new MyFragment();
                        transaction.add(R.id.fl_content, this.myFragment);
                    } else {
                        transaction.show(this.myFragment);
                    }
                    updateTabSelection(myImage, tvMe);
                }
                break;

        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置状态栏
     *
     * @param index 当前tab
     */
    public final void setupStatusBar(int index) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) return;
        StatusBarUtil.setTransparent(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent accountEvent) {
        if (!TextUtils.isEmpty(accountEvent.refreshUserInfo) && currentTab == 0) {
            fetchUserInfo();
        }
        if (!TextUtils.isEmpty(accountEvent.switchToMessage)) {
            showTab(1);
        }

        if (!TextUtils.isEmpty(accountEvent.refreshUnread)) {
            fetchUnreadMessages();
        }

        if (!TextUtils.isEmpty(accountEvent.closeMain)) {
            finish();//关闭当前页面
        }
    }
}
