// Stand-in for Play services' OnFailureListener (obfuscated name).
package c.d.b.b.n;

public interface f_2 {
    void e(Exception e);
}
