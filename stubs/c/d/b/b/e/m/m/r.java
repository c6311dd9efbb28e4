// Stand-in for Play services' TaskApiCall and its Builder a_2 (plain stand-in).
package c.d.b.b.e.m.m;

public class r {
    public static class a_2 {
        /** execute call, method key */
        public Object a;
        public int d;

        /** build() */
        public r a() {
            return new r(a, d);
        }
    }

    public final Object call;
    public final int methodKey;

    public r(Object call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    /** builder() */
    public static a_2 a() {
        return new a_2();
    }
}
