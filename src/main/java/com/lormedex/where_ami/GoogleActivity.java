/*
 * Runs the Google sign-in screen. onCreate builds sign-in options that ask for an ID token and the
 * email scope, creates the sign-in client and gets FirebaseAuth. The button starts the Google
 * sign-in intent, and onActivityResult passes the returned account to firebaseAuthWithGoogle. That
 * method exchanges the account's ID token for a Firebase credential and, on success, reads the
 * user's user_info entry once through GoogleSignInListener. onStart skips the screen and opens
 * FriendsAllActivity when a user is already signed in.
 */
package com.lormedex.where_ami;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.callbacks.GoogleSignInListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class GoogleActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "GoogleActivity";
    /**
     * onActivityResult compares against this request code, which onClick uses to start the sign-in
     * intent.
     */
    private static final int RC_SIGN_IN = 9001;

    public GoogleSignInClient signInClient;

    public FirebaseAuth auth;
    public ProgressBar progressBar;
    public FirebaseDatabase database;
    public DatabaseReference usersRef;


    /**
     * Signs in to Firebase with a credential built from acct.getIdToken(). The progress bar is
     * shown for the duration and hidden once the task completes, whether it succeeded or failed.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only the Google ID token is used; the access token argument is null. The token is
        // present because the options built in onCreate request one.
        GoogleAuthCredential credential = new GoogleAuthCredential(acct.getIdToken(), null);

        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            Log.d(TAG, "signInWithCredential:success");

                            final FirebaseUser user = auth.getCurrentUser();

                            // After success, the user's user_info entry is read once and passed,
                            // together with the user, to GoogleSignInListener.
                            usersRef.child(user.getUid()).addListenerForSingleValueEvent(new GoogleSignInListener(GoogleActivity.this, user));


                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            Snackbar.make(findViewById(R.id.main_layout), "Authentication Failed.", Snackbar.LENGTH_SHORT).show();
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @Override

    public void onBackPressed(){

        BackPressHandler.handle();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);

        progressBar = findViewById(R.id.progressBar1);

        database = FirebaseDatabase.getInstance();

        usersRef = database.getReference().child("user_info");

        // Button listeners
        findViewById(R.id.signInButton).setOnClickListener(this);

        // Configure Google Sign In: copy the default options and add the web client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        if (defaultOptions == null) {
            throw new NullPointerException("null reference");
        }
        // Copies each field of DEFAULT_SIGN_IN into locals, so the new options start from the
        // defaults. scopes is a new set, so adding to it leaves DEFAULT_SIGN_IN unchanged.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
        boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
        String existingClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsToMap(defaultOptions.extensions);
        String logSessionId = defaultOptions.logSessionId;
        // The web client id from resources becomes the server client id. checkNotEmpty throws if
        // it is empty, and checkArgument throws if the defaults already named a different id.
        String serverClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(serverClientId);
        Preconditions.checkArgument(existingClientId == null || existingClientId.equals(serverClientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        // GAMES_LITE is dropped whenever GAMES is also in the set.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope redundantScope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        // EMAIL was added just above, so scopes is never empty here and OPEN_ID is always added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        // Version 3 options. The fourth argument, true, requests an ID token, which
        // firebaseAuthWithGoogle reads through acct.getIdToken().
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions,
                logSessionId);

        signInClient = new GoogleSignInClient(this, gso);

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance();

    }

    @Override
    public void onStart() {
        super.onStart();
        // If a user is already signed in, go straight to the friends screen.
        FirebaseUser currentUser = auth.getCurrentUser();

        // A signed-in user goes straight to FriendsAllActivity with CLEAR_TOP, and this screen
        // finishes so back does not return to it. FriendsAllActivity sends signed-out users here,
        // so the two screens route users by auth state.
        if(currentUser != null){
            startActivity(new Intent(this, FriendsAllActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
           finish();

        }
    }

    @Override

    public void onStop(){
        super.onStop();

        // Hides the bar if the screen stops during sign-in. addOnCompleteListener(this, ...) drops
        // its listener when the activity stops, so that listener's own hide step may not run.
        if(progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button has this activity set as its click listener, in onCreate.
        int i = v.getId();
        if (i == R.id.signInButton) {
            //Sign in with Google account - Get info from Google account and sign in
            Intent signInIntent = signInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }




    /**
     * Flag 0 hides the keyboard with no conditions. If the system service is null, nothing
     * happens.
     */
    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    /**
     * A null account is skipped silently. An ApiException is only logged, and no message is shown
     * to the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Result returned from launching the sign-in Intent
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent parses the returned intent. getResult rethrows a failed
            // sign-in as ApiException.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Google Sign In was successful, authenticate with Firebase
                if (account != null) {
                    firebaseAuthWithGoogle(account);
                }

            } catch (ApiException e) {
                //        Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

}
