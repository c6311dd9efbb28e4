// Stand-in for Firebase's ValueEventListener under its real name (working replacement): extends
// the obfuscated w, forwarding g/e to onDataChange/onCancelled.
package com.google.firebase.database;

import c.d.d.r.c_2;
import c.d.d.r.d_2;
import c.d.d.r.w;

public interface ValueEventListener extends w {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void g(c_2 snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void e(d_2 error) {
        onCancelled((DatabaseError) error);
    }
}
