// Stand-in for GoogleSignIn.getSignedInAccountFromIntent (plain stand-in): reads the chosen account
// from the result Intent's extras "email", "displayName", "idToken"; no e-mail means cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.Status;

public class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskImpl<GoogleSignInAccount> task = new TaskImpl<>();
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) {
            task.complete(null, new ApiException(new Status(12501, null)));
        } else {
            task.complete(new GoogleSignInAccount(email, data.getStringExtra("displayName"), data.getStringExtra("idToken")), null);
        }
        return task;
    }
}
