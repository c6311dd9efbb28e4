// Stand-in for Firebase Auth's FirebaseUser (plain stand-in); FirebaseAuth holds the concrete user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    /** getUid() */
    public abstract String getUid();
    /** getDisplayName() */
    public abstract String getDisplayName();
    /** getEmail() */
    public abstract String getEmail();
}
