// Stand-in for Picasso's Dispatcher (plain holder): keeps the pool and downloader the loader uses.
package c.f.a;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class i_2 {
    final ExecutorService service;
    final r downloader;

    public i_2(Context context, ExecutorService service, Handler mainHandler, r downloader, n cache, z stats) {
        this.service = service;
        this.downloader = downloader;
    }
}
