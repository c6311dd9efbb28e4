// Stand-in for Firebase's Path (working replacement): the key segments of a tree location.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.List;

public class Path {
    public final List<String> segments = new ArrayList<>();

    public static Path parse(String path) {
        return new Path().child(path);
    }

    /** This path extended by a child path ("a/b/c" gives three segments). */
    public Path child(String child) {
        Path p = new Path();
        p.segments.addAll(segments);
        for (String k : child.split("/")) {
            if (!k.isEmpty()) {
                p.segments.add(k);
            }
        }
        return p;
    }

    public String key() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }
}
