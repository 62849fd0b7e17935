/*
 * Scroll listener on the message list that asks the activity for the next page each time a scroll
 * leaves the last visible row near the end.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v7.widget.RecyclerView;

/**
 * loadMore fires once the value reaches the item count minus 2, e.g. 18 or more with 20 items.
 * loadMore ignores repeats while a fetch is pending.
 */
class MessagesActivity$LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	final MessagesActivity activity;
	
	 MessagesActivity$LoadMoreScrollListener(final MessagesActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
		// A change of scroll state triggers nothing, so only movement reported through onScrolled
		// can start a fetch.
		super.onScrollStateChanged(recyclerView, newState);
	}
	
	@Override
	public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// fetch the next page once the list is scrolled close to its end
		if (this.activity.layoutManager != null) {
			final int lastVisibleItem = this.activity.layoutManager.findLastVisibleItemPosition();
			// On an empty list the last position is -1 and the count minus 2 is -2, so -1 >= -2
			// still calls loadMore.
			if (lastVisibleItem >= this.activity.layoutManager.getItemCount() - 2) {
				this.activity.loadMore();
			}
		}
	}
}
