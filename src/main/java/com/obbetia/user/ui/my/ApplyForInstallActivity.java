/*
 * Lets the user pick an installation agent by scanning a QR code. A tap on tv_scan goes through
 * PermissionHelper to the ZXing CaptureActivity. onActivityResult takes the "codedContent" text,
 * and fetchAgentInfo asks the server for that agent. A success response opens a BaseDialog showing
 * the agent; its confirm click dismisses the dialog and passes the agent as JSON to
 * BindSuccessActivity, then closes this screen. The dialog is held in agentDialog so onDestroy can
 * dismiss it if it is still showing.
 */
package com.obbetia.user.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.power.BindSuccessActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import unnamed.ActivityNavigator;
import unnamed.ClickUtil;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

/**
 * 申请安装: the entry of the installation application. The user scans the agent's QR code, the
 * agent is looked up and confirmed, and BindSuccessActivity opens with the agent as JSON under
 * "agentInfo" (then VideoActivity and PayOrderActivity, which read the same extra).
 */
public class ApplyForInstallActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_scan)
    public TextView tvScan;

    /**
     * Stays null until a lookup succeeds. Each later successful lookup replaces it with a new
     * dialog, and onDestroy clears it.
     */
    public BaseDialog agentDialog;

    /**
     * Links startScanner's startActivityForResult to the check in onActivityResult; a result with
     * any other request code is ignored there.
     */
    private static final int SCANNER_REQUEST_CODE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_install;
    }

    @Override
    public void initView() {
        tvTitle.setText("申请安装");
        // The title bar's save action has no use on this screen, so it is hidden.
        tvSave.setVisibility(View.GONE);
        tvScan.setSelected(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_scan:
                // The permission request runs only when ClickUtil.isFastClick() returns false.
                // startScanner runs from the callback handed to PermissionHelper.
                if (!ClickUtil.isFastClick()) {
                    PermissionHelper.requestPermission(this, () -> startScanner());
                }
                break;
        }
    }

    /**
     * Opens the scanner with the same settings as PayOrderActivity's agent scan.
     */
    private void startScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.colorPrimary);
        config.setFrameLineColor(R.color.colorPrimary);
        config.setScanLineColor(R.color.colorPrimary);
        config.setFullScreenScan(true);
        config.setShowAlbum(true);
        config.setShowFlashLight(true);
        config.setShowbottomLayout(true);
        // CaptureActivity reads its settings from the "zxingConfig" extra, so this key must match.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, SCANNER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan changes nothing; the scanned text is the agent's code.
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("codedContent");
            // A null or empty scan result sends no request.
            if (!TextUtils.isEmpty(code)) {
                fetchAgentInfo(code);
            }
        }
    }

    /**
     * Looks the agent up by the scanned code and asks the user to confirm it.
     */
    public final void fetchAgentInfo(String qrCode) {
        StringHttp.getInstance().getServiceInfo(qrCode)
                .subscribe(new HttpSubscriber<BaseBeans<AgentInfoBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<AgentInfoBean> result) {
                        // A null result does nothing, not even a toast.
                        if (result == null) {
                            return;
                        }
                        // Success needs both the "SYS000000" code and non-null data. Any other
                        // code, or a success code with null data, shows the server's message
                        // instead.
                        if ("SYS000000".equals(result.getCode()) && result.getData() != null) {
                            AgentInfoBean agent = result.getData();
                            agentDialog = new BaseDialog(ApplyForInstallActivity.this);
                            // The lambda captures the agent from this response, so each lookup's
                            // dialog confirms its own agent.
                            agentDialog.showAgentInfo(true, agent, v -> {
                                agentDialog.dismiss();
                                openBindSuccess(agent);
                            });
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Hands the confirmed agent on as JSON, the form PayOrderActivity parses back.
     */
    private void openBindSuccess(AgentInfoBean agent) {
        Bundle bundle = new Bundle();
        bundle.putString("agentInfo", new Gson().toJson(agent));
        ActivityNavigator.startActivity(this, BindSuccessActivity.class, bundle);
        // finish() after the start means going back from BindSuccessActivity does not return to
        // the scan screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed here so its window is not left attached to a
        // destroyed activity.
        if (agentDialog != null && agentDialog.isShowing()) {
            agentDialog.dismiss();
        }
        agentDialog = null;
    }
}
