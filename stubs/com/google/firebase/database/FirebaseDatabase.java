// Stand-in for FirebaseDatabase under its real name (working replacement): extends the obfuscated
// j_2, whose one instance per Application is always one of these.
package com.google.firebase.database;

import c.d.d.r.j_2;

public class FirebaseDatabase extends j_2 {
    public static FirebaseDatabase getInstance() {
        return (FirebaseDatabase) b();
    }

    public DatabaseReference getReference(String path) {
        return d(path);
    }
}
