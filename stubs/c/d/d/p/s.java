// Stand-in for Firebase Auth's FirebaseUser (plain stand-in); FirebaseAuth holds the concrete user.
package c.d.d.p;

public abstract class s {
    /** getUid() */
    public abstract String U0();
    /** getDisplayName() */
    public abstract String O0();
    /** getEmail() */
    public abstract String N0();
}
