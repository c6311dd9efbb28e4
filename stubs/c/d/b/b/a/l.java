// Stand-in for Mobile Ads' InterstitialAd (plain stand-in): never loaded, so never shown.
package c.d.b.b.a;

import android.content.Context;

public class l {
    public l(Context context) {
    }

    /** isLoaded() */
    public boolean a() {
        return false;
    }

    /** loadAd */
    public void b(e_2 request) {
    }

    /** setAdUnitId */
    public void c(String id) {
    }

    /** show() */
    public void e() {
    }
}
