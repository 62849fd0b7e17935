/*
 * Gives a fragment's argument bundle, read at call time, and throws IllegalStateException when no
 * arguments were set.
 */
package com.caldaro.android.azuki.checkout.view

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArguments(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
