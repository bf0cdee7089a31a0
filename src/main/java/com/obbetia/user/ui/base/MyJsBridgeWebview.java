/*
 * Activity that sets up a JavaScript-enabled BridgeWebView in initView and chooses the page in
 * initData: the load_url extra, or else the title and picture uri parsed from the detailBean JSON.
 * The header's back button closes the screen. The hardware back key first steps back through the
 * page history. A network reload reloads the current page.
 */
package com.obbetia.user.ui.base;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.GFLiveBean;

/**
 * Shows a web page in a JS-bridge WebView: a policy or agreement (extras "load_url" and
 * "load_url_title") or an advertorial (extra "detailBean", the item as JSON: its title and
 * picture).
 */
public class MyJsBridgeWebview extends BaseActivity {

    public TextView tvTitle;
    public BridgeWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.core_activity_js_bridge_webview;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.core_webview_title);
        webView = findViewById(R.id.core_webview);
        findViewById(R.id.core_webview_back).setOnClickListener(v -> finish());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode fits a page laid out for a wide screen to the
        // screen width.
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("load_url");
        String title = getIntent().getStringExtra("load_url_title");
        String detailJson = getIntent().getStringExtra("detailBean");
        // detailBean is parsed only when load_url is missing or empty; when load_url is given, it
        // is used with the load_url_title title.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(detailJson)) {
            GFLiveBean.DataBean detail = new Gson().fromJson(detailJson, GFLiveBean.DataBean.class);
            if (detail != null) {
                title = detail.getTitle();
                // For an advertorial, the page loaded is the detail's picture uri.
                url = detail.getPicUri();
            }
        }
        // A missing title shows as blank text. With neither a url nor a usable detail, nothing is
        // loaded and the view stays empty.
        tvTitle.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onNetReload(View v) {
        webView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
