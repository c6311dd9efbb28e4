// Stand-in for StorageReference (working replacement): a path whose bytes live in
// LocalServer.storageFile(path) and whose download URL is the local server's
// http://127.0.0.1:<port>/storage/<path>?t=<version>.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import localhost.LocalServer;

public class StorageReference {
    final String path;

    StorageReference(String path) {
        this.path = path;
    }

    File file() {
        return LocalServer.storageFile(path);
    }

    public StorageReference child(String child) {
        // Joins with one slash as given, so child("/b") on "a" gives "a//b"; Firebase strips extra
        // leading, trailing and doubled slashes.
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(this, bytes);
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        StorageTaskScheduler.COMMAND_POOL_EXECUTOR.execute(() -> {
            File f = file();
            if (f.isFile()) {
                // The version query changes with each upload, as the real download token does.
                source.setResult(Uri.parse(LocalServer.url() + LocalServer.STORAGE + Uri.encode(path, "/") + "?t=" + f.lastModified()));
            } else {
                // A FileNotFoundException here, where Firebase fails with a StorageException whose
                // code is ERROR_OBJECT_NOT_FOUND.
                source.setException(new FileNotFoundException("Object does not exist at location: " + path));
            }
        });
        return source.getTask();
    }
}
