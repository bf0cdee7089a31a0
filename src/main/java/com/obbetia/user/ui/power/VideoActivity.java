/*
 * Reads the agent as JSON from the "agentInfo" extra and fills four labelled text views from it.
 * On next it passes the raw string on and closes itself; back only closes.
 */
package com.obbetia.user.ui.power;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.order.PayOrderActivity;

import unnamed.ActivityNavigator;

/**
 * Introduces the agent bound in BindSuccessActivity, then opens PayOrderActivity with the same
 * "agentInfo" JSON.
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_c_name)
    public TextView tvCName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    /**
     * Handed on unchanged to PayOrderActivity, which parses it as an AgentInfoBean.
     */
    public String agentInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        tvTitle.setText("代理商介绍");
        tvSave.setVisibility(View.GONE);
        // A missing or empty extra skips parsing, so the labels keep their layout text; JSON that
        // Gson cannot parse throws here.
        agentInfo = getIntent().getStringExtra("agentInfo");
        AgentInfoBean agent = TextUtils.isEmpty(agentInfo) ? null : new Gson().fromJson(agentInfo, AgentInfoBean.class);
        if (agent != null) {
            tvName.setText("代理商：" + nonNull(agent.name));
            tvPhone.setText("联系电话：" + nonNull(agent.phone));
            tvCName.setText("所属公司：" + nonNull(agent.acName));
            // Province, city and district are joined with no separator, and a missing part is left
            // out; with all three missing, the area after the label is empty.
            tvAddress.setText("所在地区：" + nonNull(agent.provinceName) + nonNull(agent.cityName) + nonNull(agent.districtName));
        }
    }

    /**
     * Maps both null and the empty string to the empty string, so no label shows the word null.
     */
    private static String nonNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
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
                Bundle bundle = new Bundle();
                // The raw string is forwarded even when the extra was missing, in which case the
                // value put is null.
                bundle.putString("agentInfo", agentInfo);
                ActivityNavigator.startActivity(VideoActivity.this, PayOrderActivity.class, bundle);
                // Like BindSuccessActivity, this page is not returned to from the address form.
                finish();
                break;
        }
    }
}
