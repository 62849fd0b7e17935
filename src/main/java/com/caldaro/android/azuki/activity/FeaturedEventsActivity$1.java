/*
 * Success callback for a featured-events page: it first notifies the completion listener, if one
 * was given, which clears the loading flag, then hands the page to appendEvents with size 10,
 * which posts the UI update.
 */
package com.caldaro.android.Azuki.Activity;

import java.util.ArrayList;

class FeaturedEventsActivity$1 implements e.c.b_2 {
	
	final FeaturedEventsActivity activity;
	final EventsActivity$OnGetEventsCompletedListener listener;
	
	FeaturedEventsActivity$1(FeaturedEventsActivity featuredeventsactivity, EventsActivity$OnGetEventsCompletedListener onGetEventsCompletedListener) {
		this.activity = featuredeventsactivity;
		this.listener = onGetEventsCompletedListener;
	}

	@Override
	public void call(Object obj) {
		
		onEventsLoaded((ArrayList) obj);
	}

	public void onEventsLoaded(ArrayList arraylist) {
		
		if (listener != null)
			listener.onEventsCompleted();
		activity.appendEvents(arraylist, 10);
	}
}
