// Stand-in for Firebase's ServerValue under its real name (working replacement): the same map as r.a.
package com.google.firebase.database;

import c.d.d.r.r;

import java.util.Map;

public class ServerValue extends r {
    public static final Map<String, String> TIMESTAMP = a;
}
