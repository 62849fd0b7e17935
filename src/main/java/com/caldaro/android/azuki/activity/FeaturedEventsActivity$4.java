/*
 * Error callback for a tapped featured event's fetch: a NetworkErrorException shows a long
 * check-connection toast on eventsActivity, and any error reverses the progress fade that
 * openEvent began. No completion listener is called, as opening an event does not touch loading.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

class FeaturedEventsActivity$4 implements e.c.b_2 {
	
	final FeaturedEventsActivity activity;
	final EventsActivity eventsActivity;
	
	FeaturedEventsActivity$4(FeaturedEventsActivity featuredeventsactivity, EventsActivity eventsactivity1) {
		this.activity = featuredeventsactivity;
		this.eventsActivity = eventsactivity1;
	}

	@Override
	public void call(Object obj) {
		
		onEventLoadError((Throwable) obj);
	}

	public void onEventLoadError(Throwable throwable) {
		
		if (throwable instanceof NetworkErrorException)
			Toast.makeText(eventsActivity,
					com.caldaro.android.Azuki.R.string.check_internet_connection, 1)
					.show();
		activity.crossFadeViews(activity.refreshLayout, activity.progressBar,
				false);
	}

}
