/*
 * OkHttp interceptor that adds shared parameters to each request before it proceeds. Every call
 * first decrements a stored counter. For POST requests it adds path and equipment fields, either
 * to a rebuilt form body or, for multipart bodies, only to a parameter map. Every request then
 * gets a form Content-Type header and one header per entry that Util.toHeaderMap builds from that
 * map.
 */
package com.welberix.common.okhttp;

import android.util.Log;

import com.google.gson.Gson;
import com.welberix.common.app.BCApplication;
import com.welberix.common.util.SPUtils;
import com.welberix.common.util.Util;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求拦截器
 * 请求参数拦截器，添加公共参数
 */
public class ParamsInterceptor implements Interceptor {

    private final static String METHOD_POST = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, Object> map = new HashMap<>();
        // The lock makes the read, decrement and write happen as one step, so concurrent requests
        // in this process don't overwrite each other's update. Example: a stored 5 becomes 4.
        synchronized (ParamsInterceptor.class) {
            int sign = SPUtils.getInt(BCApplication.getInstance(), "signNum");
            sign--;
            SPUtils.putInt(BCApplication.getInstance(), "signNum", sign);
        }
        Request newRequest;
        // Non-POST requests keep their body and leave the map empty; they still get the
        // Content-Type and header steps below.
        if (METHOD_POST.equals(request.method())) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            RequestBody requestBody = request.body();
            // The URL's path: "https://x.com/user/login" gives "/user/login".
            String path = request.url().encodedPath();
            if (requestBody instanceof FormBody) {
                FormBody body = (FormBody) requestBody;
                for (int i = 0; i < body.size(); i++) {
                    // The form is rebuilt from the still-encoded pairs so values are not encoded
                    // twice, while the map gets decoded copies.
                    formBuilder.addEncoded(body.encodedName(i), body.encodedValue(i));
                    //解码参数值
                    String value = URLDecoder.decode(body.encodedValue(i), "UTF-8");
                    map.put(body.encodedName(i), value);

                }
                //添加path到表单
                formBuilder.add("path", path);
                Log.d("接口", path);
                map.put("path", path);
                map.put("equipment", "android");
                formBuilder.add("equipment", "android");
                builder.post(formBuilder.build());
            } else if (requestBody instanceof MultipartBody) {
                MultipartBody body =
                        (MultipartBody) requestBody;
                map.put("path", path);
                map.put("equipment", "android");
                builder.post(body);
                // addHeader appends a header rather than replacing one, so existing headers with
                // the same name stay on the request.
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                //添加到头部
                for (Map.Entry<String, String> parameter : Util.toHeaderMap(map).entrySet()) {

                    builder.addHeader(parameter.getKey(), parameter.getValue());
                }
                Log.e("okhttp", "header ： " + new Gson().toJson(builder));

                newRequest = builder.build();
                return chain.proceed(newRequest);
            } else {
                //添加path到表单
                formBuilder.add("path", path);
                Log.d("接口", path);
                map.put("path", path);
                map.put("equipment", "android");
                formBuilder.add("equipment", "android");
                builder.post(formBuilder.build());
            }

        }
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        //添加到头部
        for (Map.Entry<String, String> parameter : Util.toHeaderMap(map).entrySet()) {

            // Each entry from Util.toHeaderMap(map) is passed to builder.addHeader as a key and value
            // pair.
            builder.addHeader(parameter.getKey(), parameter.getValue());
        }
        newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
