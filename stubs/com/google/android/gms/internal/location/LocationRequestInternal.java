// Stand-in for Play services' internal LocationRequest wrapper (plain stand-in; holds its arguments).
package com.google.android.gms.internal.location;

import java.util.Collections;
import java.util.List;

public class LocationRequestInternal {
    public static final List DEFAULT_CLIENTS = Collections.emptyList();

    public final Object request;
    public final List clients;
    public final String tag, moduleId, attributionTag;
    public final boolean[] flags;
    public final long maxUpdateAge;

    public LocationRequestInternal(Object request, List clients, String tag, boolean f1, boolean f2, boolean f3, String moduleId,
            boolean f4, boolean f5, String attributionTag, long maxUpdateAge) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
        this.moduleId = moduleId;
        this.attributionTag = attributionTag;
        flags = new boolean[] {f1, f2, f3, f4, f5};
        this.maxUpdateAge = maxUpdateAge;
    }
}
