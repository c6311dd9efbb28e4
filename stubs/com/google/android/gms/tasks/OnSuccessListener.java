// Stand-in for Play services' OnSuccessListener under its real name (working replacement).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
