// Stand-in for the unregister remote call of requestLocationUpdates (plain stand-in; holds its arguments).
package c.d.b.b.i;

public class j_2 {
    public final a_2 client;
    public final c.d.b.b.e.m.m.j_2 holder;

    public j_2(a_2 client, c.d.b.b.e.m.m.j_2 holder) {
        this.client = client;
        this.holder = holder;
    }
}
