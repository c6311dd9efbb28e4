// Stand-in for the Iterator of DataSnapshot's children (working replacement), top-level under its
// binary name c_2$a$a as the code imports it.
package c.d.d.r;

import java.util.Iterator;

public class c_2$a$a implements Iterator<c_2> {
    private final Iterator<? extends c_2> it;

    public c_2$a$a(c_2$a children) {
        this.it = children.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public c_2 next() {
        return it.next();
    }
}
