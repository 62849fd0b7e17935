/*
 * Runnable posted by UserActivity$2.onErrorMessage: it shows the message text received by that
 * call, not a fixed resource, then reports false to connectionListener and ends the loading state.
 */
package com.caldaro.android.Azuki.Activity;

import android.widget.Toast;

class UserActivity$2$3
    implements Runnable
{
    final UserActivity$2 parent;
    final String message;

    UserActivity$2$3(UserActivity$2 userActivity$2, String message)
    {
        this.parent = userActivity$2;
        this.message = message;
    }

    @Override
    public void run()
    {
        Toast.makeText(parent.context, message, Toast.LENGTH_SHORT).show();
        if (((UserActivity)parent.owner).connectionListener != null)
        {
            ((UserActivity)parent.owner).connectionListener.onResult(false);
        }
        parent.owner.crossFadeViews(parent.owner.scrollView, parent.owner.progressBar, false);
    }
}
