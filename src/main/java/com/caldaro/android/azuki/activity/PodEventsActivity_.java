/*
 * Fills PodEventsActivity's fields from the launch intent, the saved instance state and the
 * inflated layout, and routes menu and result callbacks to its handlers. onCreate installs its own
 * view notifier and reads extras and saved state before the parent's onCreate runs. It then
 * restores the previous notifier and sets the layout last. Every setContentView overload reports
 * the change, so onViewChanged can look up the views and call setupViews. The pod survives
 * recreation through the instance state, while the title and initial events come only from the
 * intent.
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

public final class PodEventsActivity_ extends PodEventsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        reloadEvents();
        // This runs after reloadEvents, so on recreation the pod from the saved state replaces the
        // one from the intent. On a first launch the bundle is null and the intent's pod stays.
        restoreState(bundle);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapping in viewInjector before init_ makes its registerOnViewChangedListener call
        // attach this activity to viewInjector. The notifier that was current before is put back
        // right after super.onCreate.
        OnViewChangedNotifier injectionhelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injectionhelper);
        // The layout is set last, so onViewChanged, and with it setupViews, runs only after the
        // extras and saved state are loaded; the title is therefore in place when the action bar
        // is set up.
        setContentView(0x7f030021);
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
        // The views are assigned before setupViews, which calls recyclerView without a null check,
        // so the layout must contain that list id.
        progressBar = (ProgressBar)hasviews.findViewById(0x7f0e00c4);
        refreshLayout = (SwipeRefreshLayout)hasviews.findViewById(0x7f0e00cc);
        recyclerView = (RecyclerView)hasviews.findViewById(0x7f0e00ed);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Only this one menu id is handled here, by onHomeSelected; every other item goes to the
        // parent.
        if (menuitem.getItemId() == 0x102002c)
            return onHomeSelected();
        else
            return super.onOptionsItemSelected(menuitem);
    }

    private void reloadEvents()
    {
        Bundle bundle = getIntent().getExtras();
        // A launch without extras leaves all three fields as they are. Each key is checked on its
        // own, so a missing key does not clear a value that is already set.
        if (bundle != null)
        {
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
            if (bundle.containsKey("initialEvents"))
                initialEvents = bundle.getParcelableArrayList("initialEvents");
            if (bundle.containsKey("pod"))
                pod = (Pod)bundle.getParcelable("pod");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reading after setIntent lets a new intent's extras overwrite the fields; keys absent
        // from it keep their old values.
        reloadEvents();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Only platformFeature and pod are saved; title and initialEvents are read again from the
        // intent by reloadEvents.
        bundle.putString("pfType", platformFeature);
        bundle.putParcelable("pod", pod);
    }

    private void restoreState(Bundle bundle)
    {
        if (bundle != null)
        {
            platformFeature = bundle.getString("pfType");
            pod = (Pod)bundle.getParcelable("pod");
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Only request code 5 is passed on, with its result code and data, to
        // handleActivityResult; any other code only reaches the parent.
        switch (i)
        {
        default:
            break;

        case 5:
            handleActivityResult(j, intent);
            break;
        }
    }
}
