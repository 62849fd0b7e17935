/*
 * Posted to the UI thread after a page is appended; shows rows from the stored first new index.
 */
package com.caldaro.android.Azuki.Activity;

class EventsActivity$5 implements Runnable {

	final EventsActivity activity;
	final int position;

	EventsActivity$5(EventsActivity eventsactivity, int i) {
		
		this.activity = eventsactivity;
		this.position = i;
	}

	@Override
	public void run() {
		
		activity.showEvents(position);
	}
}
