/*
 * Wires VenueSelectActivity into its lifecycle. On create it reads the venue from the intent
 * extras, then applies any saved venue, page stack and next flag. Setting the layout fires the
 * view-changed callback, which starts country loading and so shows the first page. Menu clicks are
 * routed to the home and next handlers, and saving state writes the same three keys restoreState
 * reads.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Stack;

public final class VenueSelectActivity_ extends VenueSelectActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector;

    public VenueSelectActivity_() {
        viewInjector = new OnViewChangedNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates this activity's menu resource before delegating to the superclass.
        getMenuInflater().inflate(2131689473, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeSelected();
                break;
            case 2131624509:
                onNextSelected();
                break;
            default:
                // Items not matched here go to the superclass, and its answer is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void init_(Bundle savedInstanceState) {
        loadVenueFromIntent();
        restoreState(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier for init and the superclass create so the listener
        // registered in init_ attaches to it, then puts the previous notifier back.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set last, so onViewChanged and loadCountries run only after the venue and
        // saved state are in place.
        setContentView(R.layout.activity_generic_fragment_with_toolbar);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so any layout change re-triggers loadCountries.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent reloads the venue but does not change the page on screen.
        loadVenueFromIntent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("venue", this.venue);
        outState.putSerializable("pages", this.pages);
        outState.putBoolean("nextMenuIsVisible", this.nextMenuIsVisible);
    }

    private void loadVenueFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        // Without a venue extra the field keeps its current value.
        if (extras_ != null && extras_.containsKey("venue")) {
            this.venue = (Venue) extras_.getParcelable("venue");
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved values replace the intent's venue; missing keys yield null or false.
            this.venue = (Venue) savedInstanceState.getParcelable("venue");
            this.pages = (Stack) savedInstanceState.getSerializable("pages");
            this.nextMenuIsVisible = savedInstanceState.getBoolean("nextMenuIsVisible");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadCountries();
    }
}
