// Stand-in for the Stripe Android SDK's expiry field (see ../Stripe.kt): the digits typed are shown
// as MM/YY, and the date is valid when the month exists and it has not passed.
package com.stripe.android.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.stripe.android.model.ExpirationDate
import java.util.Calendar

class ExpiryDateEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {
    private var formatting = false

    init {
        setRawInputType(InputType.TYPE_CLASS_NUMBER)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val digits = s.filter { it.isDigit() }.take(4).toString()
                // Typing 5 stays 5 here; the real field pads a first digit above 1 into a month
                // such as 05/.
                val shown = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
                if (shown != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, shown)
                    formatting = false
                }
            }
        })
    }

    val validatedDate: ExpirationDate.Validated?
        get() {
            val parts = text?.toString()?.split("/") ?: return null
            if (parts.size != 2 || parts[0].length != 2 || parts[1].length != 2) return null
            val month = parts[0].toIntOrNull() ?: return null
            // The year always lands in the 2000s, so 12/99 means 2099; the real SDK picks the
            // century from the current date.
            val year = 2000 + (parts[1].toIntOrNull() ?: return null)
            if (month !in 1..12) return null
            val now = Calendar.getInstance()
            val thisYear = now.get(Calendar.YEAR)
            val thisMonth = now.get(Calendar.MONTH) + 1
            if (year < thisYear || (year == thisYear && month < thisMonth)) return null
            return ExpirationDate.Validated(month, year)
        }

    val isDateValid: Boolean
        get() = validatedDate != null
}
