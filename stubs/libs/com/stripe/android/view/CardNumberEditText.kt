// Stand-in for the Stripe Android SDK's card number field (see ../Stripe.kt): a text field that
// says whether its number is a valid card number (digits, the brand's length, Luhn check).
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.stripe.android.model.CardParams

class CardNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {
    init {
        // No digit grouping or brand icon is applied, unlike the real field, which spaces digits
        // as they are typed.
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    val isCardNumberValid: Boolean
        get() = CardParams.isValidNumber(text?.toString())
}
