// Stand-in for Play services' ApiException (plain stand-in): field m is its Status.
package c.d.b.b.e.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status m;

    public b_2(Status m) {
        super(String.valueOf(m.s));
        this.m = m;
    }
}
