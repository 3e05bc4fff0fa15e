package com.welberix.common.network;

import com.welberix.common.service.IndexService;
import com.welberix.common.service.UserService;

import retrofit2.Retrofit;

public class ApiService {
    private static Retrofit getRetrofit() {
        // Each call creates a new service proxy on the shared Retrofit. Network.Builder.build
        // must have set a base URL before the first call.
        return Network.getInstance().buildRetrofit();
    }

    public static UserService getUserService() {
        return getRetrofit().create(UserService.class);
    }

    public static IndexService getIndexService() {
        return getRetrofit().create(IndexService.class);
    }

}
