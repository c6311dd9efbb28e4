// Stand-in for a Play services api-manager message payload (plain stand-in; holds its arguments).
package com.google.android.gms.common.api.internal;

public class ApiCallMessage {
    public final RegisterListenerCall call;
    public final int signInCount;
    public final Object api;

    public ApiCallMessage(RegisterListenerCall call, int signInCount, Object api) {
        this.call = call;
        this.signInCount = signInCount;
        this.api = api;
    }
}
