// Stand-in for Glide (working replacement): with(context).load(url).into(view) loads through the
// Picasso stand-in.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        // The context is ignored, while Glide ties the request to its lifecycle.
        return new RequestManager();
    }
}
