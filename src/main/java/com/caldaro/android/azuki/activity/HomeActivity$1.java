/*
 * Routes taps on the navigation drawer list to HomeActivity. When the gesture detector accepts an
 * event over a row, it calls drawerLayout.b() and passes that row to onNavItemSelected.
 * setupDrawer installs it. It reads the activity's recyclerView, gestureDetector and drawerLayout
 * on every touch, so setupToolbar creates gestureDetector before it calls setupDrawer.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class HomeActivity$1 implements RecyclerView.OnItemTouchListener
{
    final HomeActivity activity;

    HomeActivity$1(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent)
    {
        boolean handled = false;
        final View child = this.activity.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // A touch over empty space finds no child and is not claimed. HomeActivity$23 makes the
        // detector report a single tap up as handled, and returning true claims the event from the
        // list.
        if (child != null && this.activity.gestureDetector.onTouchEvent(motionEvent)) {
            this.activity.drawerLayout.b();
            final int position = this.activity.recyclerView.d(child);
            this.activity.onNavItemSelected(position);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean b) {
    }

    @Override
    public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
    }
}
