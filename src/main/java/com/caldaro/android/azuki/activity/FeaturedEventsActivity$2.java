/*
 * Error callback for a featured-events page: only a NetworkErrorException shows the long
 * check-connection toast, any error reverses the progress fade, and the listener, if present, is
 * then notified just as on success.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

class FeaturedEventsActivity$2 implements e.c.b_2 {

	final FeaturedEventsActivity activity;
	final EventsActivity$OnGetEventsCompletedListener listener;
	
	FeaturedEventsActivity$2(FeaturedEventsActivity featuredeventsactivity, EventsActivity$OnGetEventsCompletedListener onGetEventsCompletedListener) {
		this.activity = featuredeventsactivity;
		this.listener = onGetEventsCompletedListener;
		
	}

	@Override
	public void call(Object obj) {
		
		onEventsLoadError((Throwable) obj);
	}

	public void onEventsLoadError(Throwable throwable) {
		
		if (throwable instanceof NetworkErrorException)
			Toast.makeText(activity,
					com.caldaro.android.Azuki.R.string.check_internet_connection, 1).show();
		activity.crossFadeViews(activity.refreshLayout, activity.progressBar, false);
		if (listener != null)
			listener.onEventsCompleted();
	}
}
