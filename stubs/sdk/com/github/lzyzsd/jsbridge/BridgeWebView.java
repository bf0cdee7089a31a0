// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge), which no registry here
// serves. The app uses it as a plain WebView and registers no JavaScript handlers, so it is one.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the screens that show web pages.
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
