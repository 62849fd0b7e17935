/*
 * Converts HTML fragments to trimmed plain text with the platform's parser, and joins bundled CSS
 * assets into one inline style element for web content.
 */
package com.caldaro.android.azuki.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * HTML helpers: the plain text of an HTML fragment, and style sheets from the app's assets.
 */
public final class Html {

    private Html() {
    }

    /** The text of an HTML fragment, tags removed and entities decoded; null stays null. */
    public static String toPlainText(String html) {
        if (html == null) {
            return null;
        }
        // trim drops the trailing newlines that block tags leave in the parsed text.
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }

    /** The named asset style sheets, joined in a style element; a missing sheet is skipped. */
    public static String loadStyles(Context context, String[] assetNames) {
        StringBuilder css = new StringBuilder("<style>");
        for (String name : assetNames) {
            // A missing asset throws FileNotFoundException, which is an IOException, so it is
            // skipped; the stream is closed either way.
            try (InputStream in = context.getAssets().open(name)) {
                // Each sheet ends in a newline so it cannot run into the next one; an empty name
                // array gives an empty style element.
                css.append(new String(in.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
            } catch (IOException e) {
                // a sheet that is not bundled adds nothing
            }
        }
        return css.append("</style>").toString();
    }
}
