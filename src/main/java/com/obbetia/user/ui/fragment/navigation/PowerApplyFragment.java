/*
 * Offers one entry that starts the install application. It reads loginFlag from the cache store.
 * An empty or missing flag shows a confirm dialog whose login button opens the login page;
 * otherwise the install application page opens directly. The dialog is created on first use and
 * released in onDestroy.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.my.ApplyForInstallActivity;

import unnamed.ActivityNavigator;
import unnamed.LoadingDialog2;

public class PowerApplyFragment extends BaseFragment {

    /**
     * Created on the first tap without login and reused after that; onDestroy dismisses it and
     * sets it to null.
     */
    private LoadingDialog2 dialog;

    @Override
    public void loadData() {

    }

    @Override
    public void initSmartRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_apply;
    }

    @OnClick(R.id.ll_apply)
    public void onViewClicked() {
        // TextUtils.isEmpty treats both null and "" as not logged in.
        if (TextUtils.isEmpty(CWApplication.getCacheStore().getString("loginFlag"))) {
            if (dialog == null) {
                dialog = new LoadingDialog2(getActivity(), 0);
            }
            // Both buttons dismiss the dialog, and only the second one opens the login page.
            dialog.showConfirm("温馨提示", "您还未登录，请登录后申请安装。", "取消", "登录", view1 -> dialog.dismiss(), view2 -> {
                dialog.dismiss();
                ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
            });
        } else {
            ActivityNavigator.startActivity(getActivity(),ApplyForInstallActivity.class);
        }
    }
}
