package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Stand-in for JsBridge's BridgeWebView, written from the project's callers: a WebView whose page
 * can send a message by loading a "yy://" address; BridgeWebViewClient hands the text after the
 * scheme to the default handler, and the answer goes back to the page's
 * WebViewJavascriptBridge._handleMessageFromNative(String), if the page defines it.
 */
public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";

    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Called by BridgeWebViewClient with the decoded text of a "yy://" address. */
    void handleMessage(String data) {
        if (defaultHandler == null) return;
        defaultHandler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                loadUrl("javascript:window.WebViewJavascriptBridge"
                        + " && WebViewJavascriptBridge._handleMessageFromNative("
                        + JSONObject.quote(answer) + ");");
            }
        });
    }
}
