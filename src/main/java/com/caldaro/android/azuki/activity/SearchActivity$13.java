/*
 * Listener for the results list's gesture detector. Its onSingleTapUp returns true, so the
 * detector reports completed taps, which onInterceptTouchEvent treats as row clicks.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SearchActivity$13
extends GestureDetector.SimpleOnGestureListener {
    final SearchActivity activity;

    SearchActivity$13(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
