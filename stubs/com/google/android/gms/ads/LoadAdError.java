// Stand-in for Mobile Ads' LoadAdError (plain stand-in; type only).
package com.google.android.gms.ads;

public class LoadAdError {
}
