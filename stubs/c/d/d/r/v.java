// Stand-in for Firebase's Transaction.Result (working replacement): success and the data to write.
package c.d.d.r;

import c.d.d.r.a0.Node;

public class v {
    final boolean success;
    final Node data;

    public v(boolean success, Node data, Object unused) {
        this.success = success;
        this.data = data;
    }
}
