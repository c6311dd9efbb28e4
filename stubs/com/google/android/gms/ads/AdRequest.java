// Stand-in for Mobile Ads' AdRequest and its Builder (plain stand-in).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
