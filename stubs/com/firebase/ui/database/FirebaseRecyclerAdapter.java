// Stand-in for FirebaseUI's FirebaseRecyclerAdapter (working replacement): while listening it holds
// the query's children, tells its observers which rows were inserted, changed, moved or removed,
// binds rows via the code's w(...) and calls i().
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.a0> extends RecyclerView.e_2<VH> {
    public final c.c.a.c.c_2 p;
    private ValueEventRegistration registration;
    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            p.set(snapshot, FirebaseRecyclerAdapter.this);
            i();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(c.c.a.c.d_2<T> options) {
        this.p = options.snapshots;
    }

    public void startListening() {
        if (registration == null) {
            Query query = p.query;
            registration = new ValueEventRegistration(query.repo, listener, query.getSpec());
            query.addEventRegistration(registration);
        }
    }

    public void stopListening() {
        p.query.removeEventListener(listener);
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
