// Stand-in for Google Mobile Ads native ads (play-services-ads; the served versions start the ads
// SDK at launch and need an ad-unit application id): no ad is ever loaded here.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {

    /** One image of a native ad. */
    public abstract static class Image {
    }
}
