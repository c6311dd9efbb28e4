// Stand-in for Play services' Status (plain stand-in): status code and optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int s;
    public final PendingIntent u;

    public Status(int s, PendingIntent u) {
        this.s = s;
        this.u = u;
    }

    /** hasResolution() */
    public boolean N0() {
        return u != null;
    }
}
