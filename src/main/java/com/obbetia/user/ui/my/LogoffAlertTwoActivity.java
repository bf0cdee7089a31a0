/*
 * Shows the second cancellation notice. The screen holds a bundled PDF, an image that toggles
 * agreement, and a text line whose bracketed protocol name opens the protocol PDF. The selected
 * reasons arrive in the intent as a parcelable list under listCode. Pressing next runs
 * validateAndSubmit, which requires agreement and a non-empty list before submitLogoff sends the
 * list through StringHttp.closing. The reply picks the dialog: a confirm dialog whose actions both
 * call logout, or a hint showing the server message.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.LogoffBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.LoadingDialog2;
import unnamed.PhoneUtil;
import unnamed.ToastUtil;

public class LogoffAlertTwoActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    @BindView(R.id.iv_logoff_select)
    public ImageView ivLogoffSelect;
    @BindView(R.id.tv_logoff_protocol)
    public TextView tvLogoffProtocol;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    public List<LogoffBean> logoffList = new ArrayList<>();
    public LoadingDialog2 firstDialog,secondDialog,cancelDialog,progressDialog;
    public String userPhone;
    /**
     * Starts false, so the user must tap the image once before next can submit.
     */
    public boolean agreed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_alert_two;
    }

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public void initView() {
        tvTitle.setText("账号注销须知");
        tvSave.setVisibility(View.GONE);
        userPhone = PhoneUtil.mask(CWApplication.getCacheStore().getString("user_phone"));
        cancelDialog = new LoadingDialog2(this);
        firstDialog = new LoadingDialog2(this);
        secondDialog = new LoadingDialog2(this);
        // This replaces the empty list set at the declaration, and it is null when the extra is
        // missing, which validateAndSubmit checks for.
        logoffList = getIntent().getParcelableArrayListExtra("listCode");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it exists and is showing, then set to null, so a
        // network reply that arrives later finds null and shows nothing.
        if (null != firstDialog && firstDialog.isShowing()) firstDialog.dismiss();
        firstDialog = null;

        if (null != secondDialog && secondDialog.isShowing()) secondDialog.dismiss();
        secondDialog = null;

        if (null != progressDialog && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;

        if (null != cancelDialog && cancelDialog.isShowing()) cancelDialog.dismiss();
        cancelDialog = null;
    }

    @OnClick({R.id.tv_back, R.id.iv_logoff_select, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_logoff_select:
                // Each tap flips agreed and swaps the image between the agree and disagree icons,
                // so the picture always matches the flag.
                if (!agreed) {
                    agreed = true;
                    ivLogoffSelect.setImageResource(R.mipmap.ic_agree);
                } else {
                    agreed = false;
                    ivLogoffSelect.setImageResource(R.mipmap.ic_disagree);
                }
                break;
            case R.id.tv_next:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public void initData() {
        pdfview.fromAsset("logoff_alert_two.pdf")
                .swipeHorizontal(false)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("pdf_title","账号注销协议");
                bundle.putString("pdf_asset_name","logoff_protocol.pdf");
                ActivityNavigator.startActivity(LogoffAlertTwoActivity.this,LocalPdfActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.item_text_desc));
            }
        };
        SpannableStringBuilder disclosure = new SpannableStringBuilder();
        disclosure.append("我已阅读并同意"+"《账号注销协议》");

        // The prefix 我已阅读并同意 is 7 characters and 《账号注销协议》 is 8, so offsets 7 to 15 link only the
        // bracketed name.
        disclosure.setSpan(clickableSpan,7,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLogoffProtocol.setText(disclosure);
        // 设置点击后背景颜色
        tvLogoffProtocol.setHighlightColor(getResources().getColor(R.color.blue_brighter));
        // 开始响应点击事件
        tvLogoffProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
    public final void validateAndSubmit() {
        // Agreement is checked before the reasons, so when neither is set the user sees only the
        // agreement prompt.
        if (!agreed) {
            ToastUtil.show("请阅读并勾选注销协议");
            return;
        }
        if (null == logoffList || logoffList.size() == 0) {
            ToastUtil.show("请选择注销原因");
            return;
        }

        submitLogoff();

    }

    public final void submitLogoff() {
        // The subscriber is given this activity, and onError passes every failure straight to
        // HttpSubscriber.
        StringHttp.getInstance().closing(logoffList).subscribe(new HttpSubscriber<BaseBeans<Object>>(this){
            private void onConfirmed() {
                logout();
            }

            @Override
            public void onNext(BaseBeans<Object> lifeBaseResp) {
                // Only a non-null reply whose code is exactly SYS000000 takes the confirm path; an
                // empty or different code goes to the hint dialog.
                if (null != lifeBaseResp && !TextUtils.isEmpty(lifeBaseResp.getCode()) && lifeBaseResp.getCode().equals("SYS000000")) {
                    if (null != firstDialog) {
                        // The reply can arrive after the user has left, so no dialog is shown once
                        // the activity is finishing or destroyed.
                        if (!isFinishing() && !isDestroyed()) {
                            if (firstDialog.isShowing()) firstDialog.dismiss();
                            // Both the confirm action and the second callback end in logout, so
                            // either choice leads to the same result.
                            firstDialog.showConfirm(() -> onConfirmed(),view -> logout());
                        }
                    }
                } else {
                    if (null != secondDialog) {
                        if (!isFinishing() && !isDestroyed()) {
                            if (secondDialog.isShowing()) secondDialog.dismiss();
                            // Shows 注销失败 when the server message is empty, and its only button
                            // closes the hint.
                            secondDialog.showHint("提示", TextUtils.isEmpty(lifeBaseResp.getMsg()) ? "注销失败" : lifeBaseResp.getMsg(), "确定", view -> secondDialog.dismiss());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
