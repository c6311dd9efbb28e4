// Stand-in for Play services' OnSuccessListener (obfuscated name).
package c.d.b.b.n;

public interface g_2<T> {
    void b(T result);
}
