// Stand-in for Firebase's ServerValue under its obfuscated name (working replacement): a is
// TIMESTAMP, which a write turns into the current time. Real name extends it.
package c.d.d.r;

import java.util.Collections;
import java.util.Map;

public class r {
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}
