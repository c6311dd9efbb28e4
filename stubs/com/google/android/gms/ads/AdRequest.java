// Stand-in for Mobile Ads' AdRequest and its Builder a_2 (plain stand-in).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** build() */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
