// Stand-in for Mobile Ads' AdSize (plain stand-in): the two sizes the code names.
package c.d.b.b.a;

public class f_2 {
    public static final f_2 a = new f_2(), e = new f_2();
}
