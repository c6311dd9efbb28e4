// Stand-in for Play services' Task implementation (working replacement): completes once, with a
// result or an exception, and runs its listeners after completion on their executor (the main
// thread when none is given), as the real tasks deliver them.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl<T> extends Task<T> {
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

    private synchronized Task<T> whenDone(Executor executor, Runnable action) {
        final Executor on = executor != null ? executor : TaskExecutors.MAIN_THREAD;
        Runnable dispatch = () -> on.execute(action);
        if (complete) {
            dispatch.run();
        } else {
            pending.add(dispatch);
        }
        return this;
    }

    @Override
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // The failure is wrapped in a plain RuntimeException, whereas Play services throws
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored, so the listener is never removed when it stops, unlike Play
        // services.
        return addOnCompleteListener((Executor) null, listener);
    }

    @Override
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        // The activity is ignored here too, whereas Play services drops the listener when the
        // activity stops.
        return addOnFailureListener((Executor) null, listener);
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        // The activity is ignored, so this listener also outlives the activity's stop.
        return addOnSuccessListener((Executor) null, listener);
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener((Executor) null, listener);
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return whenDone(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        return whenDone(executor, () -> listener.onComplete(this));
    }
}
