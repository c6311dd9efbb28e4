// Stand-in for Google Sign-In's GoogleSignInClient (plain stand-in). Nothing on the device answers
// the sign-in intent; the caller delivers the result (see GoogleSignInAccount.resultFor).
package c.d.b.b.b.a.f;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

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
    public Task<Void> f() {
        TaskImpl<Void> task = new TaskImpl<>();
        task.complete(null, null);
        return task;
    }
}
