// Stand-in for Google Mobile Ads (see ../MobileAds.java): an ad request with custom targeting.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

/**
 * Keeps only the custom targeting and offers no getter for it, unlike the SDK's request.
 */
public final class PublisherAdRequest {
    private final Bundle customTargeting;

    private PublisherAdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new Bundle(customTargeting));
        }
    }
}
