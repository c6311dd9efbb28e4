// Stand-in for Picasso's NetworkPolicy (working replacement): OFFLINE reads only what was loaded
// before.
package com.squareup.picasso;

public enum NetworkPolicy {
    NO_CACHE, NO_STORE, OFFLINE
}
