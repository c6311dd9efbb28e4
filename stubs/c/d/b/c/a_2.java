// Stand-in for an R8-merged helper holder (working replacement): a(value) wraps a plain value as a
// database node; I(context, uri) copies a picked content Uri into a readable file in the cache dir.
package c.d.b.c;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.database.snapshot.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {
    public static Node a(Object value) {
        return new Node(value);
    }

    public static File I(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("picked", ".img", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }
}
