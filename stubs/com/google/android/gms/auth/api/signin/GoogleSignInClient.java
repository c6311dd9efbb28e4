// Stand-in for Google Sign-In's GoogleSignInClient (plain stand-in). Nothing on the device answers
// the sign-in intent; the caller delivers the result (see GoogleSignInAccount.resultFor).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;


public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        // Succeeds at once without clearing any signed-in account, unlike the real client.
        TaskImpl<Void> task = new TaskImpl<>();
        task.complete(null, null);
        return task;
    }
}
