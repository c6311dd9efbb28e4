// Stand-in for Firebase's DatabaseReference (working replacement): writes to the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;

import java.util.Map;

public class DatabaseReference extends Query {
    private static long lastPushId;

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path, new QueryParams(), false);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(repo, this.path.child(path));
    }

    /** A child with a new key, unique and sorting after every earlier one. */
    public DatabaseReference push() {
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        // Keys here are a dash and 14 hex digits, whereas Firebase push keys are 20 characters
        // with a random part.
        return child(String.format("-%014x", lastPushId));
    }

    public String getKey() {
        return path.key();
    }

    public Task<Void> setValue(Object value) {
        repo.set(path, value);
        return done();
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Keys may be paths ("a/b/c"); null values delete. */
    public Task<Void> updateChildren(Map<String, Object> values, CompletionListener listener) {
        repo.update(path, values);
        if (listener != null) {
            repo.scheduleNow(() -> listener.onComplete(null, this));
        }
        return done();
    }

    /** A task already complete: the write has happened; its listeners still run on the main thread. */
    public static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /**
     * The Runnable that runTransaction schedules on the main thread: it runs the handler on the
     * current data, writes what it committed, then calls onComplete.
     */
    public static class TransactionRunnable implements Runnable {
        private final DatabaseReference ref;
        private final Transaction.Handler handler;

        /**
         * fireLocalEvents is ignored, and the handler runs once; Firebase reruns a transaction
         * when the data changed under it.
         */
        public TransactionRunnable(DatabaseReference ref, Transaction.Handler handler, boolean fireLocalEvents) {
            this.ref = ref;
            this.handler = handler;
        }

        @Override
        public void run() {
            Transaction.Result result = handler.doTransaction(new MutableData(new MutableData.Holder(ref.repo.get(ref.path)), Path.parse("")));
            if (result.success) {
                ref.repo.set(ref.path, result.data.getValue());
            }
            handler.onComplete(null, result.success, new DataSnapshot(ref, ref.repo.get(ref.path)));
        }
    }
}
