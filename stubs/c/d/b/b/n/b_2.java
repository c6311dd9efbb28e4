// Stand-in for Play services' Continuation (obfuscated name).
package c.d.b.b.n;

public interface b_2<T, R> {
    R a(j_2<T> task) throws Exception;
}
