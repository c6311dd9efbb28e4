// Stand-in for Firebase's Node and IndexedNode (working replacement): one plain value of the tree.
package c.d.d.r.a0;

import java.util.Map;

public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Child count. */
    public int X() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** IndexedNode: the snapshot's field a, holding the node as n. */
    public static class Indexed {
        public final Node n;

        public Indexed(Node n) {
            this.n = n;
        }
    }
}
