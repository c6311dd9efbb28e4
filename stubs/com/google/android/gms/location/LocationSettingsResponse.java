// Stand-in for Play services' LocationSettingsResponse (plain stand-in; type only).
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
