// Stand-in for Firebase's ValueEventRegistration (working replacement): a persistent value
// listener on a query, with the value it was last given.
package com.google.firebase.database.core;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class ValueEventRegistration {
    final ValueEventListener listener;
    final Query query;
    Object last;

    public ValueEventRegistration(Repo repo, ValueEventListener listener, Query spec) {
        this.listener = listener;
        this.query = spec;
    }
}
