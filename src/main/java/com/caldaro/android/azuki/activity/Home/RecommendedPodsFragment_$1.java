/*
 * Click listener for the search button that calls openSearch on the fragment it was created for.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.view.View;

class RecommendedPodsFragment_$1 implements View.OnClickListener {
    final RecommendedPodsFragment_ fragment;

    RecommendedPodsFragment_$1(RecommendedPodsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openSearch();
    }
}
