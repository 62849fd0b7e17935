package com.caldaro.android.Azuki.Model.ads;

import com.google.android.gms.ads.a0.c_2;

import java.util.List;

public class GoogleNativeAd extends Ad implements Comparable<GoogleNativeAd> {

    private c_2 nativeAd;
    private List<c_2.b_2> images;
    private int position;

    /**
     * With this constructor position stays 0, so the ad sorts before any ad with a positive
     * position.
     */
    public GoogleNativeAd(c_2 nativeAd) {
        super(nativeAd.c(), nativeAd.b());
        this.nativeAd = nativeAd;
        this.images = nativeAd.d();
    }

    public GoogleNativeAd(c_2 nativeAd, int position) {
        super(nativeAd.c(), nativeAd.b());
        this.nativeAd = nativeAd;
        this.images = nativeAd.d();
        this.position = position;
    }

    /**
     * Ads are ordered by position, ascending. Comparing with < and > avoids the overflow that
     * subtracting int positions could cause. Ads with equal positions compare as 0, so a stable
     * sort keeps their input order.
     */
    @Override
    public int compareTo(GoogleNativeAd another) {
        if (this.position > another.getPosition()) {
            return 1;
        } else if (this.position < another.getPosition()) {
            return -1;
        }

        return 0;
    }

    public List<c_2.b_2> getImages() {
        return images;
    }

    public c_2 getNativeAd() {
        return nativeAd;
    }

    public int getPosition() {
        return position;
    }

    public void setImages(List<c_2.b_2> images) {
        this.images = images;
    }

    public void setNativeAd(c_2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
