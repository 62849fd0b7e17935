/*
 * Claims every single tap-up, so the gesture detector in EventsActivity reports it and the row
 * touch handler opens the tapped event.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EventsActivity$2 extends GestureDetector.SimpleOnGestureListener {

	final EventsActivity activity;

	EventsActivity$2(EventsActivity eventsactivity) {
		
		super();
		this.activity = eventsactivity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionevent) {
		
		return true;
	}
}
