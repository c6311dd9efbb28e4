// Stand-in for Play services' ConnectionResult (plain stand-in; type only).
package com.google.android.gms.common;

public class ConnectionResult {
}
