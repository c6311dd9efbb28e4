// Stand-in for Firebase's Transaction (working replacement): its Handler and Result.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.Node;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData data);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot);
    }

    /** Success and the data to write. */
    public static class Result {
        final boolean success;
        final Node data;

        public Result(boolean success, Node data, Object unused) {
            this.success = success;
            this.data = data;
        }
    }
}
