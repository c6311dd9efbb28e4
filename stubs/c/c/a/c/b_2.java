// Stand-in for FirebaseUI's ClassSnapshotParser (working replacement): maps a snapshot to T by
// property name.
package c.c.a.c;

import c.d.d.r.a0.d1.p.a_2;

public class b_2<T> {
    private final Class<T> type;

    public b_2(Class<T> type) {
        this.type = type;
    }

    public T parse(c.d.d.r.c_2 snapshot) {
        return a_2.b(snapshot.f(), type);
    }
}
