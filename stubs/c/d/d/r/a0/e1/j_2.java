// Stand-in for Firebase's QueryParams (working replacement): ordering child, range and limit.
// b_4 is the limit, c_4 where it counts from (1 the first, 2 the last, 0 no limit).
package c.d.d.r.a0.e1;

public class j_2 {
    public int b_4;
    public int c_4;
    public String orderBy;
    public Object start;
    public Object end;

    public boolean h() {
        return c_4 != 0;
    }

    public j_2 a() {
        j_2 p = new j_2();
        p.b_4 = b_4;
        p.c_4 = c_4;
        p.orderBy = orderBy;
        p.start = start;
        p.end = end;
        return p;
    }
}
