// Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable (plain stand-in; type only).
package c.d.b.b.b.a.f.c;

public class a_2 {
}
