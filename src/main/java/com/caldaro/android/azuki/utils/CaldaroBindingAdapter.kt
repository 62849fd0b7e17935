/*
 * Static binding adapters that data binding calls when a layout sets the listed attributes; each
 * works only on the view it is given and keeps no state.
 */
package com.caldaro.android.azuki.utils

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/** The app's binding adapters, called by the generated data binding classes (databinding/). */
object CaldaroBindingAdapter {

    /** Loads [url] into the view; the placeholder shows while loading and when there is none. */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        // Clearing stops any earlier Glide request on this view, so a recycled row does not get a
        // late image for its old URL.
        if (url.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(placeholder)
            return
        }
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    /** Shows the view, or hides it: gone, or invisible when [invisible] keeps its space. */
    @JvmStatic
    @BindingAdapter(value = ["visible", "invisible"], requireAll = false)
    fun setVisible(view: View, visible: Boolean, invisible: Boolean) {
        view.visibility = when {
            // visible wins: visible=false with invisible=true gives INVISIBLE, and both false
            // (unset attributes read as false) gives GONE.
            visible -> View.VISIBLE
            invisible -> View.INVISIBLE
            else -> View.GONE
        }
    }

    /** Sets the top margin, in pixels, of a view inside a layout with margins. */
    @JvmStatic
    @BindingAdapter("layout_marginTop")
    fun setLayoutMarginTop(view: View, marginTop: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Truncates, so 12.7 becomes 12; reassigning layoutParams makes the view lay out again.
        params.topMargin = marginTop.toInt()
        view.layoutParams = params
    }

    /** Sets [text] with the first occurrence of [boldPart] in bold. */
    @JvmStatic
    @BindingAdapter(value = ["android:text", "boldPart"])
    fun setTextWithBoldPart(view: TextView, text: String?, boldPart: String?) {
        // -1 when text is null, when boldPart is null or empty, or when boldPart is not found; for
        // example, "Tokyo station" with "station" starts at 6 and bolds 6 to 13.
        val start = if (text == null || boldPart.isNullOrEmpty()) -1 else text.indexOf(boldPart)
        if (start < 0) {
            view.text = text
            return
        }
        val spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + boldPart!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }
}
