// Stand-in for Glide's RequestBuilder (working replacement): loads through the Picasso stand-in.
package com.bumptech.glide;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RequestBuilder {
    private final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    public Object into(ImageView view) {
        Picasso.get().load(url).into(view, null);
        // Glide returns a ViewTarget here, not the view itself.
        return view;
    }
}
