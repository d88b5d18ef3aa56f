/*
 * getClient keeps one JSON client in a static field, while getXmlClient builds a fresh XML client
 * for each base URL. Both post their callbacks through a Handler on the main looper.
 */
package com.zalnovo.pureradio.network.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnovo.pureradio.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Retrofit clients: the JSON web service at the ws_base_url setting, and RSS feeds (XML) at a
 * given base URL. Replies are handed to the callers' callbacks on the main thread, where they
 * update the views.
 */
public class ApiClient {

    /**
     * Built lazily by the first getClient call; later calls reuse it and never read their context.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.ws_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * A new client on each call, since the base URL changes with the feed. Retrofit rejects a base
     * URL whose path does not end in "/".
     */
    public static Retrofit getXmlClient(Context context, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
