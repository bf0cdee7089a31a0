/*
 * Screen where the user types an activation code and sends it; after a successful response it
 * closes itself and opens ActivitiesSubmitActivity. Views and click routing come from
 * ActivitiesActivity_ViewBinding, initData restricts what can be typed, and activate performs the
 * request.
 */
package com.obbetia.user.ui.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ByteLenghtFilter;
import unnamed.NumberAndLetterInputFilter;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * 活动激活页面
 */
public class ActivitiesActivity extends BaseActivity {
    @BindView(R.id.tv_apply)
    public TextView tv_apply;
    @BindView(R.id.et_code)
    public EditText et_code;
    @Override
    public void initView() {

    }

    /**
     * Both bound views arrive here, and the view id picks the action; any other id does nothing.
     */
    @OnClick({R.id.iv_back,R.id.tv_apply})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_apply:
                activate();
                break;
        }
    }

    @Override
    public void initData() {
        // Each edit passes the filters in array order: NumberAndLetterInputFilter first, then
        // ByteLenghtFilter with 50.
        et_code.setFilters(new InputFilter[]{new NumberAndLetterInputFilter(), new ByteLenghtFilter(50)});
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_aty;
    }

    /**
     * 激活
     */
    public final void activate() {
        String activeCode = et_code.getText().toString();
        // Only a zero-length field is rejected here, so text made of spaces is still sent; whether
        // the code is valid is left to the server's response.
        if (TextUtils.isEmpty(activeCode)){
            ToastUtil.show("激活码失效或不存在，请重新输入");
            return;
        }
        StringHttp.getInstance().submitInvitationCode(activeCode)
                .subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                    @Override
                    public void onNext(BaseBeans<Object> bas) {
                        // A failed response does nothing here. On success, finish is called before
                        // the next screen starts, so going back from ActivitiesSubmitActivity does
                        // not return to this one.
                        if (ResponseUtil.isSuccess(bas)) {
                            finish();
                            ActivityNavigator.startActivity(ActivitiesActivity.this, ActivitiesSubmitActivity.class);
                        }
                    }
                });
    }

    @Override
    public void onNetReload(View v) {

    }
}
