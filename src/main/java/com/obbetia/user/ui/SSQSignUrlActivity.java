/*
 * Shows a signing web page, taken from the "ssqSignUrl" intent extra, in a BridgeWebView and polls
 * the server until the order is reported as signed. initView reads the extras, loads the page,
 * installs WebClient and ChromeClient, and schedules pollRunnable for 5 s later. pollRunnable
 * calls checkSignStatus and then reposts itself every 5.7 s. When a check returns success with
 * true data, polling stops, a success message is shown, and finishRunnable closes the screen 2 s
 * later and posts an AccountEvent. File requests from the page start activities with request code
 * 1, whose results reach the shared pending callbacks through onActivityResult and onFileChosen.
 */
package com.obbetia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;

import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import unnamed.ClipboardUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog2;
import unnamed.LogUtil;
import unnamed.ResponseUtil;

public class SSQSignUrlActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView          tvTitle;
    @BindView(R.id.iv_quit)
    public ImageView         iv_quit;
    @BindView(R.id.tvSave)
    public TextView          tvSave;
    @BindView(R.id.webView)
    public BridgeWebView     webView;
    /**
     * Pending file-request callbacks from the page. Whichever one is non-null is answered once, in
     * onActivityResult or onFileChosen, and is then set back to null.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    public int signType;
    public LoadingDialog2 progressDialog;
    public String       orderGuid;
    /**
     * Runs pollRunnable and finishRunnable on the thread that created it in initView. onDestroy
     * sets it to null, so every use checks it first, and a reply that arrives after destruction
     * takes no action.
     */
    public Handler handler;
    public String ssqSignUrl;

    @Override
    public void initView() {
        tvSave.setVisibility(View.GONE);
        // The button starts hidden; when clicked it copies ssqSignUrl to the clipboard.
        tvSave.setText("复制链接");
        webView.setVisibility(View.VISIBLE);
        // A signType of 1 selects checkYueXiuSignature. Any other value, including the default
        // 0 when the extra is absent, selects checkSignature.
        signType = getIntent().getIntExtra("signType", 0);
        orderGuid = getIntent().getStringExtra("orderGuid");
        ssqSignUrl = getIntent().getStringExtra("ssqSignUrl");
        webView.loadUrl(ssqSignUrl);
        progressDialog = new LoadingDialog2(this);
        handler = new Handler();
        iv_quit.setVisibility(View.VISIBLE);
        initWebSettings();
        webView.setWebViewClient(new WebClient(webView));
        ChromeClient chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        // The first status check runs 5 s after the screen opens, and pollRunnable schedules the
        // later ones.
        if (handler!=null)
            handler.postDelayed(pollRunnable, 5000L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ssq_sign_url;
    }

    @Override
    public void initData() {
    }

    public void initWebSettings() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // 设置支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置字体缩放
        webView.getSettings().setTextZoom(100);
        // 设置cache模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //此项是针对 android 5.0 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, that the strict mode would block.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //支持DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 设置缓存
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // 1024 * 1024 * 8 = 8,388,608 bytes, which is an 8 MiB cap for the application cache.
        webView.getSettings().setAllowFileAccess(true);
        // 启用缓存
        webView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Only one pending callback is answered, and the single-Uri one takes precedence. Each
     * callback is cleared after use so a later result cannot reach it twice. The array callback
     * gets a one-element array only when a Uri came back; otherwise it receives null.
     */
    public final void onFileChosen(int resultCode, Intent data) {
        if (uploadMessage != null) {
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (uploadMessageArray != null) {
            // Example: RESULT_OK with a data Uri yields {uri}; OK with no Intent, or with
            // getData() returning null, yields {null}, which is then passed on as a null argument.
            Uri[] result = new Uri[]{(data == null || resultCode != Activity.RESULT_OK) ? null : data.getData()};
            uploadMessageArray.onReceiveValue(result[0] != null ? result : null);
            uploadMessageArray = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result answers the pending callback with null whatever the request code, so
        // the page stops waiting. Other results go to onFileChosen only for request code 1, which
        // is the code used by both openFileChooser and startVideoCapture.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (null != uploadMessageArray) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
            return;
        }
        if (requestCode == 1) {
            onFileChosen(resultCode, data);
        }
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key closes the screen without stepping back through web history,
        // unlike tvBack. It also posts an AccountEvent with backFromSign "true" for EventBus
        // subscribers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            AccountEvent accountEvent = new AccountEvent();
            accountEvent.backFromSign = "true";
            EventBus.getDefault().post(accountEvent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Removing both runnables keeps a pending poll or delayed finish from running after the
        // activity is gone. The handler is then set to null, so later onNext replies skip the
        // success path.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * The super calls keep the jsbridge base handling running. The overrides add logging under the
     * tag "kds", cancel on certificate errors, and rewrite some URLs.
     */
    public class WebClient extends BridgeWebViewClient {

        public WebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.log("kds", "onPageFinished:" + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            //接收资源出错
            super.onReceivedError(view, request, error);
            LogUtil.log("kds", "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancel aborts the load whose certificate check failed instead of proceeding with it.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            if (webResourceRequest.getUrl().toString().contains("alipays://platformapi")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Adds runtimeEnviroment=nativeAPP once to URLs containing "bestsign". For example,
            // .../bestsign/p becomes .../bestsign/p?runtimeEnviroment=nativeAPP, and
            // .../bestsign/p?a=1 becomes .../bestsign/p?a=1&runtimeEnviroment=nativeAPP. The
            // parameter check stops the reloaded URL from being rewritten again.
            if (webResourceRequest.getUrl().toString().contains("bestsign") && !webResourceRequest.getUrl().toString().contains("runtimeEnviroment=nativeAPP")) {
                webView.loadUrl(webResourceRequest.getUrl().toString() + (webResourceRequest.getUrl().toString().contains("?") ? "&runtimeEnviroment=nativeAPP" : "?runtimeEnviroment=nativeAPP"));
                return true;
            } else
                return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.log("kds", "onReceivedError------");
        }
    }

    public class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (null != tvTitle) {
                if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, "网页无法打开") && !s.contains("error") && !s.contains("http://") && !s.contains("https://")) {
                    tvTitle.setText(s);
                } else {
                    tvTitle.setText("");
                }
            }
        }

        /**
         * Opens the system chooser for any openable image with request code 1; onActivityResult
         * routes the result to onFileChosen.
         */
        public final void openFileChooser() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "选择图片"), 1);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored before any intent starts, so the later result can reach it.
            // Returning true tells the WebView the request is handled. If fileChooserParams is
            // null, no activity is started and the callback stays pending.
            uploadMessageArray = filePathCallback;
            if (fileChooserParams != null) {
                if (fileChooserParams.isCaptureEnabled()) {
                    startVideoCapture();
                } else {
                    openFileChooser();
                }
            }
            return true;
        }

        public final void startVideoCapture() {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Limits recording to 10 seconds; an EXTRA_VIDEO_QUALITY of 1 asks for high quality
            // and 0 for low.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Both branches handle the reply the same way. Only a successful response whose Boolean data
     * is true ends polling; any other reply leaves pollRunnable to check again on its next tick.
     */
    public final void checkSignStatus() {
        if (signType == 1) {
            StringHttp.getInstance().checkYueXiuSignature(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
                @Override
                public void onNext(BaseBeans<Boolean> booleanBaseBeans) {
                    if (handler != null && ResponseUtil.isSuccess(booleanBaseBeans) && booleanBaseBeans.getData()) {
                        // Stopping the poll here means no new check is sent during the 2 s before
                        // finishRunnable closes the screen.
                        handler.removeCallbacks(pollRunnable);
                        //延迟2秒关闭
                        handler.postDelayed(finishRunnable, 2000L);
                        // runOnUiThread runs the message at once if already on the UI thread and
                        // otherwise posts it there.
                        runOnUiThread(() -> showSuccessToast());
                    }
                }

            });
        } else {
            StringHttp.getInstance().checkSignature(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
                @Override
                public void onNext(BaseBeans<Boolean> booleanBaseBeans) {
                    if (handler != null && ResponseUtil.isSuccess(booleanBaseBeans) && booleanBaseBeans.getData()) {
                        handler.removeCallbacks(pollRunnable);
                        //延迟2秒关闭
                        handler.postDelayed(finishRunnable, 2000L);
                        runOnUiThread(() -> showSuccessToast());
                    }
                }
            });
        }
    }

    /**
     * Each run sends one request and reschedules itself 5.7 s later without waiting for the reply.
     * Checks therefore fall at about 5.0 s, 10.7 s, 16.4 s and so on after initView. Removing the
     * runnable first keeps at most one copy queued.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            //查询合同状态，签署过就关闭界面
            checkSignStatus();

            if (handler != null) {
                handler.removeCallbacks(pollRunnable);
                handler.postDelayed(pollRunnable, 5700L);
            }
        }
    };

    /**
     * Runs 2 s after a confirmed signature, so the success message stays visible for that long. It
     * then dismisses the dialog, closes the screen and posts an AccountEvent with signResult
     * "SIGN_SUCCESS".
     */
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
                AccountEvent accountEvent = new AccountEvent();
                accountEvent.signResult = "SIGN_SUCCESS";
                EventBus.getDefault().post(accountEvent);
            });
        }
    };

    private void showSuccessToast() {
        if (null != progressDialog) {
            progressDialog.showSuccess("签署成功");
        }
    }


    /**
     * tvBack steps back through web history while it can and closes the screen only at the first
     * page. iv_quit closes the screen at once. Unlike the hardware Back key, none of these buttons
     * posts an AccountEvent.
     */
    @OnClick({R.id.tvBack, R.id.iv_quit, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_quit:
                finish();
                break;
            case R.id.tvSave:
                ClipboardUtils.copyText(this, ssqSignUrl, "复制成功");
                break;
        }
    }
}
