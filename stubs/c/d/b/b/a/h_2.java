// Stand-in for Mobile Ads' AdView (plain stand-in): an empty view that never loads an ad.
package c.d.b.b.a;

import android.content.Context;
import android.view.View;

public class h_2 extends View {
    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(c_2 listener) {
    }

    /** loadAd */
    public void b(e_2 request) {
    }
}
