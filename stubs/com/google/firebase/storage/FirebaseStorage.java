// Stand-in for FirebaseStorage (working replacement): references name files kept under the app's
// files folder and served by localhost.LocalServer.
package com.google.firebase.storage;

import android.net.Uri;

import localhost.LocalServer;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String path) {
        return getReference().child(path);
    }

    /** Reference of a download URL from StorageReference.getDownloadUrl (as Util.normalize parses it). */
    public StorageReference getReference(Uri uri) {
        return getReference(uri.getPath().substring(1 + LocalServer.STORAGE.length()));
    }
}
