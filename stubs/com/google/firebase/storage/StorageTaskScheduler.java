// Stand-in for Firebase Storage's StorageTaskScheduler (working replacement): its command pool.
package com.google.firebase.storage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageTaskScheduler {
    public static final Executor COMMAND_POOL_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage");
        t.setDaemon(true);
        return t;
    });
}
