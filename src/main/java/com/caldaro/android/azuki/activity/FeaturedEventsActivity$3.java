/*
 * Success callback for a tapped featured event: starts the event screen with the event, the user's
 * event profile from the result pair, and campaign tags for the featured list with the event id as
 * content (event 42 gives "42"). It then reverses the progress fade that openEvent began. Unlike
 * EventsActivity$6, drafts get no separate screen.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.h.m;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

class FeaturedEventsActivity$3 implements e.c.b_2 {

	final FeaturedEventsActivity activity;
	final EventsActivity eventsActivity;
	
	FeaturedEventsActivity$3(FeaturedEventsActivity featuredeventsactivity, EventsActivity eventsactivity1) {
		this.activity = featuredeventsactivity;
		this.eventsActivity = eventsactivity1;
	}

	@Override
	public void call(Object obj) {
		
		onEventLoaded((m) obj);
	}

	public void onEventLoaded(m result) {
		
		Event event = (Event) result.a;
		UserEventProfile usereventprofile = (UserEventProfile) result.b;
		new EventActivity_$IntentBuilder_(eventsActivity)
				.setEvent(event).setUserEventProfile(usereventprofile)
				.setUtmCampaign("featured-events")
				.setUtmSource("CaldaroAppAndroid Featured Events List")
				.setUtmContent(Integer.toString(event.getId())).a();
		activity.crossFadeViews(activity.refreshLayout, activity.progressBar,
				false);
	}
}
