package com.caldaro.android.Azuki.Activity.Home;

import rx.functions.Action1;

class RecommendedPodsFragment$4 implements Action1 {
    final RecommendedPodsFragment fragment;

    RecommendedPodsFragment$4(RecommendedPodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        this.onLoadFailed((Throwable) o);
    }

    public void onLoadFailed(Throwable error) {
        // A failure ends loading like an empty page, and removing the scroll listener stops
        // further paging.
        this.fragment.loading = false;
        this.fragment.showEmpty();
    }
}
