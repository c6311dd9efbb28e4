// Stand-in for Firebase's DataSnapshot under its obfuscated name (working replacement): a value
// of the tree and its ref; every one handed out is a DataSnapshot; children in query/key order.
package c.d.d.r;

import c.d.d.r.a0.Node;
import c.d.d.r.a0.l;
import c.d.d.r.a0.s;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c_2 {
    public final g_2 b;
    public final Node.Indexed a;

    protected c_2(g_2 ref, Object value) {
        this.b = ref;
        this.a = new Node.Indexed(new Node(value));
    }

    /** child. */
    public DataSnapshot a(String path) {
        return new DataSnapshot(b.child(path), s.at(f(), l.parse(path).a));
    }

    /** exists. */
    public boolean b() {
        return f() != null;
    }

    /** getChildren. */
    public Iterable<c_2> c() {
        return new c_2$a(children());
    }

    /** getChildrenCount. */
    public long d() {
        return a.n.X();
    }

    /** getValue. */
    public Object f() {
        return a.n.getValue();
    }

    /** hasChild. */
    public boolean h(String path) {
        return a(path).b();
    }

    protected List<DataSnapshot> children() {
        List<DataSnapshot> out = new ArrayList<>();
        if (f() instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) f()).entrySet()) {
                out.add(new DataSnapshot(b.child((String) e.getKey()), e.getValue()));
            }
        }
        return out;
    }
}
