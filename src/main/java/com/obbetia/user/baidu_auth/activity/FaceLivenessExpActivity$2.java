package com.obbetia.user.baidu_auth.activity;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.project_company.EBankProtocolActivity;

import unnamed.ActivityNavigator;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * Handles a Boolean verification result. activity must be assigned before onNext runs.
 */
class FaceLivenessExpActivity$2 extends HttpSubscriber<BaseBeans<Object>> {

    public FaceLivenessExpActivity activity;
    @Override
    public void onNext (BaseBeans<Object> baseBeans) {
        // getUploadDialog must not return null here. A showing dialog is dismissed and the
        // reference cleared.
        if (FaceLivenessExpActivity.getUploadDialog(activity).isShowing()) {
            FaceLivenessExpActivity.getUploadDialog(activity).dismiss();
            FaceLivenessExpActivity.setUploadDialog(activity, null);
        }

        if (ResponseUtil.isSuccess(baseBeans)) {
            // A null data value throws NullPointerException when unboxed in the if. true opens
            // EBankProtocolActivity with no extras; false shows a toast.
            Boolean data = (Boolean) baseBeans.getData();
            if (data) {
                ActivityNavigator.startActivity(activity, EBankProtocolActivity.class);
            } else {
                ToastUtil.show("人脸身份校验失败");
            }
        }
    }

}
