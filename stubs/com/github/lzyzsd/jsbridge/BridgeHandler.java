package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's BridgeHandler, written from the project's callers (the type that
 * BridgeWebView.setDefaultHandler takes): answers a message sent by the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
