/*
 * Fills PodMembersActivity's fields from the launch intent, the saved instance state and the
 * inflated layout, and sends the one handled menu item to closeActivity. onCreate installs its own
 * view notifier and reads extras and saved state before the parent's onCreate runs. It then puts
 * back the previous notifier and sets the layout. Each setContentView overload reports the change,
 * so onViewChanged can bind the views and call setupViews. Only the pod is kept in the instance
 * state.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Model.Pod;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodMembersActivity_ extends PodMembersActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void initFromBundle(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // This runs after readIntentExtras, so on recreation the saved pod replaces the one from
        // the intent.
        restoreState(bundle);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // viewInjector is made current for the duration of initFromBundle and the parent's
        // onCreate, so the listener registered there goes to this activity's notifier.
        OnViewChangedNotifier injectionhelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injectionhelper);
        // The layout is set after all fields are loaded, so setupViews, reached through
        // onViewChanged, already sees the title.
        setContentView(0x7f030034);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The list id here differs from the one in PodEventsActivity_, so each layout must provide
        // its own list view for setupViews.
        progressBar = (ProgressBar)hasviews.findViewById(0x7f0e00c4);
        refreshLayout = (SwipeRefreshLayout)hasviews.findViewById(0x7f0e00cc);
        recyclerView = (RecyclerView)hasviews.findViewById(0x7f0e0123);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Only this one menu id closes the screen, through closeActivity; other items go to the
        // parent.
        if (menuitem.getItemId() == 0x102002c)
            return closeActivity();
        else
            return super.onOptionsItemSelected(menuitem);
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Each key is read only if present, so absent keys leave earlier values in place; a launch
        // with no extras changes nothing.
        if (bundle != null)
        {
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
            if (bundle.containsKey("initialUsers"))
                initialUsers = bundle.getParcelableArrayList("initialUsers");
            if (bundle.containsKey("pod"))
                pod = (Pod)bundle.getParcelable("pod");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extras so a newly set intent's values replace the current ones.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // title and initialUsers are not saved; they come back from the intent when the activity
        // is recreated.
        bundle.putParcelable("pod", pod);
    }

    private void restoreState(Bundle bundle)
    {
        if (bundle != null)
            pod = (Pod)bundle.getParcelable("pod");
    }
}
