// Stand-in for Play services' Api with Api.ApiOptions (d_2) and NoOptions (d_2.c_2) (plain stand-in).
package c.d.b.b.e.m;

public class a_2<O extends a_2.d_2> {
    public interface d_2 {
        interface c_2 extends d_2 {
        }
    }
}
