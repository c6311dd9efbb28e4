// Stand-in for the register remote call of requestLocationUpdates (plain stand-in; holds its arguments).
package com.google.android.gms.location;

import com.google.android.gms.internal.location.LocationRequestInternal;
import com.google.android.gms.common.api.internal.ListenerHolder;

public class RequestLocationUpdatesCall {
    public final FusedLocationProviderClient client;
    public final RemoveLocationUpdatesCall unregister;
    public final Object a, b;
    public final LocationRequestInternal request;
    public final ListenerHolder holder;

    public RequestLocationUpdatesCall(FusedLocationProviderClient client, RemoveLocationUpdatesCall unregister, Object a, Object b, LocationRequestInternal request, ListenerHolder holder) {
        this.client = client;
        this.unregister = unregister;
        this.a = a;
        this.b = b;
        this.request = request;
        this.holder = holder;
    }
}
