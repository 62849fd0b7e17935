// Stand-in for Google Mobile Ads (see ../MobileAds.java): a native ad's image.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
    }
}
