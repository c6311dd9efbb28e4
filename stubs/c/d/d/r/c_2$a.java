// Stand-in for DataSnapshot's children Iterable (working replacement). The code imports it by its
// binary name c_2$a, so it is a top-level class of that name.
package c.d.d.r;

import java.util.Iterator;
import java.util.List;

public class c_2$a implements Iterable<c_2> {
    final List<? extends c_2> children;

    c_2$a(List<? extends c_2> children) {
        this.children = children;
    }

    @Override
    public Iterator<c_2> iterator() {
        return new c_2$a$a(this);
    }
}
