/*
 * Shows a WebView's full-screen video view by laying it over the activity's decor view, and
 * removes it again when the WebView asks. onShowCustomView saves the window's system UI visibility
 * and requested orientation, keeps the view and its callback, then switches to immersive full
 * screen. onHideCustomView reverses each step from those saved fields and then tells the WebView
 * through the callback. A show must come before a hide, since the hide uses the stored view and
 * callback.
 */
package com.caldaro.android.azuki.ticketcheckin.watchstream;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class WatchStreamWebChromeClient extends WebChromeClient {

    private Activity activity;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Saved just before going full screen so that onHideCustomView can put the bars back as they
     * were.
     */
    private int originalSystemUiVisibility;
    /**
     * Saved at the same moment as the UI visibility and restored on hide.
     */
    private int originalOrientation;

    WatchStreamWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // While no custom view is shown there is no poster and null is returned; otherwise the
        // bitmap resource with the fixed id below is decoded.
        if (this.customView == null) {
            return null;
        }

        return BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), 2130837573);
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout)this.activity.getWindow().getDecorView()).removeView(this.customView);
        // Clearing the view lets the next show start fresh, and it makes getDefaultVideoPoster
        // return null again.
        this.customView = null;
        this.activity.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
        this.activity.setRequestedOrientation(this.originalOrientation);
        // Tells the WebView that its full-screen view is gone; the callback is then dropped so it
        // is not called twice.
        this.customViewCallback.onCustomViewHidden();
        this.customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while one is up acts as a toggle: the current view is hidden and the new
        // view is not shown.
        if (this.customView != null) {
            onHideCustomView();
            return;
        }

        this.customView = view;
        this.originalSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        this.originalOrientation = activity.getRequestedOrientation();
        this.customViewCallback = callback;
        ((FrameLayout)this.activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The layout flags keep content from resizing; the hide flags remove the status and
        // navigation bars; immersive keeps them hidden until the user swipes from an edge.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
