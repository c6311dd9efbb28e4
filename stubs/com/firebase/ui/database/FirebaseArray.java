// Stand-in for FirebaseUI's FirebaseArray (working replacement): a query's child snapshots in
// query order and their parsed models; getSnapshot(i) is the i-th snapshot. Each new value of the query is
// told to the adapter as the children removed, inserted, moved and changed, as child events are.
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.Query;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Unlike FirebaseUI's array, this one never listens to the query itself. It changes only when set
 * is called, and it notifies a RecyclerView adapter directly rather than change-event listeners.
 */
public class FirebaseArray {
    public final Query query;
    private final ClassSnapshotParser<?> parser;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();

    public FirebaseArray(Query query, ClassSnapshotParser<?> parser) {
        this.query = query;
        this.parser = parser;
    }

    public DataSnapshot getSnapshot(int i) {
        return snapshots.get(i);
    }

    public Object model(int i) {
        return models.get(i);
    }

    public int size() {
        return snapshots.size();
    }

    /** Holds the children of a new value of the query, telling rows which of them changed. */
    public void set(DataSnapshot value, RecyclerView.Adapter<?> rows) {
        List<DataSnapshot> next = new ArrayList<>();
        for (DataSnapshot child : value.getChildren()) {
            next.add(child);
        }
        for (int i = snapshots.size() - 1; i >= 0; i--) {
            if (indexOf(next, snapshots.get(i)) < 0) {
                snapshots.remove(i);
                models.remove(i);
                rows.notifyItemRemoved(i);
            }
        }
        for (int i = 0; i < next.size(); i++) {
            DataSnapshot child = next.get(i);
            int at = indexOf(snapshots, child);
            if (at < 0) {
                snapshots.add(i, child);
                models.add(i, parser.parseSnapshot(child));
                rows.notifyItemInserted(i);
                continue;
            }
            if (at != i) {
                snapshots.add(i, snapshots.remove(at));
                models.add(i, models.remove(at));
                rows.notifyItemMoved(at, i);
            }
            if (!Objects.equals(snapshots.get(i).getValue(), child.getValue())) {
                snapshots.set(i, child);
                models.set(i, parser.parseSnapshot(child));
                rows.notifyItemChanged(i);
            }
        }
    }

    private static int indexOf(List<DataSnapshot> list, DataSnapshot child) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).query.getKey().equals(child.query.getKey())) {
                return i;
            }
        }
        return -1;
    }
}
