/*
 * Error callback for the profile request in onGotMe. It does nothing, so after a failure profile
 * stays null and the header keeps its current content.
 */
package com.caldaro.android.Azuki.Activity;

import rx.functions.Action1;

class UserActivity$3
    implements Action1
{
    final UserActivity activity;

    UserActivity$3(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object x0) {
        passThroughErrors((Throwable) x0);
    }

    public void passThroughErrors(Throwable t) {
    }
}
