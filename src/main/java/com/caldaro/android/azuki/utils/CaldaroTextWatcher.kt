/*
 * Subclass it and override, for instance, only afterTextChanged; the other two callbacks then do
 * nothing. afterTextChanged receives a non-null Editable.
 */
package com.caldaro.android.azuki.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose callbacks do nothing until a subclass overrides the ones it needs.
 */
abstract class CaldaroTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
