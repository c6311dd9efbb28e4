// Stand-in for a Play services no-op Runnable holder (plain stand-in).
package com.google.android.gms.common.api.internal;

public class NoOpRunnable {
    public static final Runnable INSTANCE = () -> {
    };
}
