// Stand-in for Mobile Ads' MobileAds.initialize (l, a no-op) merged with Play services'
// Preconditions checks (b, e, h, i, k), which work as their names say.
package c.d.b.b.a;

import android.content.Context;
import android.text.TextUtils;

public class o {
    /** MobileAds.initialize */
    public static void l(Context context, String appId) {
    }

    /** checkArgument */
    public static void b(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkNotEmpty */
    public static String e(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    /** checkNotNull */
    public static <T> T h(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** checkNotNull with message */
    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** checkState */
    public static void k(boolean ok, Object message) {
        if (!ok) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
