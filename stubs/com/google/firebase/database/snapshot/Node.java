// Stand-in for Firebase's Node (working replacement): one plain value of the tree.
package com.google.firebase.database.snapshot;

import java.util.Map;

/**
 * A class holding one plain value here, where Firebase's Node is an interface over leaf and
 * children nodes.
 */
public class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public int getChildCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }
}
