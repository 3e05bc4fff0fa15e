package com.welberix.youyipai.widget;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * The app's web client for a BridgeWebView; screens override the page callbacks and call super so
 * the bridge keeps working.
 */
public class AppWebViewClient extends BridgeWebViewClient {

    public AppWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
