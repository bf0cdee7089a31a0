/*
 * Entry activity that receives callbacks from the WeChat SDK. initView creates the IWXAPI and
 * hands the launching intent to handleIntent, which calls back onReq or onResp on this activity.
 * onResp finishes on success, shows a toast but stays open when the user cancels, and shows a
 * toast and finishes on any other error code.
 */
package com.obbetia.user.wxapi;

import android.view.View;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ToastUtil;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initData() {

    }

public  void finish (){super.finish();}


    @Override
    public void initView() {
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNetReload(View v) {

    }
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {

        switch (resp.errCode) {
            case BaseResp. ErrCode.ERR_OK:
                finish();
                break;
            // Unlike the other results, a cancel does not call finish, so this activity stays on
            // screen.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show("分享取消");
                break;
            default:
                ToastUtil.show("分享错误");
                finish();


                break;
        }

    }

}
