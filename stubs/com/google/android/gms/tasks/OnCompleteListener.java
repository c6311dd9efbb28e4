// Stand-in for Play services' OnCompleteListener (obfuscated name).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
