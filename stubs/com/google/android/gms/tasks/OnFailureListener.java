// Stand-in for Play services' OnFailureListener (obfuscated name).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
