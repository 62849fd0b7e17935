/*
 * Posted to the UI thread for an empty page; stops the spinner and removes further paging.
 */
package com.caldaro.android.Azuki.Activity;

class EventsActivity$4 implements Runnable {

	final EventsActivity activity;

	EventsActivity$4(EventsActivity eventsactivity) {
		
		this.activity = eventsactivity;
	}

	@Override
	public void run() {
		
		activity.stopLoadingAndPaging();
	}
}
