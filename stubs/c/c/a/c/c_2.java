// Stand-in for FirebaseUI's FirebaseArray (working replacement): a query's child snapshots in
// query order and their parsed models; j(i) is the i-th snapshot.
package c.c.a.c;

import c.d.d.r.q;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final q query;
    private final b_2<?> parser;
    private final List<c.d.d.r.c_2> snapshots = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();

    public c_2(q query, b_2<?> parser) {
        this.query = query;
        this.parser = parser;
    }

    /** getSnapshot. */
    public c.d.d.r.c_2 j(int i) {
        return snapshots.get(i);
    }

    public Object model(int i) {
        return models.get(i);
    }

    public int size() {
        return snapshots.size();
    }

    /** Holds the children of a new value of the query. */
    public void set(c.d.d.r.c_2 value) {
        snapshots.clear();
        models.clear();
        for (c.d.d.r.c_2 child : value.c()) {
            snapshots.add(child);
            models.add(parser.parse(child));
        }
    }
}
