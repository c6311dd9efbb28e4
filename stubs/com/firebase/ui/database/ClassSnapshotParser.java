// Stand-in for FirebaseUI's ClassSnapshotParser (working replacement): maps a snapshot to T by
// property name.
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public class ClassSnapshotParser<T> {
    private final Class<T> type;

    public ClassSnapshotParser(Class<T> type) {
        this.type = type;
    }

    public T parseSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(type);
    }
}
