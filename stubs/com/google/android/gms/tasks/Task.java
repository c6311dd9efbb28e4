// Stand-in for Play services' Task under its real name (working replacement): the real-named
// DatabaseReference.setValue hands one out. The obfuscated Task c.d.b.b.n.j_2 extends it.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener);
}
