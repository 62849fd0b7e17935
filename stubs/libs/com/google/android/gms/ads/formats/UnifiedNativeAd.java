// Stand-in for Google Mobile Ads' unified native ad (see NativeAd.java): the ad's texts and images.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract List<NativeAd.Image> getImages();
}
