/*
 * Activity that only inflates activity_live_detail through BaseActivity; its init and reload hooks
 * have empty bodies.
 */
package com.obbetia.user.ui.live;

import android.view.View;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;

public class LiveDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

}
