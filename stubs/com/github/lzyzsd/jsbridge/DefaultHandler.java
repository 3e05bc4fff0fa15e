package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's DefaultHandler, written from the project's callers: the handler for
 * page messages that no named handler takes. It answers with a fixed text.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
