/*
 * Checks that the converter from NullOnEmptyConverterFactory gives null for an empty response
 * body, and hands a non-empty JSON body on to the Gson converter registered after it.
 */
package com.welberix.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class NullOnEmptyConverterFactoryTest {

    @Test
    public void emptyBodyIsNullAndOtherBodiesGoToGson() throws Exception {
        NullOnEmptyConverterFactory factory = new NullOnEmptyConverterFactory();
        // Gson is added after the factory, so it is the next converter Retrofit offers past it.
        // The base URL only lets build() succeed and is never contacted.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(factory)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Converter<ResponseBody, ?> converter =
                factory.responseBodyConverter(Map.class, new Annotation[0], retrofit);
        MediaType json = MediaType.parse("application/json");

        assertNull(converter.convert(ResponseBody.create(json, "")));
        assertEquals("10000", ((Map<?, ?>) converter.convert(ResponseBody.create(json, "{\"code\":\"10000\"}"))).get("code"));
    }
}
