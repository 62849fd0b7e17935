/*
 * Inflates the warning layout into itself and sets its own visibility from a nullable domain.
 */
package com.caldaro.android.azuki.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.caldaro.android.azuki.databinding.EmailWarningMessageBinding

/** The warning shown under an e-mail field (layout email_warning_message); screens show or hide it. */
class EmailWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout is attached at construction, so its views exist as soon as this view does, and
     * screens reach them through binding.
     */
    val binding: EmailWarningMessageBinding =
        EmailWarningMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the warning for a domain that looks mistyped (EmailDomainChecker.domain), hides it for null. */
    fun setDomain(domain: String?) {
        // Only visibility changes here: any non-null domain, even an empty one, shows the warning.
        isVisible = domain != null
    }
}
