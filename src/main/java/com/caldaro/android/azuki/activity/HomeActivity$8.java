/*
 * Success handler for HomeActivity.loadHostedEvents. It opens the hosting-events screen with the
 * current user and the loaded event list, then hides the progress overlay.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Event;

import java.util.ArrayList;

import rx.functions.Action1;

class HomeActivity$8 implements Action1
{
    final HomeActivity activity;
    final HomeActivity activity1;

    HomeActivity$8(final HomeActivity activity, final HomeActivity activity2)
    {
        this.activity = activity;
        this.activity1 = activity2;
    }

    @Override
    public void call(final Object o) {
        this.onHostedEventsLoaded((ArrayList<Event>)o);
    }

    public void onHostedEventsLoaded(final ArrayList<Event> list) {
        // The title is a format string resource filled with the user's nickname. activity.user is
        // read when the result arrives, not when the load began.
        new HostingEventsActivity_.IntentBuilder_(this.activity1).user(this.activity.user).events(list).title(String.format(this.activity.getString(2131165394), this.activity.user.getNickname())).start();
        this.activity.hideProgress();
    }
}
