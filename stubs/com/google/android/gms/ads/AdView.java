// Stand-in for Mobile Ads' AdView (plain stand-in): an empty view that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads nothing and never calls the AdListener.
     */
    public void loadAd(AdRequest request) {
    }
}
