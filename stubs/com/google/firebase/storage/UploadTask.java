// Stand-in for Firebase Storage's UploadTask (working replacement): writes the bytes to the
// reference's file on a background thread, then completes on the main thread.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public class UploadTask extends TaskImpl<Object> {
    UploadTask(StorageReference ref, byte[] bytes) {
        StorageTaskScheduler.COMMAND_POOL_EXECUTOR.execute(() -> {
            Exception failure = null;
            try {
                File f = ref.file();
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), bytes);
            } catch (IOException e) {
                failure = e;
            }
            Exception result = failure;
            // Completes with a null result, where Firebase's upload gives an
            // UploadTask.TaskSnapshot, and a failure is the raw IOException rather than a
            // StorageException.
            TaskExecutors.MAIN_THREAD.execute(() -> complete(null, result));
        });
    }

    public boolean isInProgress() {
        return !isComplete();
    }

    /** Runs the continuation after the upload and completes with its task. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<Object, Task<R>> continuation) {
        TaskImpl<R> out = new TaskImpl<>();
        addOnCompleteListener(executor, (OnCompleteListener<Object>) done -> {
            try {
                continuation.then(done).addOnCompleteListener((Executor) null, (OnCompleteListener<R>) next -> out.complete(next.isSuccessful() ? next.getResult() : null, next.getException()));
            } catch (Exception e) {
                out.complete(null, e);
            }
        });
        return out;
    }
}
