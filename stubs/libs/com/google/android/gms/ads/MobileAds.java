// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 19.x). The one 19.x the
// registry serves (19.0.1) lacks LoadAdError, which the app's listeners take, and no ad service is
// reachable: initialization completes with no adapters, and every ad request fails as "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
