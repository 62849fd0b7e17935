/*
 * Click listener that forwards a tap on the search button to the fragment's openSearch method.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.view.View;

class RecommendedEventsFragment_$1 implements View.OnClickListener {
    final RecommendedEventsFragment_ fragment;

    RecommendedEventsFragment_$1(RecommendedEventsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openSearch();
    }
}
