/*
 * Firebase value listener that shows a user's picture in the ImageView it is given. On each change
 * it reads imageURL and loads that URL through Picasso from cache only, showing a placeholder
 * meanwhile and passing failures to RetryLoadCallback; the value "default" shows the bundled
 * default avatar instead.
 */
package com.lormedex.where_ami;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

public class AvatarLoader implements ValueEventListener {
    public final ImageView imageView;

    public AvatarLoader(ProfileActivity profileActivity, ImageView imageprofile) {
        this.imageView = imageprofile;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        // A missing imageURL child makes getValue() return null, so toString throws here.
        String urlFinal= dataSnapshot.child("imageURL").getValue().toString();
        if(!urlFinal.equals("default")) {
            RequestCreator requestCreator= Picasso.get().load(urlFinal);
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.placeholder(R.drawable.image_load_anim);
            requestCreator.into(imageView, new RetryLoadCallback(AvatarLoader.this,urlFinal));
        }
        else
            imageView.setImageResource(R.drawable.default_avatar3);
    }
}
