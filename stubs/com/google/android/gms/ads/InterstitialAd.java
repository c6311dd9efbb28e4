// Stand-in for Mobile Ads' InterstitialAd (plain stand-in): never loaded, so never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        // Always false here, since loadAd loads nothing.
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdUnitId(String id) {
    }

    public void show() {
    }
}
