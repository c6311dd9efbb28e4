// Stand-in for Picasso's OkHttp3Downloader (working replacement): fetches http(s) images with OkHttp.
package com.squareup.picasso;

import android.content.Context;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3Downloader {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * maxSize is ignored and nothing is cached on disk, unlike Picasso's downloader.
     */
    public OkHttp3Downloader(Context context, long maxSize) {
    }

    byte[] load(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }
}
