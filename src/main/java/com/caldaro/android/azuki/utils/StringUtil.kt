/*
 * String helpers for styling HTML links as spannable text, appending newlines, building bullet
 * lists and truncating with an ellipsis.
 */
package com.caldaro.android.azuki.utils

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.text.style.URLSpan
import com.caldaro.android.azuki.R
import kotlin.jvm.JvmStatic
import androidx.core.content.ContextCompat

object StringUtil {

    @JvmStatic
    fun String.formatHtmlLinks(context: Context): Spannable {
        val htmlString: Spannable = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT) as Spannable
        // Each URL span gets an extra span over the same range that turns off the underline and
        // sets the link color. The URLSpan itself is kept, so clicks still work.
        htmlString.getSpans(0, htmlString.length, URLSpan::class.java).forEach {
            htmlString.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(context, R.color.colorBlueLink)
                }
            }, htmlString.getSpanStart(it), htmlString.getSpanEnd(it), 0)
        }
        return htmlString
    }

    /**
     * Zero or a negative count appends nothing.
     */
    fun StringBuilder.appendNewlines(newlines: Int) = repeat(newlines) {
        append("\n")
    }

    fun toBulletList(items: Array<String>): String {
        // Every item, the last included, ends with two newlines, so ["a", "b"] gives "• a\n\n•
        // b\n\n".
        return items.joinToString(prefix = "", separator = "") {
            // BULLET CHARACTER UNICODE
            "\u2022 $it\n\n"
        }
    }

    fun String.truncate(maxLength: Int): String {
        if (length <= maxLength) {
            return this
        }

        // The ellipsis comes after maxLength characters, so the result is maxLength + 1 long:
        // "abcdef".truncate(3) gives "abc…".
        return take(maxLength) + "\u2026"
    }
}
