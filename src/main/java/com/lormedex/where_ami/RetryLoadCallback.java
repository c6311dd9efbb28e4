/*
 * Picasso callback for AvatarLoader: when the cache-only load fails, it requests the same URL
 * again without the offline policy, with the same placeholder and no further callback, into the
 * loader's image view. Success does nothing.
 */
package com.lormedex.where_ami;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class RetryLoadCallback implements Callback {
    public final AvatarLoader loader;
    public final String url;

    // Retries the load once if the first attempt fails
    @Override
    public void onError(Exception e) {
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(R.drawable.image_load_anim);
        requestCreator.into(loader.imageView, null);
    }

    public RetryLoadCallback(AvatarLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void onSuccess() {

    }
}
