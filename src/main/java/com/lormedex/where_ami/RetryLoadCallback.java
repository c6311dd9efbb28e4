package com.lormedex.where_ami;

import c.f.a.e_2;
import c.f.a.s;
import c.f.a.w;

/**
 * Keeps its own copy of the URL, so the single retry goes to the URL whose load failed, not a
 * newer one.
 */
public class RetryLoadCallback implements e_2 {
    public final AvatarLoader loader;
    public final String url;

    // Retries the load once if the first attempt fails
    @Override
    public void a(Exception e) {
        w requestCreator = s.d().e(url);
        requestCreator.d(R.drawable.image_load_anim);
        requestCreator.b(loader.imageView, null);
    }

    public RetryLoadCallback(AvatarLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void b() {

    }
}
