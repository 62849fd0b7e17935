/*
 * Listener that UserActivity.onActivityResult passes to UserController.connectService. Each
 * outcome is wrapped in a Runnable and posted through runOnUiThread, so the toasts and view
 * changes run on the main thread whichever thread calls this listener. In the shown call, owner
 * and context are the same activity.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Controller.OnResultListener;

class UserActivity$2
    implements OnResultListener
{
    final UserActivity owner;
    final UserActivity context;

    UserActivity$2(UserActivity owner, UserActivity context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        owner.runOnUiThread(new UserActivity$2$1(this));
    }

    @Override
    public void onError() {
        owner.runOnUiThread(new UserActivity$2$2(this));
    }

    @Override
    public void onErrorMessage(final String message) {
        owner.runOnUiThread(new UserActivity$2$3(this, message));
    }

    @Override
    public void onStart() {
        onError();
    }
}
