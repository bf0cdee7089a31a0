/*
 * Captures a handwritten signature for the order guid taken from the intent and submits it.
 * initView starts loadUserName, which fills tv_name with the account's real name spaced out by
 * character. Saving runs in order: onclick checks that something was drawn and saves it to a file,
 * uploadFile sends the file, and a successful upload stores the returned uri and calls
 * submitSignature. A successful submit posts an AccountEvent with backlogUpdated and finishes.
 * getLayoutId resets the font scale, and setRequestedOrientation is overridden to do nothing, so
 * orientation requests on this activity have no effect.
 */
package com.obbetia.user.ui.project_company;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.modelbean.UserInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.view.signatureview.SignatureView;

import java.io.File;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.ResponseUtil;

/**
 * 签名
 */
public class SignatureActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.signatureView)
    public SignatureView signatureView;
    public BaseDialog loadingDialog;
    /**
     * Set only from a successful upload response and read by submitSignature.
     */
    public String uploadUri;

    /**
     * From the "orderGuid" extra; sent with the signature uri in submitSignature.
     */
    public String orderGuid;

    /**
     * 将 Configuration 的 fontScale 强制还原为标准大小
     */
    public void adjustFontScale() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Example: density 3.0 gives scaledDensity 3.0, so 16sp draws at 48px whatever font size
        // the user has chosen.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getResources().updateConfiguration(configuration, metrics);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    @Override
    public int getLayoutId() {
        // Called here so the font reset is applied whenever the layout id is requested.
        adjustFontScale();
        return R.layout.activity_signature;
    }


    @Override
    public void initView() {
        tvTitle.setText("信息使用授权书");
        tvSave.setText("确认");
        orderGuid = getIntent().getStringExtra("orderGuid");
        loadUserName();
        loadingDialog = new BaseDialog(this);
    }

    @Override
    public void initData() {

    }

    public final void loadUserName() {
        StringHttp.getInstance().getUserInfo().subscribe(new HttpSubscriber<BaseBeans<UserInfoBean>>() {
            @Override
            public void onNext(BaseBeans<UserInfoBean> beans) {
                if (beans != null) {
                    switch (beans.code) {
                        // Only this response code updates the name; any other code or a null
                        // response leaves tv_name as it is.
                        case "SYS000000":
                            String realName = beans.data.getName();
                            if (!TextUtils.isEmpty(realName)) {
                                StringBuilder stringBuilder = new StringBuilder(realName);
                                // Example: "AB" becomes "A  B"; "ABC" becomes "A  BC", then the
                                // second insert at index 4 gives "A  B  C". Names of other lengths
                                // are shown unspaced.
                                if (realName.length() == 2) {
                                    stringBuilder.insert(1, "  ");
                                } else if (realName.length() == 3) {
                                    stringBuilder.insert(1, "  ");
                                    stringBuilder.insert(4, "  ");
                                }
                                realName = stringBuilder.toString();
                                tv_name.setText(realName);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @OnClick({
            R.id.llTitleBack,
            R.id.tv_save,
            R.id.tv_clear
    })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                signatureView.clear();
                break;
            case R.id.tv_save:
                // getSigstatus reports whether anything was drawn; an empty pad only shows a
                // prompt.
                boolean isHandWrite = signatureView.getSigstatus();
                if (!isHandWrite) {
                    ToastUtil.show("请签署您的姓名");
                    return;
                }

                // Any exception from the signature view is printed and a message is shown.
                // Nothing is uploaded.
                try {
                    File file = signatureView.save();
                    // A null file ends the save silently, with no message.
                    if (file != null)
                        uploadFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("签名保存失败，请重试");
                }
                break;
            case R.id.llTitleBack:
                finish();
                break;
        }
    }

    public final void uploadFile(File file) {
        StringHttp.getInstance()
                .toUpdataFile(file)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> baseBean) {
                        // Success needs code SYS000000 and a non-empty uri; anything else stops
                        // the chain without a message and without submitting.
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getCode()) && TextUtils.equals(baseBean.getCode(), "SYS000000")) {
                            if (baseBean.getData() != null && !TextUtils.isEmpty(baseBean.getData().uri)) {
                                uploadUri = baseBean.getData().uri;
                                submitSignature();
                            }
                        }
                    }
                });

    }

    public final void submitSignature() {
        // Not shown a second time if it is already showing, for example after a repeated submit.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showLoadingDialog();
        }
        // Sends the order guid with the uploaded uri.
        StringHttp.getInstance().submitHandSignature(orderGuid, uploadUri).subscribe(new HttpSubscriber<BaseBeans>() {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (SignatureActivity.this.loadingDialog != null)
                    SignatureActivity.this.loadingDialog.dismiss();
            }

            @Override
            public void onNext(BaseBeans baseBeans) {
                // The dialog is dismissed before the result is checked, so it also closes on a
                // response that is not a success.
                if (SignatureActivity.this.loadingDialog != null)
                    SignatureActivity.this.loadingDialog.dismiss();
                if (ResponseUtil.isSuccess(baseBeans)) {
                    ToastUtil.show("提交成功");
                    AccountEvent mEvent = new AccountEvent();
                    // The letter's to-do is done: SignEmpowerActivity closes too, so both signing
                    // screens go away, and the installation pages reload.
                    mEvent.backlogUpdated = true;
                    EventBus.getDefault().post(mEvent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and dropped so a destroyed activity does not keep a dialog window.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;
    }

}
