// Stand-in for DeleteStorageTask (working replacement): deletes the reference's file, then sets the
// source's result (or fails when there is no such file).
package c.d.d.e0;

import java.io.FileNotFoundException;

import c.d.b.b.n.k_2;

public class r implements Runnable {
    private final z ref;
    private final k_2<Void> source;

    public r(z ref, k_2<Void> source) {
        this.ref = ref;
        this.source = source;
    }

    @Override
    public void run() {
        if (ref.file().delete()) {
            source.setResult(null);
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location: " + ref.path));
        }
    }
}
