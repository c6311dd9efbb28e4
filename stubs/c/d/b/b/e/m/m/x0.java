// Stand-in for a Play services api call wrapper (plain stand-in; holds its arguments).
package c.d.b.b.e.m.m;

import c.d.b.b.n.k_2;

public class x0 {
    public final i0 methods;
    public final k_2 source;

    public x0(i0 methods, k_2 source) {
        this.methods = methods;
        this.source = source;
    }
}
