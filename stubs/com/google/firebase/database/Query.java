// Stand-in for Firebase's Query (working replacement): a location of the in-memory tree with an
// optional child ordering, range and limit.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QueryParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public final Repo repo;
    public final Path path;
    public final QueryParams params;
    public final boolean orderByCalled;

    public Query(Repo repo, Path path, QueryParams params, boolean orderByCalled) {
        this.repo = repo;
        this.path = path;
        this.params = params;
        this.orderByCalled = orderByCalled;
    }

    /** A persistent value listener. */
    public void addEventRegistration(ValueEventRegistration registration) {
        repo.add(registration);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.once(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.remove(listener);
    }

    /** The query itself describes what a registration watches. */
    public Query getSpec() {
        return this;
    }

    public void keepSynced(boolean keep) {
    }

    public Query orderByChild(String child) {
        QueryParams p = params.copy();
        p.orderBy = child;
        return new Query(repo, path, p, true);
    }

    public Query equalTo(String value) {
        QueryParams p = params.copy();
        p.start = value;
        p.end = value;
        return new Query(repo, path, p, orderByCalled);
    }

    public Query startAt(String value) {
        QueryParams p = params.copy();
        p.start = value;
        return new Query(repo, path, p, orderByCalled);
    }

    public Query endAt(String value) {
        QueryParams p = params.copy();
        p.end = value;
        return new Query(repo, path, p, orderByCalled);
    }

    /** The value at this query now: children filtered, ordered by child value then key, limited. */
    @SuppressWarnings("unchecked")
    public Object value() {
        Object v = repo.get(path);
        QueryParams p = params;
        if (!(v instanceof Map) || p.orderBy == null && p.start == null && p.end == null && !p.hasLimit()) {
            return v;
        }
        List<Map.Entry<String, Object>> es = new ArrayList<>(((Map<String, Object>) v).entrySet());
        es.sort((x, y) -> cmp(sortValue(x), sortValue(y)));
        es.removeIf(e -> p.start != null && cmp(sortValue(e), p.start) < 0
                || p.end != null && cmp(sortValue(e), p.end) > 0);
        int n = es.size(), lim = Math.min(p.limit, n);
        if (p.viewFrom == QueryParams.ViewFrom.LEFT) {
            es = es.subList(0, lim);
        } else if (p.viewFrom == QueryParams.ViewFrom.RIGHT) {
            es = es.subList(n - lim, n);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : es) {
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    public DataSnapshot snapshot(Object value) {
        return new DataSnapshot(new DatabaseReference(repo, path), value);
    }

    private Object sortValue(Map.Entry<String, Object> e) {
        // Keys compare as plain strings here; Firebase sorts keys that parse as 32-bit integers
        // first, in numeric order.
        return params.orderBy == null ? e.getKey() : Repo.at(e.getValue(), Path.parse(params.orderBy).segments);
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
