// Stand-in for Play services' TaskExecutors (working replacement): a is the main-thread executor.
package c.d.b.b.n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
