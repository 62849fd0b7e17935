/*
 * Success handler for HomeActivity.openEvent. It decides which screen shows the loaded Event, then
 * hides the progress that openEvent showed. The optional tracking map comes from openEvent's
 * attributes argument.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.util.Pair;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import java.util.HashMap;

import rx.functions.Action1;

class HomeActivity$21 implements Action1
{
    final HomeActivity activity;
    final HomeActivity activity1;
    /**
     * Null when the click carried no tracking attributes, for example from onEventClick or
     * onEventResult.
     */
    final HashMap map;

    HomeActivity$21(final HomeActivity activity, final HomeActivity activity2, final HashMap map)
    {
        this.activity = activity;
        this.activity1 = activity2;
        this.map = map;
    }

    @Override
    public void call(final Object o) {
        this.onEventLoaded((Pair<Event, UserEventProfile>)o);
    }

    public void onEventLoaded(final Pair<Event, UserEventProfile> pair) {
        final Event event = pair.first;
        final UserEventProfile profile = pair.second;
        // A draft event opens the draft editor for result with request code 5 and ignores both the
        // profile and the map. Any other event opens EventActivity with the event and profile.
        if (event.getStatus() == Event.EventStatus.DRAFT) {
            new DraftEventActivity_.IntentBuilder_(this.activity1).withEvent(event).startForResult(5);
        }
        else if (this.map == null) {
            new EventActivity_.IntentBuilder_(this.activity1).event(event).profile(profile).start();
        }
        else {
            // HashMap.get returns null for a missing key, so an absent utmCampaign, utmS or
            // utmContent entry reaches the builder as null.
            new EventActivity_.IntentBuilder_(this.activity1).event(event).profile(profile).utmCampaign((String)this.map.get("utmCampaign")).utmSource((String)this.map.get("utmS")).utmContent((String)this.map.get("utmContent")).start();
        }
        this.activity.hideProgress();
    }
}
