// Stand-in for FirebaseUI's FirebaseRecyclerAdapter (working replacement): while listening it holds
// the query's children, tells its observers which rows were inserted, changed, moved or removed,
// binds rows via the code's w(...) and calls i().
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import c.d.d.r.a0.w0;
import c.d.d.r.c_2;
import c.d.d.r.d_2;
import c.d.d.r.q;
import c.d.d.r.w;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.a0> extends RecyclerView.e_2<VH> {
    public final c.c.a.c.c_2 p;
    private w0 registration;
    private final w listener = new w() {
        @Override
        public void g(c_2 snapshot) {
            p.set(snapshot, FirebaseRecyclerAdapter.this);
            i();
        }

        @Override
        public void e(d_2 error) {
        }
    };

    public FirebaseRecyclerAdapter(c.c.a.c.d_2<T> options) {
        this.p = options.snapshots;
    }

    public void startListening() {
        if (registration == null) {
            q query = p.query;
            registration = new w0(query.a, listener, query.e());
            query.a(registration);
        }
    }

    public void stopListening() {
        p.query.h(listener);
        registration = null;
    }

    /** onDataChanged. */
    public void i() {
    }

    /** onBindViewHolder with the row's model. */
    public abstract void w(VH holder, int position, T model);

    @Override
    @SuppressWarnings("unchecked")
    public void o(VH holder, int position) {
        w(holder, position, (T) p.model(position));
    }

    @Override
    public int k() {
        return p.size();
    }
}
