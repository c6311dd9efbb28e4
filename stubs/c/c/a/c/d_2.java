// Stand-in for FirebaseUI's FirebaseRecyclerOptions (working replacement): holds the snapshot array.
package c.c.a.c;

public class d_2<T> {
    public final c_2 snapshots;

    public d_2(c_2 snapshots, Object lifecycleOwner, Object unused) {
        this.snapshots = snapshots;
    }
}
