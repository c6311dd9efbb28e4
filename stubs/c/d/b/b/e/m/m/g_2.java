// Stand-in for Play services' GoogleApiManager (plain stand-in; nothing in a run reaches it).
package c.d.b.b.e.m.m;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public class g_2 {
    public final Handler D = new Handler(Looper.getMainLooper());
    public final AtomicInteger y = new AtomicInteger();

    public void c(TaskCompletionSource source, int methodKey, Object api) {
    }
}
