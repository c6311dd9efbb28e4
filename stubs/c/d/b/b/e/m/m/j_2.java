// Stand-in for Play services' ListenerHolder with its ListenerKey a_2 (plain stand-in).
package c.d.b.b.e.m.m;

import android.os.Looper;

public class j_2<L> {
    public static class a_2<L> {
        public final L listener;
        public final String type;

        public a_2(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }
    }

    public final Looper looper;
    /** listenerKey */
    public final a_2<L> c_4;

    public j_2(Looper looper, L listener, String type) {
        this.looper = looper;
        c_4 = new a_2<>(listener, type);
    }
}
