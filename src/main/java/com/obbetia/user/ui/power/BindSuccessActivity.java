/*
 * Shows a confirmation screen titled 关联代理商 with the save button hidden. It reads the "agentInfo"
 * extra from the intent that launched it. Its submit button passes that value to VideoActivity in
 * a bundle under the same key and then closes this screen, and the back button simply closes it.
 */
package com.obbetia.user.ui.power;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.ActivityNavigator;

/**
 * @description : 关联代理商 成功
 */
public class BindSuccessActivity extends BaseActivity {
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
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv_submit)
    public Button tvSubmit;
    public String agentInfo;

    @Override
    public void initView() {
        tvTitle.setText("关联代理商");
        tvSave.setVisibility(View.GONE);

        tvSubmit.setClickable(true);
        tvSubmit.setSelected(true);
        // Null if the launching intent has no such extra; the value is passed along unchanged.
        agentInfo = getIntent().getStringExtra("agentInfo");
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_success;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_submit:
                Bundle bundle = new Bundle();
                bundle.putString("agentInfo", agentInfo);
                ActivityNavigator.startActivity(BindSuccessActivity.this, VideoActivity.class,  bundle);
                // Finishing after starting VideoActivity takes this screen off the back stack, so
                // Back from the next screen does not return here.
                finish();
                break;

        }
    }
}
