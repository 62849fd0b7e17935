/*
 * Success callback for a tapped event's fetch: reads the event and the user's event profile from
 * the result pair, then starts the draft editor via a(5) when the event is a draft, or otherwise
 * the event screen with both values. In either case it then reverses the progress fade that
 * openEvent began.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.h.m;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Event$EventStatus;
import com.caldaro.android.Azuki.Model.UserEventProfile;

class EventsActivity$6 implements e.c.b_2 {

	final EventsActivity activity;
	final EventsActivity parentActivity;
	
	EventsActivity$6(EventsActivity eventsactivity, EventsActivity eventsactivity1) {
		this.activity = eventsactivity;
		this.parentActivity = eventsactivity1;
	}            

	@Override
	public void call(Object obj) {
		
		onEventLoaded((m) obj);
	}

	public void onEventLoaded(m result) {
		
		Event event = (Event) result.a;
		UserEventProfile usereventprofile = (UserEventProfile) result.b;
		if (event.getStatus() == Event$EventStatus.DRAFT) {
			(new DraftEventActivity_$IntentBuilder_(parentActivity)
					).withEvent(event).a(5);
		} else {
			(new EventActivity_$IntentBuilder_(parentActivity)
					).setEvent(event).setUserEventProfile(usereventprofile).a();
		}
		activity.crossFadeViews(activity.refreshLayout, activity.progressBar,
				false);
	}
}
