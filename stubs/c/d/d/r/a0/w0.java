// Stand-in for Firebase's ValueEventRegistration (working replacement): a persistent value
// listener on a query, with the value it was last given.
package c.d.d.r.a0;

import c.d.d.r.q;
import c.d.d.r.w;

public class w0 {
    final w listener;
    final q query;
    Object last;

    public w0(s repo, w listener, q spec) {
        this.listener = listener;
        this.query = spec;
    }
}
