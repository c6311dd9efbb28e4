// Stand-in for Picasso's Callback under its real name (working replacement); c.f.a.e_2 extends it.
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
