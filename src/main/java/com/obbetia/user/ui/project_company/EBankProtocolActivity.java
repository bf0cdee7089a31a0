/*
 * Steps the user through four agreements loaded into a bridge WebView before account opening
 * continues. currentStep holds the biz type of the page shown. It advances 16, 15, 17, 18 on Next
 * and steps back the same way on the Back key, and each move calls loadPolicy for that agreement's
 * URL and updates the 1/4 to 4/4 labels. On the last step, Next requires the face image path from
 * the intent and opens the bank card screen. Inner clients track load errors, route PDF links to a
 * preview screen and drive the progress bar, and an AccountEvent with a non-empty bindResult
 * closes the page.
 */
package com.obbetia.user.ui.project_company;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.PdfPreviewActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.obbetia.user.http.util.StringHttp;
import unnamed.LogUtil;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.Subscribe;

public class EBankProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.js_web_view)
    public BridgeWebView jsWebView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    /**
     * Biz type of the agreement on screen, not a page index; the order is 16, 15, 17, 18, so 16 is
     * the first page and 18 the fourth.
     */
    public int currentStep = 16; // 15 16 17 18
    /**
     * Face image path from the "faceImg" intent extra; the last Next refuses to continue while it
     * is empty and otherwise forwards it.
     */
    public String faceImgPath;
    /**
     * Holds the callback that WebView passes to onShowFileChooser.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Copied from loadError each time a page finishes.
     */
    public boolean showErrorPage; //是否显示错误页面
    /**
     * Set by either onReceivedError overload and copied into showErrorPage when a page finishes.
     */
    public boolean loadError;//加载过程中是否出现错误

    @Override
    public int getLayoutId() {
        return R.layout.activity_ebank_protocol;
    }

    @Override
    public void initData() {

    }

    /**
     * Asks the server for the agreement address of one biz type and loads it into jsWebView; the
     * callers make the step and label changes, not this method.
     */
    public final void loadPolicy(int bizType) {
        StringHttp.getInstance()
                .getPolicy(bizType)
                .subscribe(new HttpSubscriber<BaseBeans<H5ResponseBean>>(EBankProtocolActivity.this) {
                    @Override
                    public void onNext(BaseBeans<H5ResponseBean> data) {
                        if (data != null) {
                            // Success with a non-null, non-empty URI loads it; a null data or URI
                            // shows a toast, and an empty URI does nothing. Any other code toasts
                            // the server's message.
                            switch (data.getCode()) {
                                case "SYS000000":
                                    if (data.getData() != null && data.getData().getUri() != null) {
                                        String policy = data.getData().getUri();
                                        if (!TextUtils.isEmpty(policy)) {
                                            jsWebView.loadUrl(policy);
                                        }
                                    } else {
                                        ToastUtil.show("协议地址为空");
                                    }
                                    break;
                                default:
                                    ToastUtil.show(data.getMsg());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * config webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configWebView(final BridgeWebView webView) {
        // JavaScript is needed for the bridge pages; the settings that follow fit wide pages to
        // the screen and enable DOM storage, zoom and automatic image loading.
        webView.getSettings().setJavaScriptEnabled(true);
        //设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置内嵌Html适应手机屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置加载页面的OverScroll模式为不显示OverScroll,
        //如果不显示,页面就没有滚动到边沿时的发光效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Mixed-content mode exists only from API 21, hence the version check; compatibility mode
        // lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //开启DOM storage API功能
        webView.getSettings().setDomStorageEnabled(true);

        //开启application cache功能
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache gets 8 MB (1024 * 1024 * 8 = 8,388,608 bytes) and lives in the app's cache
        // directory.
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);

        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        //支持缩放
        webView.getSettings().setSupportZoom(true);
        //启用内置缩放装置
        webView.getSettings().setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        //JS支持自定摸打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //JS自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Pages that declare no charset are decoded as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // The chrome client drives progressBar and file choosing; the view client handles errors,
        // SSL and link routing.
        webView.setWebChromeClient(new ProtocolWebChromeClient());
        webView.setWebViewClient(new ProtocolWebViewClient(webView));
    }

    @Override
    public void initView() {
        tvTitle.setText("用户协议");
        tvSave.setVisibility(View.GONE);
        // Read before the WebView is set up, so the last step can check it.
        faceImgPath = getIntent().getStringExtra("faceImg");
        configWebView(jsWebView);
        // The first agreement, type 16, matches currentStep's starting value.
        loadPolicy(16);
    }

    @Override
    public void onNetReload(View v) {

    }

    public class ProtocolWebViewClient extends BridgeWebViewClient {

        public ProtocolWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.log("onPageFinished", url);
            // Copies the error flag into showErrorPage after each finished load.
            if (loadError) {
                //加载失败
                showErrorPage = true;
            } else {//加载成功
                showErrorPage = false;
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            // This overload comes from API 23; the int-based one below covers older systems, and
            // both only set the flag.
            loadError = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不再继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL falls back to WebView's own loading.
            if (url == null) return false;
            LogUtil.log("shouldOverrideUrlLoading", url);
            // A PDF link also opens PdfPreviewActivity with the URL as "pdfPath"; the http(s)
            // check below still runs afterwards, so an https PDF is both previewed and loaded
            // here.
            if (isPdf(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("pdfPath", url);
                ActivityNavigator.startActivity(EBankProtocolActivity.this, PdfPreviewActivity.class, bundle);
            }
            // For http and https the view loads the URL itself and returns false; any other scheme
            // returns true, which tells WebView the app handled it, so nothing loads.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // 只在当前WebView中加载http和https链接，其他协议的链接不处理
                view.loadUrl(url);
                return false;
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadError = true;
        }
    }

    public class ProtocolWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // The bar field may already be null when late progress arrives, so that case is
            // skipped.
            if (progressBar == null) {
                return;
            }
            // At 100 the bar hides; below 100 it is shown with the current value, e.g. 40 sets the
            // bar's progress to 40.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }
            super.onProgressChanged(webView, progress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        public final void resetChooser() {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Keeps the callback and returns true, telling WebView the app handles this chooser
            // request; resetChooser has an empty body.
            filePathCallback = valueCallback;
            resetChooser();
            return true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the WebView along with the activity; the null checks cover calls
        // after onDestroy has cleared the field.
        if (jsWebView != null) {
            jsWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jsWebView != null) {
            jsWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //动态销毁
        if (jsWebView != null) {
            // Destroyed and nulled so that the null checks in the other lifecycle methods skip it.
            jsWebView.destroy();
            jsWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the key-down of Back and always consumes it. On the first agreement it
        // closes; otherwise it moves one step back, e.g. from 17 to 15, reloading that agreement
        // and showing 2/4.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (currentStep) {
                case 16:
                    finish();
                    break;
                case 15:
                    currentStep = 16;
                    loadPolicy(16);
                    tv_num.setText("1/4");
                    tv_next.setText("下一步(1/4)");
                    break;
                case 17:
                    currentStep = 15;
                    loadPolicy(15);
                    tv_num.setText("2/4");
                    tv_next.setText("下一步(2/4)");
                    break;
                case 18:
                    currentStep = 17;
                    loadPolicy(17);
                    tv_num.setText("3/4");
                    tv_next.setText("下一步(3/4)");
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_title_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_next:
                // Each step sets the labels, requests the next agreement and records the new step:
                // 16 to 15 shows 2/4, 15 to 17 shows 3/4, and 17 to 18 shows 4/4.
                switch (currentStep) {
                    case 16:
                        tv_num.setText("2/4");
                        tv_next.setText("下一步(2/4)");
                        loadPolicy(15);
                        currentStep = 15;
                        break;
                    case 15:
                        tv_num.setText("3/4");
                        tv_next.setText("下一步(3/4)");
                        loadPolicy(17);
                        currentStep = 17;
                        break;
                    case 17:
                        tv_num.setText("4/4");
                        tv_next.setText("下一步(4/4)");
                        loadPolicy(18);
                        currentStep = 18;
                        break;
                    case 18:
                        // On the fourth step Next stays on 18 and opens BankCardInfoActivity with
                        // the face image and accountType 2.
                        if (TextUtils.isEmpty(faceImgPath)) {
                            ToastUtil.show("请先上传人脸照片");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("faceImg", faceImgPath);
                        bundle.putInt("accountType", 2);
                        ActivityNavigator.startActivity(this, BankCardInfoActivity.class, bundle);
                        break;
                }
                break;
        }
    }


    /**
     * 收到带结果的账户事件后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent event) {
        // Only an event with a non-empty bindResult closes the page; any other event, such as one
        // carrying only backlogUpdated, is ignored.
        if (!TextUtils.isEmpty(event.bindResult)) {
            finish();
        }
    }

    /**
     * Compares the lowercased text after the last dot with "pdf": "doc.PDF" matches, while
     * "doc.pdf?v=1" gives "pdf?v=1" and does not. A URL without a dot compares the whole
     * lowercased URL.
     */
    public final boolean isPdf(String url) {
        int length = url.length();
        String ext = url.substring(url.lastIndexOf(".") + 1, length).toLowerCase();
        return ext.equals("pdf");
    }

}
