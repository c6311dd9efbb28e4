// Stand-in for Google Sign-In's GoogleSignInOptionsExtensionParcelable (plain stand-in; type only).
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
}
