// Stand-in for PicassoExecutorService (working replacement): the pool that decodes images off the
// main thread.
package com.squareup.picasso;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PicassoExecutorService extends ThreadPoolExecutor {
    public PicassoExecutorService() {
        // Always three threads, where Picasso's pool changes its count with the network type.
        super(3, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "picasso");
            t.setDaemon(true);
            return t;
        });
        allowCoreThreadTimeOut(true);
    }
}
