/*
 * Shows the splash layout for 800 ms, then opens GoogleActivity and finishes. Meanwhile it
 * registers a read of the "ad" node. When data arrives, the "inter" child becomes the unit id of
 * an interstitial ad, which is created and loaded at once.
 */
package com.lormedex.where_ami;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;

public class SplashActivity extends AppCompatActivity {
    public String interstitialAdUnitId;
    public InterstitialAd interstitialAd;
    public DatabaseReference adRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        adRef = FirebaseDatabase.getInstance().getReference().child("ad");
        ValueEventListener adIdListener = new ValueEventListener() {
            @Override

            public void onDataChange(DataSnapshot snapshot) {

                String ad = String.valueOf(snapshot.child("banner").getValue());

                // String.valueOf turns a missing child's null into the text "null", which is then
                // passed on as the unit id.
                interstitialAdUnitId = String.valueOf(snapshot.child("inter").getValue());

                interstitialAd = new InterstitialAd(SplashActivity.this);
                interstitialAd.setAdUnitId(interstitialAdUnitId);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // the ad ids are read once
        adRef.addEventRegistration(new ValueEventRegistration(adRef.repo, adIdListener, adRef.getSpec()));

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.actionbar));
        }


        // The delay does not wait for the ad read or load. finish() removes the splash from the
        // back stack, so back from GoogleActivity does not return here.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, GoogleActivity.class));
                SplashActivity.this.finish();
            }
        }, 800);



    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
