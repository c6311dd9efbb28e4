// Stand-in for Mobile Ads' InterstitialAd (plain stand-in): never loaded, so never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** isLoaded() */
    public boolean isLoaded() {
        return false;
    }

    /** loadAd */
    public void loadAd(AdRequest request) {
    }

    /** setAdUnitId */
    public void setAdUnitId(String id) {
    }

    /** show() */
    public void show() {
    }
}
