/*
 * Sends a real form post through the app's Retrofit setup, with one extra interceptor appended to
 * its OkHttp client that records the request it is handed. The recorded form must hold the two
 * fields plus path and equipment. Each of the four must also appear as a header carrying its
 * URL-encoded value.
 */
package com.welberix.common.okhttp;

import static org.junit.Assert.assertEquals;

import com.welberix.common.network.Network;
import com.welberix.common.network.ResultModel;
import com.welberix.common.service.UserService;
import com.welberix.youyipai.AppTest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

import retrofit2.Retrofit;

/**
 * What ParamsInterceptor adds to a form post, seen right after it in the app's own OkHttp client
 * on a request to the backend stand-in.
 */
public class ParamsInterceptorTest extends AppTest {

    @Test
    public void formPostGetsPathEquipmentAndEveryFieldAsHeader() throws Exception {
        Retrofit retrofit = Network.getInstance().buildRetrofit();
        // A one-slot array lets the lambda store the request it passes on.
        final Request[] passedOn = new Request[1];
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> chain.proceed(passedOn[0] = chain.request()))
                .build();
        Map<String, Object> fields = new HashMap<>();
        fields.put("userId", "1");
        fields.put("nick", "张三 & 李四");

        ResultModel<?> reply = retrofit.newBuilder().client(client).build()
                .create(UserService.class).updateUserInfo(fields).blockingFirst();
        assertEquals(reply.message, "10000", reply.code);   // the non-ASCII header did not throw

        Request request = passedOn[0];
        FormBody form = (FormBody) request.body();
        Map<String, String> sent = new HashMap<>();
        for (int i = 0; i < form.size(); i++) sent.put(form.name(i), form.value(i));
        Map<String, String> expected = new HashMap<>();
        expected.put("userId", "1");
        expected.put("nick", "张三 & 李四");
        expected.put("path", "/app/my/updateUserInfo");
        expected.put("equipment", "android");
        assertEquals(expected, sent);

        assertEquals("application/x-www-form-urlencoded; charset=utf-8", request.header("Content-Type"));
        for (Map.Entry<String, String> field : expected.entrySet()) {
            // URL encoding turns the non-ASCII name into percent escapes, with "+" for spaces and
            // %26 for "&", which keeps the header ASCII; "1" stays "1".
            assertEquals(field.getKey(), URLEncoder.encode(field.getValue(), "UTF-8"), request.header(field.getKey()));
        }
    }
}
