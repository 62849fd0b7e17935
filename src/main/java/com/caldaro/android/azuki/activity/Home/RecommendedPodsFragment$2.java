/*
 * Reports each single tap as handled, so the detector returns true on a tap's release and
 * onInterceptTouchEvent then selects the touched pod.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RecommendedPodsFragment$2 extends GestureDetector.SimpleOnGestureListener {
    final RecommendedPodsFragment fragment;

    RecommendedPodsFragment$2(RecommendedPodsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
