// Stand-in for Firebase Auth's FirebaseAuth (plain stand-in): one per Application; signing in with a
// credential whose id token a sign-in result issued makes that account the current user.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.n.j0;
import c.d.b.b.n.j_2;
import c.d.d.p.e_2;
import c.d.d.p.s;
import c.d.d.p.v;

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
    /** AuthStateListener. */
    public interface a_2 {
        void a(FirebaseAuth auth);
    }

    private static final Map<Application, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private final List<a_2> listeners = new ArrayList<>();
    public s f;

    public static synchronized FirebaseAuth getInstance() {
        return INSTANCES.computeIfAbsent(ActivityThread.currentApplication(), k -> new FirebaseAuth());
    }

    public s c() {
        return f;
    }

    /** signInWithCredential. */
    public j_2<e_2> f(v credential) {
        GoogleSignInAccount account = GoogleSignInAccount.forToken(credential.idToken);
        j0<e_2> task = new j0<>();
        if (account == null) {
            task.complete(null, new Exception("The supplied auth credential is malformed or has expired."));
            return task;
        }
        f = new User(account.email, account.displayName);
        for (a_2 l : listeners) {
            tell(l);
        }
        task.complete(new e_2() {}, null);
        return task;
    }

    /** signOut. */
    public void h() {
        f = null;
        for (a_2 l : listeners) {
            tell(l);
        }
    }

    public void addAuthStateListener(a_2 listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(a_2 listener) {
        listeners.remove(listener);
    }

    private void tell(a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.a(this);
            }
        });
    }

    private static final class User extends s {
        private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        private final String uid, name, email;

        User(String email, String name) {
            this.email = email;
            this.name = name;
            // 28 letters and digits fixed by the e-mail; digits only at every third place (9 of them).
            byte[] key = email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
            Random r = new Random(UUID.nameUUIDFromBytes(key).getLeastSignificantBits());
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 28; i++) {
                b.append(i % 3 == 2 ? (char) ('0' + r.nextInt(10)) : LETTERS.charAt(r.nextInt(52)));
            }
            uid = b.toString();
        }

        @Override
        public String U0() {
            return uid;
        }

        @Override
        public String O0() {
            return name;
        }

        @Override
        public String N0() {
            return email;
        }
    }
}
