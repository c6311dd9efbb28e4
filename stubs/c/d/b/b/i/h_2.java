// Stand-in for Play services' SettingsClient (plain stand-in): the settings check never completes.
package c.d.b.b.i;

import android.app.Activity;

import c.d.b.b.e.m.m.r;
import c.d.b.b.n.j0;
import c.d.b.b.n.j_2;

public class h_2 {
    public final Activity activity;

    public h_2(Activity activity) {
        this.activity = activity;
    }

    public j_2<e_2> c(int method, r call) {
        return new j0<>();
    }
}
