// Stand-in for Firebase Auth's FirebaseAuth (plain stand-in): one per Application; signing in with a
// credential whose id token a sign-in result issued makes that account the current user.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final Map<Application, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    /**
     * The user is held only in memory, whereas Firebase Auth keeps the signed-in user across app
     * restarts.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        return INSTANCES.computeIfAbsent(ActivityThread.currentApplication(), k -> new FirebaseAuth());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The task is already complete when returned, whereas Firebase Auth finishes a sign-in
     * asynchronously.
     */
    public Task<AuthResult> signInWithCredential(GoogleAuthCredential credential) {
        GoogleSignInAccount account = GoogleSignInAccount.forToken(credential.idToken);
        TaskImpl<AuthResult> task = new TaskImpl<>();
        if (account == null) {
            task.complete(null, new Exception("The supplied auth credential is malformed or has expired."));
            return task;
        }
        currentUser = new User(account.email, account.displayName);
        for (AuthStateListener l : listeners) {
            tell(l);
        }
        task.complete(new AuthResult() {}, null);
        return task;
    }

    public void signOut() {
        currentUser = null;
        for (AuthStateListener l : listeners) {
            tell(l);
        }
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void tell(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }

    private static final class User extends FirebaseUser {
        private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        private final String uid, name, email;

        User(String email, String name) {
            this.email = email;
            this.name = name;
            // 28 letters and digits fixed by the e-mail; digits only at every third place (9 of them).
            byte[] key = email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
            // Firebase assigns uids on its servers; here a Random seeded from the e-mail computes
            // the uid locally.
            Random r = new Random(UUID.nameUUIDFromBytes(key).getLeastSignificantBits());
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                b.append(i % 3 == 2 ? (char) ('0' + r.nextInt(10)) : LETTERS.charAt(r.nextInt(52)));
            }
            uid = b.toString();
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String getEmail() {
            return email;
        }
    }
}
