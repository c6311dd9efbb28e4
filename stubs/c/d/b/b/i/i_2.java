// Stand-in for the register remote call of requestLocationUpdates (plain stand-in; holds its arguments).
package c.d.b.b.i;

import c.d.b.b.h.k.t;

public class i_2 {
    public final a_2 client;
    public final j_2 unregister;
    public final Object a, b;
    public final t request;
    public final c.d.b.b.e.m.m.j_2 holder;

    public i_2(a_2 client, j_2 unregister, Object a, Object b, t request, c.d.b.b.e.m.m.j_2 holder) {
        this.client = client;
        this.unregister = unregister;
        this.a = a;
        this.b = b;
        this.request = request;
        this.holder = holder;
    }
}
