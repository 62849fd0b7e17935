/*
 * Scroll listener that pages recommended events: after each scroll it calls loadMore once the
 * layout manager's reported position nears the item count. The fragment attaches it in initViews
 * and onRefresh and removes it in finishLoadingEmpty, which is how paging stops.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.support.v7.widget.RecyclerView;

class RecommendedEventsFragment$1 extends RecyclerView.OnScrollListener {
    final com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment fragment;
    
    RecommendedEventsFragment$1(com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment fragment)
    {
    	super();
    	this.fragment = fragment;
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
    {
        super.onScrollStateChanged(paramRecyclerView, paramInt);
    }

    @Override
    public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
    {
        super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
        // Calls loadMore when the layout manager's reported position reaches the item count minus
        // two. isLoading absorbs repeated hits.
        if ((this.fragment.layoutManager != null) && (this.fragment.layoutManager.m() >= -2 + this.fragment.layoutManager.getItemCount())) {
            this.fragment.loadMore();
        }
    }
}
