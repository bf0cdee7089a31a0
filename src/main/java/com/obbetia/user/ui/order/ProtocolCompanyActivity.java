/*
 * Shows a locally stored PDF contract and lets the user tick an agreement box. It then asks the
 * server for a signing URL for the order and opens SSQSignUrlActivity with that URL. The PDF path
 * and order id come from intent extras read in initData, which also creates the loading dialog the
 * request uses, so initData must have run before any sign click. The agreed flag is written by the
 * checkbox click and read by requestSignUrl, and tv_sign's selected state mirrors it. The screen
 * finishes itself when an AccountEvent carrying a non-empty closeProtocol or signResult is
 * delivered on the main thread.
 */
package com.obbetia.user.ui.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.SignUrlBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.SSQSignUrlActivity;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;

/**
 * 协议预览
 */
public class ProtocolCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.tv_sign_select)
    public TextView tv_sign_select;
    /**
     * Both extras are read once, in initData. orderGuid is sent as-is to the sign request and
     * forwarded to the next screen, even if it is null.
     */
    public String pdfPath;
    public String orderGuid;
    /**
     * Starts false, so signing is refused until the checkbox has been tapped an odd number of
     * times.
     */
    public boolean agreed;
    public BaseDialog loadingDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol_company;
    }

    @Override
    public void initData() {
        tvTitle.setText("签署户用合同");
        tvSave.setVisibility(View.GONE);
        pdfPath = getIntent().getStringExtra("pdfPath");
        orderGuid = getIntent().getStringExtra("orderGuid");
        loadingDialog = new BaseDialog(this);
        // With an empty or missing path nothing is loaded and the PDF view stays blank.
        // swipeHorizontal(false) gives vertical page scrolling.
        if (!TextUtils.isEmpty(pdfPath)) {
            pdfview.fromFile(new File(pdfPath))
                    .swipeHorizontal(false)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .load();
        }
        // Keeps the sign button's look in step with agreed, which is false at this point.
        tv_sign.setSelected(false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back,R.id.tv_sign_select,R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Each tap flips agreed and swaps the checkbox icon. setBounds is needed because
            // setCompoundDrawables draws a drawable within its existing bounds, and those are
            // empty for a freshly loaded resource.
            case R.id.tv_sign_select:
                if (!agreed) {
                    agreed = true;
                    tv_sign.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_agree_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_sign_select.setCompoundDrawables(drawable, null, null, null);
                } else {
                    agreed = false;
                    tv_sign.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_agree_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_sign_select.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            // The sign button stays clickable even when agreed is false. The agreement check
            // happens later, in requestSignUrl, after the permission request.
            case R.id.tv_sign:
                checkPermissionThenSign();
                break;
        }
    }

    /**
     * Only the granted callback is implemented, so if the permission is refused nothing further
     * happens here.
     */
    public void checkPermissionThenSign(){
        PermissionHelper.requestPermission(this,new PermissionCallback() {
            @Override
            public void onGranted() {
                requestSignUrl();
            }
        });
    }

    public final void requestSignUrl() {
        // Shows a toast asking the user to read and tick the agreement, and sends no request.
        if (!agreed) {
            ToastUtil.show("请阅读并勾选页面协议");
            return;
        }
        // The dialog is shown only if it is not already visible, so a repeated tap does not stack
        // a second copy.
        if(loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.showLoadingDialog();
        }
        StringHttp.getInstance().toSign(
                orderGuid)
                .subscribe(
                        new HttpSubscriber<BaseBeans<SignUrlBean>>() {
                            @Override
                            public void onNext(BaseBeans<SignUrlBean> e) {
                                // The next screen opens only when the response counts as
                                // successful, carries data, and has a non-empty URL. The loading
                                // dialog is dismissed in every branch, including an empty URL, so
                                // an unsuccessful response closes the dialog without opening
                                // anything.
                                if (ResponseUtil.isSuccess(e)) {
                                    if (e.getData() != null) {
                                        SignUrlBean signUrlBean = e.getData();
                                        if (!TextUtils.isEmpty(signUrlBean.url)) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("ssqSignUrl",signUrlBean.url);
                                            bundle.putString("orderGuid",orderGuid);
                                            ActivityNavigator.startActivity(ProtocolCompanyActivity.this, SSQSignUrlActivity.class,bundle);
                                        }
                                        if(ProtocolCompanyActivity.this.loadingDialog != null){
                                            ProtocolCompanyActivity.this.loadingDialog.dismiss();
                                        }
                                    }else{
                                        if(ProtocolCompanyActivity.this.loadingDialog != null){
                                            ProtocolCompanyActivity.this.loadingDialog.dismiss();
                                        }

                                    }
                                }else{
                                    if(ProtocolCompanyActivity.this.loadingDialog != null){
                                        ProtocolCompanyActivity.this.loadingDialog.dismiss();
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Base error handling runs first, then the dialog is dismissed so
                                // it does not stay on screen after a failed request.
                                super.onError(e);
                                if(ProtocolCompanyActivity.this.loadingDialog != null){
                                    ProtocolCompanyActivity.this.loadingDialog.dismiss();
                                }
                            }
                        });

    }



    /**
     * The screen closes if either field is non-empty; their actual values are not inspected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(AccountEvent event) {
        if(!TextUtils.isEmpty(event.closeProtocol)){
            finish();
        }
        if(!TextUtils.isEmpty(event.signResult)){
            finish();
        }
    }

    /**
     * Dismisses a still-visible loading dialog so it does not outlive the activity's window, for
     * example when the activity is finished while the sign request is pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
