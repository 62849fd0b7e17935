/*
 * Error callback for a page request. It clears the loading flag and goes through showEmpty, which
 * stops the spinner and detaches the scroll listener until a refresh.
 */
package com.caldaro.android.Azuki.Activity.Home;

import e.c.b_2;

class RecommendedPodsFragment$4 implements b_2 {
    final RecommendedPodsFragment fragment;

    RecommendedPodsFragment$4(RecommendedPodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onLoadFailed((Throwable) o);
    }

    public void onLoadFailed(Throwable error) {
        this.fragment.loading = false;
        this.fragment.showEmpty();
    }
}
