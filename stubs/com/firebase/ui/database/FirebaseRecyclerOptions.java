// Stand-in for FirebaseUI's FirebaseRecyclerOptions (working replacement): holds the snapshot array.
package com.firebase.ui.database;

public class FirebaseRecyclerOptions<T> {
    public final FirebaseArray snapshots;

    /**
     * The lifecycle owner is ignored, so listening never starts or stops on its own.
     */
    public FirebaseRecyclerOptions(FirebaseArray snapshots, Object lifecycleOwner, Object unused) {
        this.snapshots = snapshots;
    }
}
