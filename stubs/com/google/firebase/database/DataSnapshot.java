// Stand-in for Firebase's DataSnapshot (working replacement): a value of the tree and its ref;
// children in query/key order.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    public final DatabaseReference query;
    public final IndexedNode node;

    public DataSnapshot(DatabaseReference ref, Object value) {
        this.query = ref;
        this.node = new IndexedNode(new Node(value));
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(query.child(path), Repo.at(getValue(), Path.parse(path).segments));
    }

    public boolean exists() {
        return getValue() != null;
    }

    /**
     * Children follow the raw map's own order and ignore the query's orderBy, which Firebase's
     * getChildren applies.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (getValue() instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) getValue()).entrySet()) {
                out.add(new DataSnapshot(query.child((String) e.getKey()), e.getValue()));
            }
        }
        return out;
    }

    public long getChildrenCount() {
        return node.node.getChildCount();
    }

    public Object getValue() {
        return node.node.getValue();
    }

    public <T> T getValue(Class<T> type) {
        return CustomClassMapper.convertToCustomClass(getValue(), type);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public String getKey() {
        return query.getKey();
    }
}
