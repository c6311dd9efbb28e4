// Stand-in for Mobile Ads' AdRequest and its Builder a_2 (plain stand-in).
package c.d.b.b.a;

public class e_2 {
    public static class a_2 {
        /** build() */
        public e_2 a() {
            return new e_2();
        }
    }
}
