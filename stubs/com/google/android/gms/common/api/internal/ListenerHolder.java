// Stand-in for Play services' ListenerHolder with its ListenerKey (plain stand-in).
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public class ListenerHolder<L> {
    /**
     * Unlike Play services, no equals override, so matching keys compare unequal.
     */
    public static class ListenerKey<L> {
        public final L listener;
        public final String type;

        public ListenerKey(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }
    }

    public final Looper looper;
    private final ListenerKey<L> listenerKey;

    public ListenerHolder(Looper looper, L listener, String type) {
        this.looper = looper;
        listenerKey = new ListenerKey<>(listener, type);
    }

    public ListenerKey<L> getListenerKey() {
        return listenerKey;
    }
}
