// Stand-in for Play services' Scope (plain stand-in): an OAuth scope name.
package com.google.android.gms.common.api;

public class Scope {
    public final String scopeUri;

    public Scope(String m) {
        this.scopeUri = m;
    }
}
