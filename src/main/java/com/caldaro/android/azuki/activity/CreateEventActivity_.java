/*
 * Wires up CreateEventActivity. It reads intent extras and saved state before the parent's
 * onCreate runs, sets the layout, binds the three buttons once content is set, maps the home item
 * to onHomeSelected and routes activity results by request code. The parent's first fragment
 * depends on event and currentPage, so the order of steps in onCreate matters.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateEventActivity_ extends CreateEventActivity
            implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier swap makes the listener registration in initialize land on viewInjector;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier _helper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate so the fields are set when the parent builds the first
        // fragment.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_helper);
        // Setting the content fires onViewChanged, which binds the buttons and calls setupViews.
        setContentView(0x7f03001b);
    }

    private void initialize(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Saved state is read after the extras, so on recreation it overrides the intent values,
        // even with nulls.
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        actionButton = (TextView)hasViews.findViewById(0x7f0e00cb);
        nextButton = (TextView)hasViews.findViewById(0x7f0e00ca);
        backButton = (TextView)hasViews.findViewById(0x7f0e00c9);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue;
        switch (item.getItemId())
        {
            case android.R.id.home:
                returnValue = onHomeSelected();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private void readIntentExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null)
        {
            return;
        }
        if (extras_.containsKey("user"))
        {
            user2 = (User)extras_.getParcelable("user");
        }
        if (extras_.containsKey("pod"))
        {
            pod = (Pod)extras_.getParcelable("pod");
        }
        if (extras_.containsKey("event"))
        {
            event = (Event)extras_.getParcelable("event");
        }
    }

    /**
     * A new intent re-reads the extras, overwriting only the fields whose keys it carries.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    private void restoreState(Bundle savedInstanceState_)
    {
        if (savedInstanceState_ != null)
        {
            user2 = (User)savedInstanceState_.getParcelable("user");
            pod = (Pod)savedInstanceState_.getParcelable("pod");
            event = (Event)savedInstanceState_.getParcelable("event");
            // A missing key yields 0, which is the first step.
            currentPage = savedInstanceState_.getInt("currentPage");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user", user2);
        outState.putParcelable("pod", pod);
        outState.putParcelable("event", event);
        outState.putInt("currentPage", currentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The literal codes match REQUEST_VENUE_SELECT and REQUEST_DRAFT in the parent; any other
        // code is ignored.
        switch (requestCode)
        {
        case 0:
            onVenueResult(resultCode, data);
            break;

        case 5:
            finishWithResult(resultCode, data);
            break;
        }
    }
}
