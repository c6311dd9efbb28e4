// Stand-in for Play services' Task (obfuscated name; working replacement). j0 is the one
// implementation; it is also the real-named com.google.android.gms.tasks.Task.
package c.d.b.b.n;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class j_2<T> extends com.google.android.gms.tasks.Task<T> {
    public abstract <X extends Throwable> T p(Class<X> type) throws X;
    public abstract T o();
    public abstract boolean s();
    public abstract Exception n();
    public abstract j_2<T> c(Activity activity, e_2<T> listener);
    public abstract j_2<T> e(Activity activity, f_2 listener);
    public abstract j_2<T> g(Executor executor, f_2 listener);
    public abstract j_2<T> h(Activity activity, g_2<? super T> listener);
    public abstract j_2<T> i(g_2<? super T> listener);
    public abstract j_2<T> j(Executor executor, g_2<? super T> listener);
    public abstract j_2<T> t(Executor executor, e_2<T> listener);
}
