// Stand-in for a Play services listener-registration bundle (plain stand-in; holds its arguments).
package c.d.b.b.e.m.m;

public class i0 {
    public final l0 register;
    public final n0 unregister;
    public final Runnable onSuspended;

    public i0(l0 register, n0 unregister, Runnable onSuspended) {
        this.register = register;
        this.unregister = unregister;
        this.onSuspended = onSuspended;
    }
}
