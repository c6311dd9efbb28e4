// Stand-in for Firebase's MutableData (working replacement): its holder keeps the data a transaction
// works on, prefixPath is its path within that holder, getNode() the node there.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class MutableData {
    public final Holder holder;
    public final Path prefixPath;

    public MutableData(Holder holder, Path path) {
        this.holder = holder;
        this.prefixPath = path;
    }

    public Node getNode() {
        return new Node(Repo.at(holder.root, prefixPath.segments));
    }

    /** SnapshotHolder: the data a transaction works on. */
    public static class Holder {
        Object root;

        public Holder(Object root) {
            this.root = root;
        }

        public void update(Path path, Node node) {
            root = Repo.put(root, path.segments, 0, node.getValue());
        }
    }
}
