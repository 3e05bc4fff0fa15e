package com.welberix.common.okhttp.utils;

/**
 * A request failure as shown to the user: an error code and the message to toast.
 */
public class MyException extends Exception {
    public int code;
    public String message;

    public MyException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
