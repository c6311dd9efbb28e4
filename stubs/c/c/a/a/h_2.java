// Stand-in for GoogleSignIn.getSignedInAccountFromIntent (plain stand-in): reads the chosen account
// from the result Intent's extras "email", "displayName", "idToken"; no e-mail means cancelled.
package c.c.a.a;

import android.content.Intent;

import c.d.b.b.e.m.b_2;
import c.d.b.b.n.j0;
import c.d.b.b.n.j_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class h_2 {
    public static j_2<GoogleSignInAccount> o(Intent data) {
        j0<GoogleSignInAccount> task = new j0<>();
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            task.complete(null, new b_2(new Status(12501, null)));
        } else {
            task.complete(new GoogleSignInAccount(email, data.getStringExtra("displayName"), data.getStringExtra("idToken")), null);
        }
        return task;
    }
}
