// Stand-in for FirebaseStorage (working replacement): references name files kept under the app's
// files folder and served by localhost.LocalServer.
package c.d.d.e0;

import android.net.Uri;

import localhost.LocalServer;

public class s {
    private static final s INSTANCE = new s();

    public static s c() {
        return INSTANCE;
    }

    public z e() {
        return new z("");
    }

    public z g(String path) {
        return e().d(path);
    }

    /** Reference of a download URL from z.e() (as parsed by f0.g_2.c). */
    public z f(Uri uri) {
        return g(uri.getPath().substring(1 + LocalServer.STORAGE.length()));
    }
}
