// Stand-in for Firebase's Validation (plain stand-in): the in-memory tree takes any value and path.
package c.d.d.r.a0.d1;

import c.d.d.r.a0.l;

public class o {
    public static void d(Object value) {
    }

    public static void e(l path) {
    }
}
