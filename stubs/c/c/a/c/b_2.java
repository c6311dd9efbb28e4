// Stand-in for FirebaseUI's ClassSnapshotParser (working replacement): maps a snapshot to T by
// property name.
package c.c.a.c;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;

public class b_2<T> {
    private final Class<T> type;

    public b_2(Class<T> type) {
        this.type = type;
    }

    public T parse(DataSnapshot snapshot) {
        return CustomClassMapper.convertToCustomClass(snapshot.getValue(), type);
    }
}
