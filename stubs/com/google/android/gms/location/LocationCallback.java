// Stand-in for Play services' LocationCallback (plain stand-in; only its class name is read).
package com.google.android.gms.location;

public abstract class LocationCallback {
}
