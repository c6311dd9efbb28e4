// Stand-in for Picasso under its real name (working replacement); the loader is c.f.a.s, which
// extends it.
package com.squareup.picasso;

public abstract class Picasso {
    public static Picasso get() {
        return c.f.a.s.d();
    }

    public abstract RequestCreator load(String path);
}
