// Stand-in for Google Sign-In's GoogleSignInClient (plain stand-in). Nothing on the device answers
// the sign-in intent; the caller delivers the result (see GoogleSignInAccount.resultFor).
package c.d.b.b.b.a.f;

import android.app.Activity;
import android.content.Intent;

import c.d.b.b.n.j0;
import c.d.b.b.n.j_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    public static final String ACTION_SIGN_IN = "c.d.b.b.b.a.f.SIGN_IN";

    public a_2(Activity activity, GoogleSignInOptions options) {
    }

    /** getSignInIntent() */
    public Intent e() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** signOut() */
    public j_2<Void> f() {
        j0<Void> task = new j0<>();
        task.complete(null, null);
        return task;
    }
}
