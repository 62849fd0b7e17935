/*
 * After each page finishes loading, resizes the WebView to 90% of the height of the activity's
 * visible window frame; for example, a 2000 px frame gives 1800 px.
 */
package com.caldaro.android.azuki.view.webview

import android.graphics.Rect
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

abstract class WebViewClient(private val activity: AppCompatActivity) : android.webkit.WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // Setting the params back on the view is what makes it lay out again at the new height.
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = (rect.height() * 0.9f).toInt()
        view.layoutParams = layoutParams
    }
}
