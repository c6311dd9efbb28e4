// Stand-in for a Play services api-manager message payload (plain stand-in; holds its arguments).
package c.d.b.b.e.m.m;

public class h0 {
    public final x0 call;
    public final int signInCount;
    public final Object api;

    public h0(x0 call, int signInCount, Object api) {
        this.call = call;
        this.signInCount = signInCount;
        this.api = api;
    }
}
