/*
 * Stores the clicked tag's text as the application's last tag. onTagClick runs it on its own
 * Thread, so the search can start without waiting for it.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.CaldaroApplication;

class HomeActivity$24 implements Runnable
{
    final HomeActivity activity;
    final Tag tag;

    HomeActivity$24(final HomeActivity activity, final Tag tag)
    {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        CaldaroApplication.setLastTag(this.tag.getTag());
    }
}
