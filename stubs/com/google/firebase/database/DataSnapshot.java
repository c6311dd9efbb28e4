// Stand-in for Firebase's DataSnapshot under its real name (working replacement): extends the
// obfuscated c_2; every snapshot handed to either listener kind is one of these.
package com.google.firebase.database;

import c.d.d.r.a0.d1.p.a_2;
import c.d.d.r.c_2;
import c.d.d.r.g_2;

public class DataSnapshot extends c_2 {
    public DataSnapshot(g_2 ref, Object value) {
        super(ref, value);
    }

    public <T> T getValue(Class<T> type) {
        return a_2.b(f(), type);
    }

    public Object getValue() {
        return f();
    }

    public boolean exists() {
        return b();
    }

    public boolean hasChild(String path) {
        return h(path);
    }

    public DataSnapshot child(String path) {
        return a(path);
    }

    public Iterable<DataSnapshot> getChildren() {
        return children();
    }

    public String getKey() {
        return b.n();
    }
}
