// Stand-in for StorageTaskScheduler (working replacement): the instance a and the command pool c_4.
package c.d.d.e0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class c0 {
    public static final c0 a = new c0();
    public static final Executor c_4 = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage");
        t.setDaemon(true);
        return t;
    });
}
