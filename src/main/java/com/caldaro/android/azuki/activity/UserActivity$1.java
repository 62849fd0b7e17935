/*
 * Success callback for the profile request made in UserActivity.onGotMe: it stores the received
 * UserUserProfile on the activity and redraws the header.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.UserUserProfile;

import rx.functions.Action1;

class UserActivity$1
    implements Action1
{
    final UserActivity activity;

    UserActivity$1(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object x0) {
        // The raw Action1 receives an Object, and the cast assumes the stream emits
        // UserUserProfile.
        onProfileLoaded((UserUserProfile) x0);
    }

    public void onProfileLoaded(UserUserProfile profile) {
        activity.profile = profile;
        activity.updateHeader();
    }
}
