/*
 * Walks one signing session. initView creates the handler and dialog and sets up the WebView, then
 * initData asks toSignYueXiu for the sign URL; a good URL is loaded and starts pollRunnable. Each
 * poll calls checkSignStatus and reschedules itself. The first true answer swaps polling for
 * finishRunnable, which closes the page two seconds later. The handler, runnables and dialog are
 * shared by these steps. onDestroy removes both runnables and nulls the handler, so a late
 * sign-status answer does nothing.
 */
package com.obbetia.user.ui.project_company;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.SignUrlBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountEvent;
import unnamed.LoadingDialog2;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * The bank's e-signing page for opening the settlement account of the order in "orderGuid". The
 * caller also passes the order's "source" (3 or 10); both banks are signed through the same
 * endpoints, which take the order alone. The sign URL is fetched and shown, and the sign status is
 * polled like SSQSignUrlActivity does. Once signed, the page closes and posts an AccountEvent with
 * refreshAccount, so MyOpenAccountActivity reloads the account state.
 */
public class YueXiuSignUrlActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.webView)
    public BridgeWebView webView;
    /**
     * The page's pending file-chooser callback; null when no chooser is open.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    public LoadingDialog2 progressDialog;
    public String orderGuid;
    /**
     * Created in initView on the calling thread's looper, so posted runnables run on that thread;
     * null after onDestroy.
     */
    public Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuexiu_sign_url;
    }

    @Override
    public void initView() {
        orderGuid = getIntent().getStringExtra("orderGuid");
        progressDialog = new LoadingDialog2(this);
        handler = new Handler();
        // The sign page runs scripts and uses DOM storage. Text zoom 100 ignores the system font
        // scale, and the no-cache mode fetches each load from the network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Any certificate error cancels that load instead of going on with it.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // Same rule as SSQSignUrlActivity: error pages and bare URLs clear the header.
                if (null != tvTitle) {
                    if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, "网页无法打开") && !s.contains("error") && !s.contains("http://") && !s.contains("https://")) {
                        tvTitle.setText(s);
                    } else {
                        tvTitle.setText("");
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The page's file input picks an image; onActivityResult answers the callback.
                uploadMessageArray = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                // Request code 1 is what onActivityResult matches to hand the chosen image back.
                startActivityForResult(Intent.createChooser(i, "选择图片"), 1);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        loadSignUrl();
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * 获取签署链接. Polling starts only once the page is shown.
     */
    public final void loadSignUrl() {
        StringHttp.getInstance().toSignYueXiu(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>(this) {
            @Override
            public void onNext(BaseBeans<SignUrlBean> result) {
                if (ResponseUtil.isSuccess(result)) {
                    // A success with no data or an empty url only shows a toast; no polling
                    // starts.
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().url)) {
                        webView.loadUrl(result.getData().url);
                        // The first check comes five seconds after the load starts; later ones
                        // follow every 5.7 seconds from pollRunnable.
                        if (handler != null) handler.postDelayed(pollRunnable, 5000L);
                    } else {
                        ToastUtil.show("签署地址为空");
                    }
                }
            }
        });
    }

    /**
     * Only a successful answer with data true ends polling; anything else waits for the next poll.
     */
    public final void checkSignStatus() {
        StringHttp.getInstance().checkYueXiuSignature(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
            @Override
            public void onNext(BaseBeans<Boolean> result) {
                // The handler check drops an answer that lands after onDestroy.
                if (ResponseUtil.isSuccess(result) && Boolean.TRUE.equals(result.getData()) && handler != null) {
                    handler.removeCallbacks(pollRunnable);
                    //延迟2秒关闭
                    handler.postDelayed(finishRunnable, 2000L);
                    // The success dialog stays up for the two seconds until finishRunnable
                    // dismisses it.
                    if (progressDialog != null) progressDialog.showSuccess("签署成功");
                }
            }
        });
    }

    /**
     * Reschedules itself right after firing the request, without waiting for the answer, so a
     * reply slower than 5.7 seconds overlaps the next check.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            checkSignStatus();
            if (handler != null) {
                // Removing first keeps at most one poll pending on the handler.
                handler.removeCallbacks(pollRunnable);
                handler.postDelayed(pollRunnable, 5700L);
            }
        }
    };

    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // finish does not end this method, so the event below is still posted after it.
            finish();
            AccountEvent accountEvent = new AccountEvent();
            accountEvent.refreshAccount = true;
            EventBus.getDefault().post(accountEvent);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && uploadMessageArray != null) {
            // A cancel, a failed pick or an empty intent answers null, which the WebView takes as
            // no file chosen.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            uploadMessageArray.onReceiveValue(result == null ? null : new Uri[]{result});
            // Cleared once answered, so a later result with code 1 does not answer it again.
            uploadMessageArray = null;
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and nulled, then both runnables are removed before the handler
        // is dropped, so no poll or delayed finish runs on a destroyed page.
        super.onDestroy();
        if (null != webView) {
            webView.destroy();
        }
        webView = null;
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
            handler.removeCallbacks(finishRunnable);
        }
        handler = null;
        // A dialog still showing would stay attached to a destroyed activity, so it is dismissed
        // here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @OnClick({R.id.tvBack})
    public void onViewClicked(View view) {
        // Back walks the page history first and closes only when none is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
