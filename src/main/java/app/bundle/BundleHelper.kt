/*
 * Picks the Bundle put method from the value's runtime type through bundleOf, then merges that
 * one-entry Bundle into the target, overwriting an existing key.
 */
package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Puts one argument into a fragment's argument Bundle, whatever its type (the *_BundleBuilder
 * classes write their arguments through it).
 */
object BundleHelper {
    @JvmStatic
    fun put(bundle: Bundle, key: String, value: Any?) {
        bundle.putAll(bundleOf(key to value))
    }
}
