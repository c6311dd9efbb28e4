// Stand-in for runTransaction's Runnable (working replacement): run on the main thread by Repo.s,
// it runs the handler on the current data, writes what it committed, then calls onComplete.
package c.d.d.r;

import c.d.d.r.a0.l;
import com.google.firebase.database.DataSnapshot;

public class h_2 implements Runnable {
    private final g_2 ref;
    private final u handler;

    public h_2(g_2 ref, u handler, boolean fireLocalEvents) {
        this.ref = ref;
        this.handler = handler;
    }

    @Override
    public void run() {
        v result = handler.a(new m(new m.Holder(ref.a.get(ref.b)), l.parse("")));
        if (result.success) {
            ref.a.set(ref.b, result.data.getValue());
        }
        handler.b(null, result.success, new DataSnapshot(ref, ref.a.get(ref.b)));
    }
}
