// Stand-in for Firebase Auth's GoogleAuthCredential (plain stand-in): holds the tokens.
package com.google.firebase.auth;

public class GoogleAuthCredential {
    public final String idToken, accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
