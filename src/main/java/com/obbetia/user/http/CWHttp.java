package com.obbetia.user.http;

import android.text.TextUtils;

import com.obbetia.user.CWApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the backend. The base URL is the gateway setting that ChangeActivity
 * stores under BASE_URL_KEY, else the default gateway; the client is rebuilt when that setting
 * changes. Every request carries the stored access token in the "accessToken" header.
 */
public class CWHttp {

    /** The production gateway, used while no other gateway is stored. */
    public static final String DEFAULT_BASE_URL = "https://gateway.solar-app.example/";
    /** The cache-store key of the gateway setting. The key string is the default gateway itself. */
    public static final String BASE_URL_KEY = DEFAULT_BASE_URL;

    private static CWHttp instance;

    private String baseUrl;
    private CWApi sellApi;

    public static synchronized CWHttp getInstance() {
        if (instance == null) {
            instance = new CWHttp();
        }
        return instance;
    }

    /** The stored gateway setting, else the default gateway. */
    private static String gatewayUrl() {
        String url = CWApplication.getCacheStore().getString(BASE_URL_KEY);
        return TextUtils.isEmpty(url) ? DEFAULT_BASE_URL : url;
    }

    /** Whether url lies under the gateway the requests go to, the one host given the access token. */
    public static boolean isGatewayUrl(String url) {
        return url.startsWith(gatewayUrl());
    }

    public synchronized CWApi getSellApi() {
        String url = gatewayUrl();
        if (sellApi == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = CWApplication.getCacheStore().getString("user_access_token");
                        if (!TextUtils.isEmpty(token)) {
                            request.header("accessToken", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            sellApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(CWApi.class);
            baseUrl = url;
        }
        return sellApi;
    }
}
