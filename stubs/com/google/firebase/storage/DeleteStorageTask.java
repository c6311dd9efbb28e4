// Stand-in for DeleteStorageTask (working replacement): deletes the reference's file, then sets the
// source's result (or fails when there is no such file).
package com.google.firebase.storage;

import java.io.FileNotFoundException;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DeleteStorageTask implements Runnable {
    private final StorageReference ref;
    private final TaskCompletionSource<Void> source;

    public DeleteStorageTask(StorageReference ref, TaskCompletionSource<Void> source) {
        this.ref = ref;
        this.source = source;
    }

    @Override
    public void run() {
        if (ref.file().delete()) {
            source.setResult(null);
        } else {
            // Fails with FileNotFoundException here, where Firebase gives a StorageException with
            // code ERROR_OBJECT_NOT_FOUND.
            source.setException(new FileNotFoundException("Object does not exist at location: " + ref.path));
        }
    }
}
