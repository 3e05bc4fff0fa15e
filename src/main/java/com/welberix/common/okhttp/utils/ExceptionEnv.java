package com.welberix.common.okhttp.utils;

import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Sorts request failures into network, HTTP, parse and other errors.
 */
public class ExceptionEnv {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    /**
     * No connection, refused connection or timeout.
     */
    public static boolean isNetworkException(Throwable e) {
        return e instanceof SocketException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException;
    }

    /**
     * Other errors keep their own message, so a server message raised by the result
     * transformers is what the user sees.
     */
    public static MyException handleException(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new MyException(e, code, "服务器异常(" + code + ")");
        } else if (isNetworkException(e)) {
            return new MyException(e, NETWORK_ERROR, "网络连接异常请重试");
        } else if (e instanceof JsonParseException) {
            return new MyException(e, PARSE_ERROR, "数据解析错误");
        }
        return new MyException(e, UNKNOWN, e.getMessage());
    }
}
