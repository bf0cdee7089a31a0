/*
 * Shows the first account-cancellation risk screen. initView sets the title and hides the save
 * button. initData loads a bundled PDF into the viewer and turns the bracketed protocol name at
 * the end of a text line into a link that opens LocalPdfActivity with a second bundled PDF. Back
 * and think close the screen, while next opens CancelReasonActivity. Clicks reach onViewClicked
 * through the generated binding class, which also fills the annotated view fields.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.ActivityNavigator;

public class LogoffAlertOneActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    @BindView(R.id.tv_logoff_protocol)
    public TextView tvLogoffProtocol;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_think)
    public TextView tvThink;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_alert_one;
    }

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public void initView() {
        tvTitle.setText("账号注销风险提示");
        tvSave.setVisibility(View.GONE);
    }


    @OnClick({R.id.tv_back,R.id.tv_next, R.id.tv_think})
    public void onViewClicked(View view) {
        // Back and think share one branch, so both just finish this screen; next starts
        // CancelReasonActivity without finishing this one here.
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.tv_think:
                finish();
                break;
            case R.id.tv_next:
                ActivityNavigator.startActivity(this, CancelReasonActivity.class);
                break;
        }
    }

    @Override
    public void initData() {
        CWApplication.getCurrentApplication().initFaceSdk();
        // Reads the file from the app's assets, scrolls vertically only, and allows swiping and
        // double-tap zoom.
        pdfview.fromAsset("logoff_alert_one.pdf")
                .swipeHorizontal(false)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The title and asset name travel under the keys pdf_title and pdf_asset_name, so
                // renaming a key here needs the same change where LocalPdfActivity reads it.
                Bundle bundle = new Bundle();
                bundle.putString("pdf_title","账号注销协议");
                bundle.putString("pdf_asset_name","logoff_protocol.pdf");
                ActivityNavigator.startActivity(LogoffAlertOneActivity.this,LocalPdfActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline and colour, so the protocol name is drawn in
                // the description text colour.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.item_text_desc));
            }
        };
        SpannableStringBuilder disclosure = new SpannableStringBuilder();
        disclosure.append("若需了解更多，请参阅"+"《账号注销协议》");

        // The offsets count characters: the prefix 若需了解更多，请参阅 is 10 characters and 《账号注销协议》 is 8,
        // so 10 to 18 covers exactly the bracketed name, and editing either string means
        // recomputing both numbers.
        disclosure.setSpan(clickableSpan,10,18,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLogoffProtocol.setText(disclosure);
        // 设置点击后背景颜色
        tvLogoffProtocol.setHighlightColor(getResources().getColor(R.color.blue_brighter));
        // 开始响应点击事件
        tvLogoffProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
