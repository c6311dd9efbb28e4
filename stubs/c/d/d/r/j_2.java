// Stand-in for FirebaseDatabase under its obfuscated name (working replacement): the in-memory
// database of the running Application (a new Application starts empty). Real name extends it.
package c.d.d.r;

import android.app.ActivityThread;
import android.app.Application;

import c.d.d.r.a0.l;
import c.d.d.r.a0.s;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class j_2 {
    private static j_2 current;
    private Application app;
    private final s repo = new s();

    /** getInstance. */
    public static j_2 b() {
        Application app = ActivityThread.currentApplication();
        if (current == null || current.app != app) {
            current = new FirebaseDatabase();
            current.app = app;
        }
        return current;
    }

    /** getReference: the root. */
    public DatabaseReference c() {
        return d("");
    }

    /** getReference(path). */
    public DatabaseReference d(String path) {
        return new DatabaseReference(repo, l.parse(path));
    }

    /** setPersistenceEnabled: accepted, nothing to persist. */
    public void e(boolean enabled) {
    }
}
