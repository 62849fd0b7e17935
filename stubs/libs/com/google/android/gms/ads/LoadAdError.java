// Stand-in for Google Mobile Ads (see MobileAds.java): why an ad request failed.
package com.google.android.gms.ads;

/**
 * Has no getCode or getMessage here, unlike the SDK's.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
