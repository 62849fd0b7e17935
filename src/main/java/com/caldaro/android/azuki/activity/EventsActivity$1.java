package com.caldaro.android.Azuki.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dk;

class EventsActivity$1 extends dk {

	final EventsActivity activity;

	EventsActivity$1(EventsActivity eventsactivity) {
		
		super();
		this.activity = eventsactivity;
	}

	@Override
	public void a(RecyclerView recyclerView, int newState) {
		
		super.a(recyclerView, newState);
	}

	/**
	 * Asks for the next page when the reported last visible index reaches or passes itemCount - 2, for
	 * example 8 of 10. loadMore ignores repeats while loading.
	 */
	@Override
	public void a(RecyclerView recyclerView, int dx, int dy) {
		
		super.a(recyclerView, dx, dy);
		if (activity.layoutManager != null) {
			int lastVisibleItem = activity.layoutManager.m();
			int itemCount = activity.layoutManager.getItemCount();
			if (lastVisibleItem >= itemCount - 2)
				activity.loadMore();
		}
	}
}
