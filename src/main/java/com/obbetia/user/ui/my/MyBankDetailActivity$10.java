package com.obbetia.user.ui.my;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.util.HttpSubscriber;

import unnamed.ResponseUtil;

class MyBankDetailActivity$10 extends HttpSubscriber<BaseBeans<Object>> {
    public MyBankDetailActivity activity;

    @Override
    public void onNext(BaseBeans<Object> bean) {
        // Only a successful response opens the logoff SMS dialog. Errors go only to the base
        // handler.
        if (ResponseUtil.isSuccess(bean))
            activity.showVerifyDialog("注销账户");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
