package com.lormedex.where_ami;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.d.d.r.c_2;
import c.d.d.r.d_2;
import c.d.d.r.w;
import c.f.a.s;

/**
 * Fills the popup image from each user_info snapshot. An imageURL of "default" shows the bundled
 * avatar; any other value is loaded as a URL with one retry.
 */
public class AvatarLoader implements w {
    public final ImageView imageView;

    public AvatarLoader(ProfileActivity profileActivity, ImageView imageprofile) {
        this.imageView = imageprofile;
    }

    @Override
    public void e(@NonNull d_2 databaseError) {

    }

    @Override
    public void g(@NonNull c_2 dataSnapshot) {

        String urlFinal= dataSnapshot.a("imageURL").f().toString();
        if(!urlFinal.equals("default")) {
            c.f.a.w requestCreator= s.d().e(urlFinal);
            requestCreator.c(3);
            requestCreator.d(R.drawable.image_load_anim);
            requestCreator.b(imageView, new RetryLoadCallback(AvatarLoader.this,urlFinal));
        }
        else
            imageView.setImageResource(R.drawable.default_avatar3);
    }
}
