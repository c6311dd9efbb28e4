// Stand-in for retrofit2.Call (obfuscated name; working replacement): one chain with the real
// interface; z0 is enqueue.
package k;

public interface b_2<T> extends retrofit2.Call<T> {
    default void z0(d_2<T> callback) {
        enqueue(callback);
    }
}
