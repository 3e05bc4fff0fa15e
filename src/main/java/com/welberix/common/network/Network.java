/*
 * Holds a single shared Retrofit setup made from a base URL and an OkHttpClient. Network.Builder
 * writes both into the singleton, and buildRetrofit later builds the Retrofit from them once and
 * caches it. Builder.build must run first, because Retrofit's builder does not accept a missing
 * base URL.
 */
package com.welberix.common.network;

import com.welberix.common.okhttp.ParamsInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络基础类，创建Retrofit,okHttpClient
 */
public class Network {

    private String baseUrl;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private Network() {
    }

    public static final Network getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Retrofit buildRetrofit() {
        // Built only once, so a baseUrl or client set by a later build does not reach the cached
        // Retrofit.
        if (retrofit == null) {
            // Retrofit tries converter factories in the order they are added, so the empty-body
            // factory comes before Gson and can return null first.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    public static class Builder {
        private String baseUrl;
        private OkHttpClient okHttpClient;

        public Network build() {
            // When no client was set, a default one is made with 60-second read, write and connect
            // timeouts and the ParamsInterceptor.
            initClient();
            // Configures the shared singleton rather than a new object, so every build call
            // overwrites the same fields.
            Network network = Network.getInstance();
            network.baseUrl = this.baseUrl;
            network.okHttpClient = this.okHttpClient;
            return network;
        }

        private void initClient() {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(new ParamsInterceptor()) //公共请求参数拦截器
                        .connectTimeout(60,TimeUnit.SECONDS)
                        .build();
            }
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }
    }

    /**
     * The nested holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation creates exactly one instance even when threads race.
     */
    private static class SingletonHolder {
        private final static Network INSTANCE = new Network();
    }

}
