// Stand-in for Mobile Ads' MobileAds (plain stand-in): initialising loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
