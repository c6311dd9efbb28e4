package com.lormedex.where_ami;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import b.b.c.j_2;

import c.d.b.b.a.e_2;
import c.d.b.b.a.l;
import c.d.d.r.a0.w0;
import c.d.d.r.c_2;
import c.d.d.r.d_2;
import c.d.d.r.g_2;
import c.d.d.r.w;

/**
 * Launch screen: it reads the ad ids once, then moves on to GoogleActivity after 800 ms.
 */
public class SplashActivity extends j_2 {
    public String interstitialAdUnitId;
    public l interstitialAd;
    public g_2 adRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set. Value 1 is Window.FEATURE_NO_TITLE.
        requestWindowFeature(1);
        setContentView(R.layout.activity_splash);

        adRef = c.d.d.r.j_2.b().c().m("ad");
        w adIdListener = new w() {
            @Override

            public void g(c_2 snapshot) {

                String ad = String.valueOf(snapshot.a("banner").f());

                interstitialAdUnitId = String.valueOf(snapshot.a("inter").f());

                interstitialAd = new l(SplashActivity.this);
                interstitialAd.c(interstitialAdUnitId);
                interstitialAd.b(new e_2.a_2().a());
            }

            public void e(d_2 databaseError) {

            }
        };
        // the ad ids are read once
        adRef.a(new w0(adRef.a, adIdListener, adRef.e()));

        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Without it,
            // setStatusBarColor has no effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.actionbar));
        }


        new Handler().postDelayed(new Runnable() {

            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, GoogleActivity.class));
                // Finishing takes the splash off the back stack. The ad listener can still fire
                // after this point.
                SplashActivity.this.finish();
            }
        }, 800);



    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
