/*
 * Shows the image of a Messages object, passed as the serializable extra "EXTRA_POST", in a
 * zoomable TouchImageView. Picasso first loads it from cache only and retries from any source if
 * that fails; with no image URL the view is hidden.
 */
package com.lormedex.where_ami.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.NetworkPolicy;

import com.lormedex.where_ami.Models.Messages;
import com.lormedex.where_ami.R;

import java.text.DecimalFormat;

public class FullScreenImageActivity extends AppCompatActivity {

    public TouchImageView image;
    public Messages message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        message = (Messages) getIntent().getSerializableExtra("EXTRA_POST");
        DecimalFormat df = new DecimalFormat("#.##");
        image = (TouchImageView) findViewById(R.id.img);

        if (message.getIm_url() != null) {
            image.setVisibility(View.VISIBLE);
            RequestCreator requestCreator = Picasso.get().load(message.getIm_url());
            // The OFFLINE policy makes the first attempt use only a cached copy, so a cached image
            // appears without a network request.
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.placeholder(R.drawable.image_load_anim);
            requestCreator.into(image, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // Retry the load once without the extra request option
                    RequestCreator requestCreator = Picasso.get().load(message.getIm_url());
                    requestCreator.placeholder(R.drawable.image_load_anim);
                    // The retry passes no callback, so a second failure ends loading with no
                    // further attempt.
                    requestCreator.into(image, null);
                }
            });
        } else {
            // Clears any earlier bitmap before hiding the view when the message has no image URL.
            image.setImageBitmap(null);
            image.setVisibility(View.GONE);
        }

        image.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageTouched() {
                image.getScrollPosition();
                image.getZoomedRect();
                image.getCurrentZoom();
                float zoomScale = image.zoomScale;
            }
        });
    }
}
