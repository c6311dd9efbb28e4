// Stand-in for Play services' TaskCompletionSource (working replacement).
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public TaskImpl<T> getTask() {
        return task;
    }

    /**
     * A second call is ignored here, whereas Play services throws IllegalStateException.
     */
    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
