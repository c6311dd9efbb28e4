// Stand-in for UploadTask (working replacement): writes the bytes to the reference's file on a
// background thread, then completes on the main thread.
package c.d.d.e0;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import c.d.b.b.n.b_2;
import c.d.b.b.n.e_2;
import c.d.b.b.n.j0;
import c.d.b.b.n.j_2;
import c.d.b.b.n.l;

public class a0 extends j0<Object> {
    a0(z ref, byte[] bytes) {
        c0.c_4.execute(() -> {
            Exception failure = null;
            try {
                File f = ref.file();
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), bytes);
            } catch (IOException e) {
                failure = e;
            }
            Exception result = failure;
            l.a.execute(() -> complete(null, result));
        });
    }

    /** isInProgress */
    public boolean y() {
        return !isComplete();
    }

    /** continueWithTask: runs the continuation after the upload and completes with its task. */
    public <R> j_2<R> t(Executor executor, b_2<Object, j_2<R>> continuation) {
        j0<R> out = new j0<>();
        t(executor, (e_2<Object>) done -> {
            try {
                continuation.a(done).t(null, (e_2<R>) next -> out.complete(next.s() ? next.o() : null, next.n()));
            } catch (Exception e) {
                out.complete(null, e);
            }
        });
        return out;
    }
}
