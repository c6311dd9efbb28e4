// Stand-in for Play services' RegistrationMethods.Builder (plain stand-in): fields the code sets.
package c.d.b.b.e.m.m;

public class n<A, L> {
    /** register call, unregister call, holder, method key */
    public Object a, b;
    public j_2<L> c;
    public int d;

    public n(Object unused) {
    }
}
