// Stand-in for Play services' FusedLocationProviderClient (plain stand-in; nothing reaches its use).
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.internal.GoogleApiManager;

public class FusedLocationProviderClient {
    public final Activity activity;
    public final GoogleApiManager apiManager = new GoogleApiManager();

    public FusedLocationProviderClient(Activity activity) {
        this.activity = activity;
    }
}
