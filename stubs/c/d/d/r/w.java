// Stand-in for Firebase's ValueEventListener under its obfuscated name (working replacement):
// g = onDataChange, e = onCancelled. The real-named ValueEventListener extends it.
package c.d.d.r;

public interface w {
    void g(c_2 snapshot);

    void e(d_2 error);
}
