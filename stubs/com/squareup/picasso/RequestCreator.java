// Stand-in for Picasso's RequestCreator under its real name (working replacement); the request is
// c.f.a.w, which extends it.
package com.squareup.picasso;

import android.widget.ImageView;

public abstract class RequestCreator {
    /** Policy mask; 3 is the offline policy: only what was loaded before. */
    public abstract void c(int policy);

    public abstract void into(ImageView view, Callback callback);
}
