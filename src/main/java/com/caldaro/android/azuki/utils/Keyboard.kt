/*
 * Wraps InputMethodManager, looking it up from the given context on each call; the activity
 * variants act on whichever view holds focus.
 */
package com.caldaro.android.azuki.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard: for the focused view of an activity, or for a given view.
 */
object Keyboard {

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        // With nothing focused there is no input target, so nothing is shown.
        val view = activity.currentFocus ?: return
        show(activity, view)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Hiding needs only a window token, so the decor view is used when nothing has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun show(context: Context, view: View) {
        // showSoftInput acts only on the focused view, so the focus request comes first.
        view.requestFocus()
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hide(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun hide(context: Context, view: View) {
        inputMethodManager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
