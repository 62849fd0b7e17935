/*
 * Success callback for the hosted-events request in UserActivity.openHostingEvents. It starts
 * HostingEventsActivity with the viewed user, the received events and a title formatted from a
 * string resource with the user's nickname. Unlike the inbox callback, it ends the loading state
 * only after the start call.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Event;

import java.util.ArrayList;

import rx.functions.Action1;

class UserActivity$7 implements Action1 {

    final UserActivity owner;
    final UserActivity context;

    UserActivity$7(UserActivity activity, UserActivity activity1) {
        owner = activity;
        context = activity1;
    }

    @Override
    public void call(Object obj) {
        showHostingEvents((ArrayList) obj);
    }

    /**
     * viewedUser must be non-null here; openHostingEvents only sends the request when it is.
     */
    public void showHostingEvents(ArrayList<Event> arraylist)
    {
        (new HostingEventsActivity_$IntentBuilder_(context)).setUser(owner.viewedUser).setInitialEvents(arraylist).setTitle(String.format(owner.getString(2131165394), new Object[] {
            owner.viewedUser.getNickname()
        })).start();
        owner.crossFadeViews(owner.scrollView, owner.progressBar, false);
    }
}
