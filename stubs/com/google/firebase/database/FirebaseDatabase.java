// Stand-in for FirebaseDatabase (working replacement): the in-memory database of the running
// Application (a new Application starts empty).
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static FirebaseDatabase current;
    private Application app;
    private final Repo repo = new Repo();

    public static FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        // The data lives only in memory, whereas Firebase keeps it on the server, where it
        // outlives the Application.
        if (current == null || current.app != app) {
            current = new FirebaseDatabase();
            current.app = app;
        }
        return current;
    }

    /** The root. */
    public DatabaseReference getReference() {
        return getReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, Path.parse(path));
    }

    /** Accepted, nothing to persist. */
    public void setPersistenceEnabled(boolean enabled) {
    }
}
