// Stand-in for Firebase Auth's AuthResult (plain stand-in; only a task's result type).
package com.google.firebase.auth;

public interface AuthResult {
}
