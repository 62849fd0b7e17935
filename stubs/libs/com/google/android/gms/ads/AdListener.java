// Stand-in for Google Mobile Ads (see MobileAds.java): hears how an ad request ended.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
