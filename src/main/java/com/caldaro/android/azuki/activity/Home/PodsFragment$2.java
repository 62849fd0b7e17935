/*
 * Gesture listener that reports every single tap-up as handled, so the pods fragment's detector
 * returns true for taps and its touch interception can select a row.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PodsFragment$2 extends GestureDetector.SimpleOnGestureListener {
    final com.caldaro.android.Azuki.Activity.Home.PodsFragment fragment;
    
    PodsFragment$2(com.caldaro.android.Azuki.Activity.Home.PodsFragment fragment)
    {
    	super();
    	this.fragment = fragment;
    }
    
    public boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
        return true;
    }
}
