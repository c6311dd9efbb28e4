// Stand-in for Firebase Storage's internal Util (working replacement): normalize(url) -> Uri, which
// s.f maps back to the stored path.
package c.d.d.e0.f0;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class g_2 {
    public static Uri c(String url) throws UnsupportedEncodingException {
        return Uri.parse(url);
    }
}
