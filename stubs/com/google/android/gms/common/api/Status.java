// Stand-in for Play services' Status (plain stand-in): status code and optional resolution.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    private final int statusCode;
    private final PendingIntent resolution;

    public Status(int s, PendingIntent u) {
        this.statusCode = s;
        this.resolution = u;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
