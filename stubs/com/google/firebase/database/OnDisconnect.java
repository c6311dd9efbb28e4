// Stand-in for Firebase's OnDisconnect (working replacement): the write is kept by the repo and
// applied only when the connection ends, which never happens in a run.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class OnDisconnect {
    private final Repo repo;
    private final Path path;

    public OnDisconnect(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public Task<Void> setValue(Object value) {
        repo.keepOnDisconnect(path, value);
        return DatabaseReference.done();
    }
}
