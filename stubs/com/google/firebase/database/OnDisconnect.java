// Stand-in for Firebase's OnDisconnect (working replacement): the write is kept by the repo and
// applied only when the connection ends, which never happens in a run.
package com.google.firebase.database;

import c.d.b.b.n.j_2;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class OnDisconnect {
    private final Repo repo;
    private final Path path;

    public OnDisconnect(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /** setValue. */
    public j_2<Void> setValue(Object value) {
        repo.keepOnDisconnect(path, value);
        return DatabaseReference.done();
    }
}
