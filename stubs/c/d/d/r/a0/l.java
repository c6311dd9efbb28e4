// Stand-in for Firebase's Path (working replacement): the key segments of a tree location.
package c.d.d.r.a0;

import java.util.ArrayList;
import java.util.List;

public class l {
    public final List<String> a = new ArrayList<>();

    public static l parse(String path) {
        return new l().c(path);
    }

    /** This path extended by a child path ("a/b/c" gives three segments). */
    public l c(String child) {
        l p = new l();
        p.a.addAll(a);
        for (String k : child.split("/")) {
            if (!k.isEmpty()) {
                p.a.add(k);
            }
        }
        return p;
    }

    public String key() {
        return a.isEmpty() ? null : a.get(a.size() - 1);
    }
}
