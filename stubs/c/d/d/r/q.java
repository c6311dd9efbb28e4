// Stand-in for Firebase's Query under its obfuscated name (working replacement): a location of the
// in-memory tree with an optional child ordering, range and limit. Real name: Query extends it.
package c.d.d.r;

import c.d.d.r.a0.e1.j_2;
import c.d.d.r.a0.l;
import c.d.d.r.a0.s;
import c.d.d.r.a0.w0;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class q {
    public final s a;
    public final l b;
    public final j_2 c_4;
    public final boolean d;

    public q(s repo, l path, j_2 params, boolean orderByCalled) {
        this.a = repo;
        this.b = path;
        this.c_4 = params;
        this.d = orderByCalled;
    }

    /** addEventRegistration: a persistent value listener. */
    public void a(w0 registration) {
        a.add(registration);
    }

    /** addListenerForSingleValueEvent. */
    public w b(w listener) {
        a.once(this, listener);
        return listener;
    }

    /** removeEventListener. */
    public void h(w listener) {
        a.remove(listener);
    }

    /** getSpec: the query itself describes what a registration watches. */
    public q e() {
        return this;
    }

    /** keepSynced. */
    public void f(boolean keep) {
    }

    /** orderByChild. */
    public q g(String child) {
        j_2 p = c_4.a();
        p.orderBy = child;
        return new q(a, b, p, true);
    }

    /** equalTo. */
    public q d(String value) {
        j_2 p = c_4.a();
        p.start = value;
        p.end = value;
        return new q(a, b, p, d);
    }

    /** startAt. */
    public q j(String value) {
        j_2 p = c_4.a();
        p.start = value;
        return new q(a, b, p, d);
    }

    /** endAt. */
    public q c(String value) {
        j_2 p = c_4.a();
        p.end = value;
        return new q(a, b, p, d);
    }

    /** The value at this query now: children filtered, ordered by child value then key, limited. */
    @SuppressWarnings("unchecked")
    public Object value() {
        Object v = a.get(b);
        j_2 p = c_4;
        if (!(v instanceof Map) || p.orderBy == null && p.start == null && p.end == null && !p.h()) {
            return v;
        }
        List<Map.Entry<String, Object>> es = new ArrayList<>(((Map<String, Object>) v).entrySet());
        es.sort((x, y) -> cmp(sortValue(x), sortValue(y)));
        es.removeIf(e -> p.start != null && cmp(sortValue(e), p.start) < 0
                || p.end != null && cmp(sortValue(e), p.end) > 0);
        int n = es.size(), lim = Math.min(p.b_4, n);
        if (p.c_4 == 1) {
            es = es.subList(0, lim);
        } else if (p.c_4 == 2) {
            es = es.subList(n - lim, n);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : es) {
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    public DataSnapshot snapshot(Object value) {
        return new DataSnapshot(new DatabaseReference(a, b), value);
    }

    private Object sortValue(Map.Entry<String, Object> e) {
        return c_4.orderBy == null ? e.getKey() : s.at(e.getValue(), l.parse(c_4.orderBy).a);
    }

    /** Firebase order: null, false, true, numbers, strings, objects. */
    private static int cmp(Object x, Object y) {
        int rx = rank(x), ry = rank(y);
        if (rx != ry) {
            return Integer.compare(rx, ry);
        } else if (x instanceof Boolean) {
            return ((Boolean) x).compareTo((Boolean) y);
        } else if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return x instanceof String ? ((String) x).compareTo((String) y) : 0;
    }

    private static int rank(Object x) {
        return x == null ? 0 : x instanceof Boolean ? 1 : x instanceof Number ? 2 : x instanceof String ? 3 : 4;
    }
}
