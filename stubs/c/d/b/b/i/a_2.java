// Stand-in for Play services' FusedLocationProviderClient (plain stand-in; nothing reaches its use).
package c.d.b.b.i;

import android.app.Activity;

import c.d.b.b.e.m.m.g_2;

public class a_2 {
    public final Activity activity;
    /** api manager */
    public final g_2 j = new g_2();

    public a_2(Activity activity) {
        this.activity = activity;
    }
}
