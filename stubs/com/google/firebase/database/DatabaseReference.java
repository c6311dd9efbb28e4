// Stand-in for Firebase's DatabaseReference under its real name (working replacement): extends the
// obfuscated g_2, which does the work; every ref the stand-in hands out is one of these.
package com.google.firebase.database;

import c.d.d.r.a0.l;
import c.d.d.r.a0.s;
import c.d.d.r.d_2;
import c.d.d.r.g_2;
import com.google.android.gms.tasks.Task;

public class DatabaseReference extends g_2 {
    public DatabaseReference(s repo, l path) {
        super(repo, path);
    }

    /** Real name of g_2.b_2. */
    public interface CompletionListener extends b_2 {
        void onComplete(DatabaseError error, DatabaseReference ref);

        @Override
        default void a(d_2 error, g_2 ref) {
            onComplete((DatabaseError) error, (DatabaseReference) ref);
        }
    }

    public Task<Void> setValue(Object value) {
        return q(value);
    }

    public DatabaseReference push() {
        return (DatabaseReference) o();
    }

    public String getKey() {
        return n();
    }
}
