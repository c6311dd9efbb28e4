// Stand-in for Firebase's OnDisconnect (working replacement): the write is kept by the repo and
// applied only when the connection ends, which never happens in a run.
package c.d.d.r;

import c.d.b.b.n.j_2;
import c.d.d.r.a0.l;
import c.d.d.r.a0.s;

public class o {
    private final s repo;
    private final l path;

    public o(s repo, l path) {
        this.repo = repo;
        this.path = path;
    }

    /** setValue. */
    public j_2<Void> a(Object value) {
        repo.keepOnDisconnect(path, value);
        return g_2.done();
    }
}
