// Stand-in for StorageReference (working replacement): a path whose bytes live in
// LocalServer.storageFile(path) and whose download URL is the local server's
// http://127.0.0.1:<port>/storage/<path>?t=<version>.
package c.d.d.e0;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

import c.d.b.b.n.j_2;
import c.d.b.b.n.k_2;
import localhost.LocalServer;

public class z {
    final String path;

    z(String path) {
        this.path = path;
    }

    File file() {
        return LocalServer.storageFile(path);
    }

    public z d(String child) {
        return new z(path.isEmpty() ? child : path + "/" + child);
    }

    public a0 i(byte[] bytes) {
        return new a0(this, bytes);
    }

    public j_2<Uri> e() {
        k_2<Uri> source = new k_2<>();
        c0.c_4.execute(() -> {
            File f = file();
            if (f.isFile()) {
                // The version query changes with each upload, as the real download token does.
                source.setResult(Uri.parse(LocalServer.url() + LocalServer.STORAGE + Uri.encode(path, "/") + "?t=" + f.lastModified()));
            } else {
                source.setException(new FileNotFoundException("Object does not exist at location: " + path));
            }
        });
        return source.a;
    }
}
