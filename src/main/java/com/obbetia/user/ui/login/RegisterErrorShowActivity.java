/*
 * Shows a fixed notice screen with a set title and the save action hidden. It loads no data and
 * ignores network reload, and its only action is closing when the back view is tapped.
 */
package com.obbetia.user.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;

public class RegisterErrorShowActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_error_show;
    }

    @Override
    public void initView() {
        tvSave.setVisibility(View.GONE);
        tvTitle.setText("提示");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * Only tv_back is bound here, so the switch has a single case.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
