/*
 * Entry activity that receives WeChat payment results. initView creates the IWXAPI and hands the
 * launching intent to handleIntent, which calls back onReq or onResp here. onResp forwards to
 * handlePayResult, which acts only on pay responses. On success it posts an AccountEvent to the
 * default EventBus and closes; on cancel or any failure it shows a toast and closes.
 */
package com.obbetia.user.wxapi;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AccountEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtil;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public TextView statusText;
    public IWXAPI api;
    public AccountEvent payResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_payentry;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The view is looked up here, but nothing in this class writes to it.
        statusText = findViewById(R.id.text_pay_status);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNetReload(View v) {

    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("fanhuichenggong", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is logged before handling, including those that handlePayResult ignores.
        Log.e("fanhuichenggong", "onResponse");
        handlePayResult(baseResp);

    }


    public final void handlePayResult(BaseResp baseResp) {

        // Responses of any other type are ignored, which leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // status is the string "true", not a boolean, and the raw response is attached
                    // so that subscribers can read fields such as errCode. The posted event also
                    // stays in payResult.
                    payResult = new AccountEvent();
                    payResult.status = "true";
                    payResult.resp = baseResp;
                    EventBus.getDefault().post(payResult);
                    // finish is called right after posting, so the result is delivered to
                    // subscribers while this screen closes.
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("取消支付");
                     finish();
                    break;
                default:
                    ToastUtil.show( "支付失败");
                    finish();
                    break;
            }

        }

    }
}
