/*
 * Builds and caches a single Retrofit instance configured with timeouts and a lenient Gson
 * converter; getClient creates it on the first call and returns the same object afterwards.
 */
package com.fenbetec.surprise.Api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    private static OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(null)
                .build();
    }

    public static Retrofit getClient(String baseUrl) {

        // The baseUrl argument only matters on the first call; later calls ignore it, and a
        // surprise.baseUrl system property overrides it when set.
        if (retrofit == null) {
            OkHttpClient okHttpClient = createOkHttpClient();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("surprise.baseUrl", baseUrl))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }
}
