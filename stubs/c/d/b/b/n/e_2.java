// Stand-in for Play services' OnCompleteListener (obfuscated name).
package c.d.b.b.n;

public interface e_2<T> {
    void a(j_2<T> task);
}
