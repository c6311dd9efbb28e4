// Stand-in for Play services' ConnectionResult (plain stand-in; type only).
package c.d.b.b.e;

public class b_2 {
}
