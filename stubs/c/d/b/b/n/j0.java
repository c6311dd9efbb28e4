// Stand-in for Play services' Task implementation (working replacement): completes once, with a
// result or an exception, and runs its listeners after completion on their executor (the main
// thread when none is given), as the real tasks deliver them.
package c.d.b.b.n;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class j0<T> extends j_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    /** Completes the task; later calls are ignored. */
    public synchronized void complete(T value, Exception failure) {
        if (complete) {
            return;
        }
        complete = true;
        result = value;
        exception = failure;
        for (Runnable r : pending) {
            r.run();
        }
        pending.clear();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    private synchronized j_2<T> whenDone(Executor executor, Runnable action) {
        final Executor on = executor != null ? executor : l.a;
        Runnable dispatch = () -> on.execute(action);
        if (complete) {
            dispatch.run();
        } else {
            pending.add(dispatch);
        }
        return this;
    }

    @Override
    public synchronized <X extends Throwable> T p(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return o();
    }

    @Override
    public synchronized T o() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized boolean s() {
        return complete && exception == null;
    }

    @Override
    public synchronized Exception n() {
        return exception;
    }

    @Override
    public j_2<T> c(Activity activity, e_2<T> listener) {
        return t(null, listener);
    }

    @Override
    public j_2<T> e(Activity activity, f_2 listener) {
        return g(null, listener);
    }

    @Override
    public j_2<T> g(Executor executor, f_2 listener) {
        return whenDone(executor, () -> {
            if (exception != null) {
                listener.e(exception);
            }
        });
    }

    @Override
    public j_2<T> h(Activity activity, g_2<? super T> listener) {
        return j(null, listener);
    }

    @Override
    public j_2<T> i(g_2<? super T> listener) {
        return j(null, listener);
    }

    @Override
    public j_2<T> j(Executor executor, g_2<? super T> listener) {
        return whenDone(executor, () -> {
            if (exception == null) {
                listener.b(result);
            }
        });
    }

    @Override
    public j_2<T> t(Executor executor, e_2<T> listener) {
        return whenDone(executor, () -> listener.a(this));
    }

    @Override
    public com.google.android.gms.tasks.Task<T> addOnSuccessListener(com.google.android.gms.tasks.OnSuccessListener<? super T> listener) {
        return i(listener::onSuccess);
    }
}
