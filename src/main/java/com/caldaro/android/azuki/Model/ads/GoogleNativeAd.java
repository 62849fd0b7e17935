/*
 * Wraps a loaded UnifiedNativeAd from Google Mobile Ads as an Ad. It passes the ad's headline and
 * body to the Ad constructor and keeps both the ad and its image list. A position field orders
 * these wrappers through compareTo, so sorting ads at positions 5, 2 and 9 gives the order 2, 5,
 * 9.
 */
package com.caldaro.android.Azuki.Model.ads;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class GoogleNativeAd extends Ad implements Comparable<GoogleNativeAd> {

    private UnifiedNativeAd nativeAd;
    private List<NativeAd.Image> images;
    private int position;

    /**
     * With this constructor position stays 0, so this ad sorts before any ad with a positive
     * position.
     */
    public GoogleNativeAd(UnifiedNativeAd nativeAd) {
        super(nativeAd.getHeadline(), nativeAd.getBody());
        this.nativeAd = nativeAd;
        // The images are read once at construction, and setImages can later replace them without
        // touching nativeAd.
        this.images = nativeAd.getImages();
    }

    public GoogleNativeAd(UnifiedNativeAd nativeAd, int position) {
        super(nativeAd.getHeadline(), nativeAd.getBody());
        this.nativeAd = nativeAd;
        this.images = nativeAd.getImages();
        this.position = position;
    }

    @Override
    public int compareTo(GoogleNativeAd another) {
        // Explicit comparisons are used instead of subtraction so extreme positions cannot
        // overflow int; equal positions return 0, so a stable sort keeps their original order.
        if (this.position > another.getPosition()) {
            return 1;
        } else if (this.position < another.getPosition()) {
            return -1;
        }

        return 0;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public int getPosition() {
        return position;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
