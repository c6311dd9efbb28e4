// Stand-in for Firebase's Query under its real name (working replacement): the real-named members
// over the obfuscated q it extends.
package com.google.firebase.database;

import c.d.d.r.a0.e1.j_2;
import c.d.d.r.a0.l;
import c.d.d.r.a0.s;
import c.d.d.r.a0.w0;
import c.d.d.r.q;
import c.d.d.r.w;

public class Query extends q {
    public Query(s repo, l path, j_2 params, boolean orderByCalled) {
        super(repo, path, params, orderByCalled);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        a(new w0(a, listener, e()));
        return listener;
    }

    public void addListenerForSingleValueEvent(w listener) {
        b(listener);
    }

    public void keepSynced(boolean keep) {
    }
}
