/*
 * Shows the authorisation PDF at the path given in the "pdfPath" intent extra and leads to
 * SignatureActivity for the actual signing. Tapping tv_sign goes through PermissionHelper, and
 * only its callback opens SignatureActivity with the "orderGuid" extra passed through unchanged.
 * The screen closes itself when an AccountEvent with backlogUpdated arrives, which ties its
 * lifetime to a successful submit on the signature screen.
 */
package com.obbetia.user.ui.project_company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PermissionHelper;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.Subscribe;

public class SignEmpowerActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    @BindView(R.id.tv_sign_select)
    public TextView tv_sign_select;//不可点击，此页面不用
    @BindView(R.id.tv_sign)
    public TextView tv_sign;//签名按钮

    /**
     * When empty or missing, nothing is loaded into the viewer and the page stays blank while the
     * sign button still works.
     */
    public String pdfPath;
    public BaseDialog loadingDialog;
    /**
     * Not used on this screen except to forward it to SignatureActivity.
     */
    public String orderGuid;


    @Override
    public int getLayoutId() {
        return R.layout.activity_signempower;
    }


    @OnClick({
            R.id.llTitleBack,
            R.id.tv_sign
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                requestSignature();
                break;
            case R.id.llTitleBack:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // Setup lives in initData here while initView is empty, the reverse of the other two
        // screens.
        tvTitle.setText("信息使用授权书");
        tvSave.setVisibility(View.GONE);
        tv_sign_select.setVisibility(View.GONE);
        tv_sign.setSelected(true);
        tv_sign.setText("确认并签名");
        pdfPath = getIntent().getStringExtra("pdfPath");
        orderGuid = getIntent().getStringExtra("orderGuid");
        loadingDialog = new BaseDialog(this);
        if (!TextUtils.isEmpty(pdfPath)) {
            // Pages scroll vertically, swiping and double-tap zoom are enabled; load starts
            // rendering from the local file.
            pdfview
                    .fromFile(new File(pdfPath))
                    .swipeHorizontal(false)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .load();
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void onNetReload(View view) {

    }

    public void requestSignature() {
        // openSignatureActivity is reached only through this callback, so the signature screen
        // opens only once PermissionHelper calls back.
        PermissionHelper.requestPermission(this, () -> openSignatureActivity());
    }

    private void openSignatureActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("orderGuid", orderGuid);
        ActivityNavigator.startActivity(this, SignatureActivity.class, bundle);
    }


    /**
     * SignatureActivity sets backlogUpdated after a successful submit, which closes this screen,
     * so the user does not come back to the unsigned PDF.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(AccountEvent abortEvent) {
        if (abortEvent.backlogUpdated) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
