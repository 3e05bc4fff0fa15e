package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's CallBackFunction, written from the project's callers: carries a
 * handler's answer back to the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
