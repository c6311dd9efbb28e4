// Stand-in for a Play services api call wrapper (plain stand-in; holds its arguments).
package c.d.b.b.e.m.m;

import com.google.android.gms.tasks.TaskCompletionSource;

public class x0 {
    public final i0 methods;
    public final TaskCompletionSource source;

    public x0(i0 methods, TaskCompletionSource source) {
        this.methods = methods;
        this.source = source;
    }
}
