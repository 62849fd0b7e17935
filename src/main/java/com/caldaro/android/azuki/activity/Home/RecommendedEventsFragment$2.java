/*
 * Gesture listener that reports every single tap-up as handled, so the events fragment treats only
 * taps on a row as selections.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RecommendedEventsFragment$2 extends GestureDetector.SimpleOnGestureListener {
    final com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment fragment;
    
    RecommendedEventsFragment$2(com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment fragment)
    {
    	super();
    	this.fragment = fragment;
    }
    
    public boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
        return true;
    }
}
