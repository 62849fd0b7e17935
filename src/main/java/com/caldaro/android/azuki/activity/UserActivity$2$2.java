/*
 * Runnable posted by UserActivity$2.onError, and so also by onStart: it shows a fixed toast,
 * reports false to the stored connectionListener and ends the loading state.
 */
package com.caldaro.android.Azuki.Activity;

import android.widget.Toast;

class UserActivity$2$2
    implements Runnable
{
    final UserActivity$2 parent;

    UserActivity$2$2(UserActivity$2 useractivity2)
    {
        parent = useractivity2;
    }

    @Override
    public void run()
    {
        Toast.makeText(parent.context, 2131165312, Toast.LENGTH_SHORT).show();
        if (((UserActivity)parent.owner).connectionListener != null)
        {
            ((UserActivity)parent.owner).connectionListener.onResult(false);
        }
        parent.owner.crossFadeViews(parent.owner.scrollView, parent.owner.progressBar, false);
    }
}
