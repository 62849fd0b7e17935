/*
 * Clears the activity's loading flag when a fetch finishes, letting loadMore and pull-to-refresh
 * start again.
 */
package com.caldaro.android.Azuki.Activity;

class EventsActivity$3 implements EventsActivity$OnGetEventsCompletedListener {

	final EventsActivity activity;

	EventsActivity$3(EventsActivity eventsactivity) {
		
		this.activity = eventsactivity;
	}

	@Override
	public void onEventsCompleted() {
		
		activity.loading = false;
	}
}
