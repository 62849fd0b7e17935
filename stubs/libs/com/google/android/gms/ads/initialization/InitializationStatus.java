// Stand-in for Google Mobile Ads (see ../MobileAds.java): the adapters' status, none here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
