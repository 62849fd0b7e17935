package com.caldaro.android.Azuki.Activity.Home;

import android.support.v7.widget.RecyclerView;

class RecommendedPodsFragment$1 extends RecyclerView.OnScrollListener {
    final RecommendedPodsFragment fragment;

    RecommendedPodsFragment$1(RecommendedPodsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The layout manager is created in setupViews; until then scrolling does nothing.
        if (this.fragment.layoutManager == null) {
            return;
        }

        // Load the next page when the list is close to its end
        int lastVisibleItem = this.fragment.layoutManager.m();
        int totalItemCount = this.fragment.layoutManager.getItemCount();

        // Fires once the value reaches the item count minus 2: with 20 items, at 18 or more. Repeat
        // hits during a load are ignored by loadMore.
        if (lastVisibleItem >= totalItemCount - 2) {
            this.fragment.loadMore();
        }
    }
}
