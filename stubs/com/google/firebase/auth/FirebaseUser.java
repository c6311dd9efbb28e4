// Stand-in for Firebase Auth's FirebaseUser (plain stand-in); FirebaseAuth holds the concrete user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
    public abstract String getDisplayName();
    public abstract String getEmail();
}
