// Stand-in for Mobile Ads' AdSize (plain stand-in): the two sizes the code names.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(), MEDIUM_RECTANGLE = new AdSize();
}
