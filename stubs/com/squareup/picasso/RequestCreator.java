// Stand-in for Picasso's RequestCreator (working replacement): one load of a path into an ImageView
// by its Picasso.
package com.squareup.picasso;

import android.widget.ImageView;

public class RequestCreator {
    final Picasso picasso;
    final String path;
    int placeholder;
    boolean offline;

    RequestCreator(Picasso picasso, String path) {
        this.picasso = picasso;
        this.path = path;
    }

    public RequestCreator placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    /**
     * Returns nothing here, where Picasso returns the RequestCreator for chaining.
     */
    public void networkPolicy(NetworkPolicy policy) {
        offline = policy == NetworkPolicy.OFFLINE;
    }

    public void into(ImageView view, Callback callback) {
        picasso.into(this, view, callback);
    }
}
