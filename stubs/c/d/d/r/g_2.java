// Stand-in for DatabaseReference under its obfuscated name (working replacement): writes to the
// in-memory tree. Chain q <- Query <- g_2 <- DatabaseReference; every ref handed out is the last.
package c.d.d.r;

import c.d.b.b.n.j_2;
import c.d.b.b.n.k_2;
import c.d.d.r.a0.l;
import c.d.d.r.a0.s;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.Map;

public class g_2 extends Query {
    private static long lastPushId;

    /** CompletionListener. */
    public interface b_2 {
        void a(d_2 error, g_2 ref);
    }

    public g_2(s repo, l path) {
        super(repo, path, new c.d.d.r.a0.e1.j_2(), false);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(a, b.c(path));
    }

    public g_2 m(String path) {
        return child(path);
    }

    /** push: a child with a new key, unique and sorting after every earlier one. */
    public g_2 o() {
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        return child(String.format("-%014x", lastPushId));
    }

    /** getKey. */
    public String n() {
        return b.key();
    }

    /** setValue. */
    public j_2<Void> q(Object value) {
        a.set(b, value);
        return done();
    }

    /** removeValue. */
    public j_2<Void> p() {
        return q(null);
    }

    /** updateChildren: keys may be paths ("a/b/c"); null values delete. */
    public j_2<Void> r(Map<String, Object> values, b_2 listener) {
        a.update(b, values);
        if (listener != null) {
            a.s(() -> listener.a(null, this));
        }
        return done();
    }

    public void updateChildren(Map<String, Object> values, DatabaseReference.CompletionListener listener) {
        r(values, listener);
    }

    /** A task already complete: the write has happened; its listeners still run on the main thread. */
    public static j_2<Void> done() {
        k_2<Void> source = new k_2<>();
        source.setResult(null);
        return source.a;
    }
}
