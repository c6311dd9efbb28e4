// Stand-in for Play services' LocationSettingsResponse (plain stand-in; type only).
package c.d.b.b.i;

public class e_2 {
}
