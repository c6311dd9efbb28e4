// Stand-in for Play services' ResolvableApiException (plain stand-in).
package c.d.b.b.e.m;

import com.google.android.gms.common.api.Status;

public class h_2 extends b_2 {
    public h_2(Status m) {
        super(m);
    }
}
