// Stand-in for Play services' LocationServices (plain stand-in): the API key a.
package c.d.b.b.i;

import c.d.b.b.e.m.a_2;

public class c_2 {
    public static final a_2<a_2.d_2.c_2> a = new a_2<>();
}
