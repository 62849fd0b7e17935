/*
 * Restyles a radio button into a chip in its initializer, so a RadioGroup still keeps a single
 * choice checked.
 */
package com.caldaro.android.azuki.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.caldaro.android.azuki.R

/**
 * A search filter choice drawn as a chip: a radio button (so a RadioGroup keeps one checked) with
 * no circle, outlined when off and filled when checked.
 */
class FilterChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        // Removing the button drawable drops the radio circle, so the checked state shows only
        // through the background and text color state lists.
        buttonDrawable = null
        setBackgroundResource(R.drawable.search_filter_chip_background)
        setTextColor(ContextCompat.getColorStateList(context, R.color.search_filter_chip_text))
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.search_filter_chip_padding)
        // Padding is horizontal only; the vertical padding is zero, so the height comes from the
        // layout params and the text.
        setPadding(padding, 0, padding, 0)
    }
}
