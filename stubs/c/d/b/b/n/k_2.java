// Stand-in for Play services' TaskCompletionSource (working replacement): field a is its task.
package c.d.b.b.n;

public class k_2<T> {
    public final j0<T> a = new j0<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception e) {
        a.complete(null, e);
    }
}
