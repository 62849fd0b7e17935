/*
 * Success callback for the inbox request in UserActivity.loadMessages. It ends the loading state
 * first. It then builds an InboxActivity intent carrying the received threads and the slide-in
 * flag, and starts it through startActivityWithTransition.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;

import com.caldaro.android.Azuki.Model.MessageThread;

import java.util.ArrayList;

import rx.functions.Action1;

class UserActivity$5
    implements Action1
{
    final UserActivity owner;
    final UserActivity context;

    UserActivity$5(UserActivity owner, UserActivity context1) {
        this.owner = owner;
        context = context1;
    }

    @Override
    public void call(Object x0) {
        // The raw cast assumes the stream emits a list of MessageThread.
        showInbox((ArrayList) x0);
    }

    public void showInbox(ArrayList<MessageThread> threads) {
        owner.crossFadeViews(owner.scrollView, owner.progressBar, false);
        Intent intent = new InboxActivity_$IntentBuilder_(context).setInitialThreads(threads).setActivityWasSlidedIn(true).get();
        context.startActivityWithTransition(intent);
    }
}
