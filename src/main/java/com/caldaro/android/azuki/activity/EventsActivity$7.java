/*
 * Error callback for a tapped event's fetch: a NetworkErrorException shows a long toast asking to
 * check the connection, and any error then reverses the progress fade that openEvent began.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

class EventsActivity$7 implements e.c.b_2 {

	final EventsActivity activity;
	final EventsActivity parentActivity;

	EventsActivity$7(EventsActivity eventsactivity, EventsActivity eventsactivity1) {
		this.activity = eventsactivity;
		this.parentActivity = eventsactivity1;
		
	}

	@Override
	public void call(Object obj) {
		
		onEventLoadError((Throwable) obj);
	}

	public void onEventLoadError(Throwable throwable) {
		
		if (throwable instanceof NetworkErrorException)
			Toast.makeText(parentActivity,
					com.caldaro.android.Azuki.R.string.check_internet_connection, 1)
					.show();
		activity.crossFadeViews(activity.refreshLayout, activity.progressBar, false);
	}
}
