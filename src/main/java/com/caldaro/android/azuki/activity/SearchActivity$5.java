/*
 * Listener for the slide-in animation started by showEventInfo. The start callback makes the info
 * panel VISIBLE so it is seen while it slides in; the end and repeat callbacks do nothing.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.animation.Animation;

class SearchActivity$5
implements Animation.AnimationListener {
    final SearchActivity activity;

    SearchActivity$5(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.infoPanel.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
