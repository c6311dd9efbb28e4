// Stand-in for Google Sign-In's GoogleSignInAccount (plain stand-in). Each account made from a
// sign-in result records its id token, so that FirebaseAuth can sign in with it.
package com.google.android.gms.auth.api.signin;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class GoogleSignInAccount {
    private static final Map<Application, Map<String, GoogleSignInAccount>> ISSUED = new WeakHashMap<>();
    private final String id, idToken;
    public final String email, displayName;

    public GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        // The id comes from the e-mail's hash, so one address always gets the same id; real
        // accounts carry Google's own account id.
        id = Integer.toString(email.hashCode() & Integer.MAX_VALUE);
        this.idToken = idToken;
        if (idToken != null) {
            issued().put(idToken, this);
        }
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    private static synchronized Map<String, GoogleSignInAccount> issued() {
        return ISSUED.computeIfAbsent(ActivityThread.currentApplication(), k -> new HashMap<>());
    }

    public static GoogleSignInAccount forToken(String idToken) {
        return issued().get(idToken);
    }

    /** For tests and the launcher only: the result Intent the device gives when this account is chosen. */
    public static Intent resultFor(String email, String displayName) {
        return new Intent().putExtra("email", email).putExtra("displayName", displayName)
                .putExtra("idToken", UUID.randomUUID().toString());
    }
}
