/*
 * A FrameLayout that wraps the inflated banner layout and starts gone; show and hide only switch
 * between VISIBLE and GONE, so a hidden banner takes no space.
 */
package com.caldaro.android.azuki.signin.options

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.caldaro.android.azuki.databinding.LinkConfirmationBannerBinding

/** The banner that confirms a linked social account (layout link_confirmation_banner). */
class SnsLinkConfirmationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToParent true adds the layout as this view's child.
     */
    val binding: LinkConfirmationBannerBinding =
        LinkConfirmationBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // hidden until the screen shows it
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
