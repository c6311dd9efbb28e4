// Stand-in for Firebase's MutableData (working replacement): a is its SnapshotHolder (the data a
// transaction works on), b its path within that holder, a() the node there.
package c.d.d.r;

import c.d.d.r.a0.Node;
import c.d.d.r.a0.l;
import c.d.d.r.a0.s;

public class m {
    public final Holder a;
    public final l b;

    public m(Holder holder, l path) {
        this.a = holder;
        this.b = path;
    }

    /** getNode. */
    public Node a() {
        return new Node(s.at(a.root, b.a));
    }

    /** SnapshotHolder. */
    public static class Holder {
        Object root;

        public Holder(Object root) {
            this.root = root;
        }

        /** update. */
        public void a(l path, Node node) {
            root = s.put(root, path.a, 0, node.getValue());
        }
    }
}
