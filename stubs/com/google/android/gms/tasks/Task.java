// Stand-in for Play services' Task (working replacement); TaskImpl is the one implementation.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task<T> {
    public abstract <X extends Throwable> T getResult(Class<X> type) throws X;
    public abstract T getResult();
    public abstract boolean isSuccessful();
    public abstract Exception getException();
    /**
     * Both addOnCompleteListener overloads are abstract here; Play services gives defaults
     * throwing UnsupportedOperationException.
     */
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);
    public abstract Task<T> addOnFailureListener(Activity activity, OnFailureListener listener);
    public abstract Task<T> addOnFailureListener(Executor executor, OnFailureListener listener);
    public abstract Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener);
    public abstract Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener);
    public abstract Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener);
    public abstract Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener);
}
