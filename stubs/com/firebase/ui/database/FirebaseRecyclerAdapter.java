// Stand-in for FirebaseUI's FirebaseRecyclerAdapter (working replacement): while listening it holds
// the query's children, tells its observers which rows were inserted, changed, moved or removed,
// binds rows via the code's onBindViewHolder(holder, position, model) and calls onDataChanged().
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final FirebaseArray mSnapshots;
    private ValueEventRegistration registration;
    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            mSnapshots.set(snapshot, FirebaseRecyclerAdapter.this);
            onDataChanged();
        }

        // Database errors are dropped here, whereas FirebaseUI's adapter hands them to onError.
        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.mSnapshots = options.snapshots;
    }

    public void startListening() {
        if (registration == null) {
            Query query = mSnapshots.query;
            registration = new ValueEventRegistration(query.repo, listener, query.getSpec());
            query.addEventRegistration(registration);
        }
    }

    /**
     * Rows stay in place after stopping, whereas FirebaseUI clears its snapshots and calls
     * notifyDataSetChanged.
     */
    public void stopListening() {
        mSnapshots.query.removeEventListener(listener);
        registration = null;
    }

    public void onDataChanged() {
    }

    public abstract void onBindViewHolder(VH holder, int position, T model);

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, (T) mSnapshots.model(position));
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }
}
