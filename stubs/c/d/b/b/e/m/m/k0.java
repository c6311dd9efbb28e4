// Stand-in for a Play services no-op Runnable holder (plain stand-in).
package c.d.b.b.e.m.m;

public class k0 {
    public static final Runnable m = () -> {
    };
}
