// Stand-in for Play services' GoogleApiClient (plain stand-in): its two listener interfaces.
package c.d.b.b.e.m;

import android.os.Bundle;

public abstract class d_2 {
    /** ConnectionCallbacks: onConnected, onConnectionSuspended. */
    public interface a_2 {
        void F0(Bundle bundle);
        void e0(int cause);
    }

    /** OnConnectionFailedListener. */
    public interface b_2 {
        void x0(c.d.b.b.e.b_2 result);
    }
}
