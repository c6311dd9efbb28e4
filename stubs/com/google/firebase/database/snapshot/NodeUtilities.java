// Stand-in for Firebase's NodeUtilities (working replacement): a plain value as a node of the tree.
package com.google.firebase.database.snapshot;

public class NodeUtilities {
    public static Node NodeFromJSON(Object value) {
        // Wraps the value as it is, where Firebase builds a tree of child and leaf nodes.
        return new Node(value);
    }
}
