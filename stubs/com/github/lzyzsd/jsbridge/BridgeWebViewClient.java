package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for JsBridge's BridgeWebViewClient, written from the project's callers
 * (widget.AppWebViewClient extends it): "yy://" addresses are bridge messages for the
 * BridgeWebView and are not loaded; every other address loads as in a plain WebViewClient.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.SCHEME)) {
            webView.handleMessage(Uri.decode(url.substring(BridgeWebView.SCHEME.length())));
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
