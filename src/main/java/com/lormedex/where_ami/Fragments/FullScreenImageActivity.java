package com.lormedex.where_ami.Fragments;

import android.os.Bundle;
import android.view.View;

import b.b.c.j_2;

import c.f.a.e_2;
import c.f.a.s;
import c.f.a.w;

import com.lormedex.where_ami.Models.Messages;
import com.lormedex.where_ami.R;

import java.text.DecimalFormat;

/**
 * Shows one message's image full screen in a TouchImageView.
 */
public class FullScreenImageActivity extends j_2 {

    public TouchImageView image;
    public Messages message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // The starting intent must carry a Messages under "EXTRA_POST"; message is dereferenced
        // below without a null check.
        message = (Messages) getIntent().getSerializableExtra("EXTRA_POST");
        DecimalFormat df = new DecimalFormat("#.##");
        image = (TouchImageView) findViewById(R.id.img);

        // A message without an image URL hides the view instead of starting a load.
        if (message.getIm_url() != null) {
            image.setVisibility(View.VISIBLE);
            w requestCreator = s.d().e(message.getIm_url());
            requestCreator.c(3);
            requestCreator.d(R.drawable.image_load_anim);
            requestCreator.b(image, new e_2() {
                @Override
                public void b() {
                }

                @Override
                public void a(Exception e) {
                    // Retry the load once without the extra request option
                    w requestCreator = s.d().e(message.getIm_url());
                    requestCreator.d(R.drawable.image_load_anim);
                    // The retry passes no callback, so a second failure ends here instead of
                    // retrying again.
                    requestCreator.b(image, null);
                }
            });
        } else {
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
