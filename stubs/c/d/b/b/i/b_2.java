// Stand-in for Play services' LocationCallback (plain stand-in; only its class name is read).
package c.d.b.b.i;

public abstract class b_2 {
}
