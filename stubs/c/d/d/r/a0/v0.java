// Stand-in for Firebase's ValidationPath (plain stand-in): the in-memory tree takes any value.
package c.d.d.r.a0;

public class v0 {
    public static void e(l path, Object value) {
    }
}
