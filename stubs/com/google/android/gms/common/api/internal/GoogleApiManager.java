// Stand-in for Play services' GoogleApiManager (plain stand-in; nothing in a run reaches it).
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public class GoogleApiManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicInteger signInCount = new AtomicInteger();

    public void prepareCall(TaskCompletionSource source, int methodKey, Object api) {
    }
}
