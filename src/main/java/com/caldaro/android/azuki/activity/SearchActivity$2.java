/*
 * Listener for the slide-out animation started by hideInfoPanel. Only the end callback acts: it
 * sets the info panel to GONE after the slide finishes, so the panel stops taking space.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.animation.Animation;

class SearchActivity$2
implements Animation.AnimationListener {
    final SearchActivity activity;

    SearchActivity$2(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.infoPanel.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
