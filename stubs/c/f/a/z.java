// Stand-in for Picasso's Stats (plain stand-in): nothing is counted.
package c.f.a;

public class z {
    public z(n cache) {
    }
}
