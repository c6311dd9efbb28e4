// Stand-in for Firebase's Repo (working replacement): one app's in-memory tree, its value
// listeners, and the writes that notify them. Callbacks are posted to the main looper.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Repo {
    private Object root;
    private final List<ValueEventRegistration> registrations = new ArrayList<>();
    /** OnDisconnect writes by path, applied only when the connection ends (never in a run). */
    private final Map<List<String>, Object> onDisconnect = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Runs r on the main thread. */
    public void scheduleNow(Runnable r) {
        main.post(r);
    }

    public Object get(Path path) {
        return at(root, path.segments);
    }

    public void set(Path path, Object value) {
        root = put(root, path.segments, 0, CustomClassMapper.convertToPlainJavaTypes(value));
        changed();
    }

    public void update(Path path, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, path.child(e.getKey()).segments, 0, CustomClassMapper.convertToPlainJavaTypes(e.getValue()));
        }
        changed();
    }

    public void keepOnDisconnect(Path path, Object value) {
        onDisconnect.put(path.segments, value);
    }

    public void add(ValueEventRegistration r) {
        registrations.add(r);
        r.last = r.query.value();
        deliver(r, r.last);
    }

    public void remove(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    public void once(Query query, ValueEventListener listener) {
        Object v = query.value();
        main.post(() -> listener.onDataChange(query.snapshot(v)));
    }

    private void changed() {
        for (ValueEventRegistration r : new ArrayList<>(registrations)) {
            Object v = r.query.value();
            if (!Objects.equals(v, r.last)) {
                r.last = v;
                deliver(r, v);
            }
        }
    }

    private void deliver(ValueEventRegistration r, Object v) {
        main.post(() -> {
            if (registrations.contains(r)) {
                r.listener.onDataChange(r.query.snapshot(v));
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
