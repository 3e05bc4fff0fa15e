/*
 * Converter factory that wraps whichever response converter Retrofit would pick next. For each
 * response it returns null when the body is empty and otherwise hands the body to that converter.
 */
package com.welberix.common.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 全局拦截处理后台返回数据为空的情况：
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                  Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and returns the next matching one, which in
        // this setup is the Gson converter.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        Converter<ResponseBody, Object> responseBodyConverter = new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                return convertNonEmpty(value);
            }

            public Object convertNonEmpty(ResponseBody value) throws IOException {
                // Only a length of exactly zero counts as empty; an unknown length of -1 still
                // goes to the delegate.
                if (value.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(value);
            }
        };
        return responseBodyConverter;
    }

}
