package com.obbetia.user.ui.project_company;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.util.HttpSubscriber;

import unnamed.ResponseUtil;

/**
 * Success handler that submits the bank details.
 */
class BankCardInfoActivity$14 extends HttpSubscriber<BaseBeans> {
    /**
     * Must be set before the response arrives, since onNext calls commit() on it.
     */
    public BankCardInfoActivity activity;

    @Override
    public void onNext(BaseBeans result) {
        if (ResponseUtil.isSuccess(result)){
            activity.commit();
        }
    }
}
