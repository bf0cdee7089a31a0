package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.baidu_auth.activity.FaceLivenessExpActivity;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.PermissionHelper;

/**
 * 人脸照片. The step before the face check of an electronic bank account: it tells the user how
 * the face photo is taken and, once the camera permission is granted and the face licence is
 * accepted, opens FaceLivenessExpActivity, which goes on to EBankProtocolActivity.
 */
public class UserPhotoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_photo;
    }

    @Override
    public void initView() {
        tvTitle.setText("人脸识别");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                toFace();
                break;
        }
    }

    /**
     * Nothing opens while the licence is refused.
     */
    private void toFace() {
        PermissionHelper.requestPermission(this, () -> {
            if (CWApplication.getCurrentApplication().initLicense()) {
                ActivityNavigator.startActivity(UserPhotoActivity.this, FaceLivenessExpActivity.class);
            }
        });
    }
}
