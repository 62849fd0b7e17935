/*
 * Runnable posted to the UI thread by UserActivity$2.onSuccess: it shows a toast, reports true to
 * the stored connectionListener and ends the loading state.
 */
package com.caldaro.android.Azuki.Activity;

import android.widget.Toast;

class UserActivity$2$1
    implements Runnable
{
    final UserActivity$2 parent;

    UserActivity$2$1(UserActivity$2 useractivity2) {
        parent = useractivity2;
    }

    @Override
    public void run() {
        Toast.makeText(parent.context, 2131165313, Toast.LENGTH_SHORT).show();
        // The listener is null unless a set*Connected call stored one.
        if (((UserActivity) parent.owner).connectionListener != null)
        {
            ((UserActivity) parent.owner).connectionListener.onResult(true);
        }
        parent.owner.crossFadeViews(parent.owner.scrollView, parent.owner.progressBar, false);
    }
}
