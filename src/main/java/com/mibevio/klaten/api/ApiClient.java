/*
 * Builds the Retrofit client for the server API. createApi sets up a lenient Gson converter, takes
 * the base URL from SessionManager for the app context, and plugs in the OkHttp client from
 * createHttpClient. Each call builds fresh Retrofit and OkHttp instances, so a changed server URL
 * is picked up on the next call.
 */
package com.mibevio.klaten.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mibevio.klaten.App;
import com.mibevio.klaten.util.SessionManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    public static MibevioApi createApi() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept slightly malformed JSON instead of throwing.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that does not end in "/", and relative paths such as
        // "auth/token" are resolved against it.
        retrofitBuilder.baseUrl(new SessionManager(App.getContext()).getServerUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(createHttpClient());
        return retrofitBuilder.build().create(MibevioApi.class);
    }

    private static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        //Body tidak di-log karena berisi password dan token
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient httpClient = new OkHttpClient();
        OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
        httpClientBuilder.interceptors().add(logging);
        // Both timeouts come to 2 * 60 = 120 seconds.
        httpClientBuilder.connectTimeout(2 * 60, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(2 * 60, TimeUnit.SECONDS);

        return httpClientBuilder.build();
    }

}
