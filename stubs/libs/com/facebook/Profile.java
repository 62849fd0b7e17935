// Stand-in for the Facebook SDK's profile (see FacebookSdk.java): none without a sign-in.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private final String name;

    private Profile(String name) {
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Always null here; the SDK builds the picture's Graph API address.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
