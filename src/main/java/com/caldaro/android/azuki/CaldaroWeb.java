/*
 * Builds a website link from CaldaroApplication's web URL, always switching to https and replacing
 * any path with the given encoded one.
 */
package com.caldaro.android.azuki;

import android.net.Uri;

public class CaldaroWeb {

    public static Uri buildWebUri(final String path, final boolean isProduction) {
        Uri uri = Uri.parse(CaldaroApplication.getWebUrl());
        Uri.Builder builder = uri.buildUpon();
        builder.scheme("https");
        builder.encodedPath(path);
        return builder.build();
    }
}
