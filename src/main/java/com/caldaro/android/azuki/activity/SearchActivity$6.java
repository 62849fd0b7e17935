/*
 * Success handler for EventController.fetchEvent in openEventActivity. It receives the event
 * together with the user's profile for it. It starts the event screen for a result, passing
 * referrer "search", section "results" and the analytics key given at construction, then ends the
 * loading state.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.util.Pair;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import rx.functions.Action1;

class SearchActivity$6
implements Action1<Pair<Event, UserEventProfile>> {
    final String analyticsKey;
    final SearchActivity activity;

    SearchActivity$6(SearchActivity searchActivity, String string) {
        this.activity = searchActivity;
        this.analyticsKey = string;
    }

    @Override
    public void call(Pair<Event, UserEventProfile> pair) {
        this.onEventLoaded(pair);
    }

    public void onEventLoaded(Pair<Event, UserEventProfile> pair) {
        Event event = pair.first;
        UserEventProfile profile = pair.second;
        // The key is fixed when this handler is built, so query or view changes made during the
        // fetch do not alter what is reported.
        new EventActivity_.IntentBuilder_(this.activity).setEvent(event).setProfile(profile).setReferrer("search").setReferrerSection("results").setAnalyticsKey(this.analyticsKey).startForResult(12);
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
    }
}
