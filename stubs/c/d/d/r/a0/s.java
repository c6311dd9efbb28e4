// Stand-in for Firebase's Repo (working replacement): one app's in-memory tree, its value
// listeners, and the writes that notify them. Callbacks are posted to the main looper.
package c.d.d.r.a0;

import android.os.Handler;
import android.os.Looper;

import c.d.d.r.a0.d1.p.a_2;
import c.d.d.r.q;
import c.d.d.r.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class s {
    private Object root;
    private final List<w0> registrations = new ArrayList<>();
    /** OnDisconnect writes by path, applied only when the connection ends (never in a run). */
    private final Map<List<String>, Object> onDisconnect = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** scheduleNow: runs r on the main thread. */
    public void s(Runnable r) {
        main.post(r);
    }

    public Object get(l path) {
        return at(root, path.a);
    }

    public void set(l path, Object value) {
        root = put(root, path.a, 0, a_2.f(value));
        changed();
    }

    public void update(l path, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, path.c(e.getKey()).a, 0, a_2.f(e.getValue()));
        }
        changed();
    }

    public void keepOnDisconnect(l path, Object value) {
        onDisconnect.put(path.a, value);
    }

    public void add(w0 r) {
        registrations.add(r);
        r.last = r.query.value();
        deliver(r, r.last);
    }

    public void remove(w listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    public void once(q query, w listener) {
        Object v = query.value();
        main.post(() -> listener.g(query.snapshot(v)));
    }

    private void changed() {
        for (w0 r : new ArrayList<>(registrations)) {
            Object v = r.query.value();
            if (!Objects.equals(v, r.last)) {
                r.last = v;
                deliver(r, v);
            }
        }
    }

    private void deliver(w0 r, Object v) {
        main.post(() -> {
            if (registrations.contains(r)) {
                r.listener.g(r.query.snapshot(v));
            }
        });
    }

    public static Object at(Object node, List<String> path) {
        for (String k : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node;
    }

    /** Copy-on-write: a new tree with v at path (null deletes; emptied maps vanish). */
    @SuppressWarnings("unchecked")
    public static Object put(Object node, List<String> path, int i, Object v) {
        if (i == path.size()) {
            return v;
        }
        TreeMap<String, Object> m = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String k = path.get(i);
        Object c = put(m.get(k), path, i + 1, v);
        if (c == null) {
            m.remove(k);
        } else {
            m.put(k, c);
        }
        return m.isEmpty() ? null : m;
    }
}
