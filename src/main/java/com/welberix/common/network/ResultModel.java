package com.welberix.common.network;

/**
 * 接口统一返回结构 {code, message, data}; code "10000" means success.
 */
public class ResultModel<T> {
    public String code;
    public String message;
    public T data;
}
