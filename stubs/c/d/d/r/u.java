// Stand-in for Firebase's Transaction.Handler (working replacement): a = doTransaction,
// b = onComplete(error, committed, snapshot).
package c.d.d.r;

public interface u {
    v a(m data);

    void b(d_2 error, boolean committed, c_2 snapshot);
}
