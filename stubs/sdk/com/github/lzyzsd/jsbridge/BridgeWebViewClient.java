// Stand-in for JsBridge's BridgeWebViewClient, which no registry here serves. The app's clients
// extend it and call super in each callback; no JavaScript messages are exchanged.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * WebViewClient tied to the BridgeWebView it serves.
 */
public class BridgeWebViewClient extends WebViewClient {

    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
