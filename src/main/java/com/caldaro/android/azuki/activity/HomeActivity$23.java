/*
 * Gesture listener behind HomeActivity$1. Returning true from onSingleTapUp is what lets a tap
 * select a drawer row.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HomeActivity$23 extends GestureDetector.SimpleOnGestureListener
{
    final HomeActivity activity;

    HomeActivity$23(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        return true;
    }
}
