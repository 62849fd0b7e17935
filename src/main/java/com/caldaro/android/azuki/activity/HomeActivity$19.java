/*
 * Success handler for HomeActivity.loadInbox. It hides the progress overlay, then starts
 * InboxActivity with the loaded message threads as its initial list and the slide-in flag set to
 * false.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

import com.caldaro.android.Azuki.Model.MessageThread;

import java.util.ArrayList;

import rx.functions.Action1;

class HomeActivity$19 implements Action1
{
    final HomeActivity activity;
    /**
     * loadInbox passes the same activity for both fields. activity is used for hideProgress, and
     * activity1 builds and starts the intent.
     */
    final HomeActivity activity1;

    HomeActivity$19(final HomeActivity activity, final HomeActivity activity2)
    {
        this.activity = activity;
        this.activity1 = activity2;
    }

    @Override
    public void call(final Object o) {
        this.onMessageThreadsLoaded((ArrayList<MessageThread>)o);
    }

    public void onMessageThreadsLoaded(final ArrayList<MessageThread> list) {
        this.activity.hideProgress();
        final Intent intent = new InboxActivity_.IntentBuilder_(this.activity1).setInitialThreads(list).setActivityWasSlidedIn(false).get();
        this.activity1.startActivity(intent);
    }
}
