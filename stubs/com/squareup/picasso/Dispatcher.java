// Stand-in for Picasso's Dispatcher (plain holder): keeps the pool and downloader the loader uses.
package com.squareup.picasso;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class Dispatcher {
    final ExecutorService service;
    final OkHttp3Downloader downloader;

    /**
     * Keeps only the pool and the downloader; the context, handler, cache and stats that Picasso's
     * Dispatcher uses are ignored.
     */
    public Dispatcher(Context context, ExecutorService service, Handler mainHandler, OkHttp3Downloader downloader, LruCache cache, Stats stats) {
        this.service = service;
        this.downloader = downloader;
    }
}
