package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Method

/**
 * Local provider for this [androidx.compose.runtime.CompositionLocal]
 * - Gets it from `androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalLifecycleOwner`
 *   through reflection, unless that getter is marked as deprecated
 * - If it can't be obtained that way provides a fallback
 *   with an error in its default factory
 *   for anyone who tries to get value from it
 */
internal val LocalLifecycleOwner =
    reflectedLocalLifecycleOwner()
        ?: staticCompositionLocalOf<LifecycleOwner> {
            // This default runs only when the local is read with no value provided, so the failure
            // shows up at the read site.
            error("CompositionLocal LocalLifecycleOwner not present")
        }

private fun reflectedLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? =
    try {
        // A null class loader fails the assertion, which is caught below and leads to the
        // fallback.
        val clazz = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val getterMethod: Method = clazz.getMethod("getLocalLifecycleOwner")
        // A deprecated getter yields null here, so the locally defined fallback is used instead.
        if (getterMethod.hasDeprecatedAnnotation) {
            null
        } else {
            // The getter is a static top-level function, so the receiver is null; only the raw
            // type is checked by the cast.
            getterMethod.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }
    } catch (e: Throwable) {
        // Any failure, such as a missing class or method, selects the fallback.
        null
    }

internal val Method.hasDeprecatedAnnotation get() = annotations.any { it is Deprecated }
