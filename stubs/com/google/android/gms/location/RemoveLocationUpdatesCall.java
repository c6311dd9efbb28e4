// Stand-in for the unregister remote call of requestLocationUpdates (plain stand-in; holds its arguments).
package com.google.android.gms.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public class RemoveLocationUpdatesCall {
    public final FusedLocationProviderClient client;
    public final ListenerHolder holder;

    public RemoveLocationUpdatesCall(FusedLocationProviderClient client, ListenerHolder holder) {
        this.client = client;
        this.holder = holder;
    }
}
