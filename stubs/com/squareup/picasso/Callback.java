// Stand-in for Picasso's Callback (working replacement).
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
