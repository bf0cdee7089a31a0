/*
 * Routes the settings entries. Phone change and logoff open their own screens. The two policy
 * entries call requestPolicy with a type and open the returned page in MyJsBridgeWebview. Logout
 * asks for confirmation in a two-button BaseDialog; confirming posts an AccountEvent with
 * closeMain "true" on EventBus and then calls logout(). exitDialog is created on first use, reused
 * for later logouts, and dismissed in onDestroy.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.base.MyJsBridgeWebview;
import com.obbetia.user.ui.widget.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.ToastUtil;

/**
 * 设置: change the login phone, the user agreement (policy type 10) and privacy policy (type 1),
 * log off the account, and log out.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    /**
     * Created on the first logout tap and reused afterwards; onDestroy dismisses it and sets it
     * back to null.
     */
    public BaseDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        tvSave.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_modify_phone, R.id.tv_user_agreement, R.id.tv_privacy_policy,
            R.id.tv_logoff, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_modify_phone:
                ActivityNavigator.startActivity(this, ModifyPhoneActivity.class);
                break;
            case R.id.tv_user_agreement:
                requestPolicy(10);
                break;
            case R.id.tv_privacy_policy:
                requestPolicy(1);
                break;
            case R.id.tv_logoff:
                ActivityNavigator.startActivity(this, LogoffAlertOneActivity.class);
                break;
            case R.id.tv_logout:
                if (exitDialog == null) {
                    exitDialog = new BaseDialog(this);
                }
                // The first handler only closes the dialog. The second closes it, then posts the
                // event and logs out.
                exitDialog.showTwoButtonDialog("退出登录", "您确定要退出登录吗？", view1 -> {
                    exitDialog.dismiss();
                }, view1 -> {
                    exitDialog.dismiss();
                    // MainActivity closes too, so the login screen is what stays.
                    AccountEvent event = new AccountEvent();
                    event.closeMain = "true";
                    // The event is posted before logout() is called.
                    EventBus.getDefault().post(event);
                    logout();
                });
                break;
        }
    }

    /**
     * Opens the policy page of that type in MyJsBridgeWebview, as the login screen does.
     */
    public final void requestPolicy(int type) {
        StringHttp.getInstance().getPolicy(type).subscribe(new HttpSubscriber<BaseBeans<H5ResponseBean>>(this) {
            @Override
            public void onNext(BaseBeans<H5ResponseBean> baseBeans) {
                if (baseBeans != null) {
                    // A null response is ignored. Any code other than "SYS000000" shows the
                    // server's message.
                    switch (baseBeans.getCode()) {
                        case "SYS000000":
                            // A success with no data or no uri shows a fixed toast instead of
                            // opening a page without an address.
                            if (baseBeans.getData() != null && baseBeans.getData().getUri() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("load_url", baseBeans.getData().getUri());
                                // The description becomes the page title and is passed even when
                                // it is null.
                                bundle.putString("load_url_title", baseBeans.getData().getDescription());
                                ActivityNavigator.startActivity(SettingActivity.this, MyJsBridgeWebview.class, bundle);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }
}
