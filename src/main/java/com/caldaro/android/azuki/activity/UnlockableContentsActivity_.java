/*
 * Subclass of UnlockableContentsActivity that fills the parent's fields from intent extras, saved
 * state and the layout. While initialize and super.onCreate run, onCreate installs viewHelper as
 * the current notifier, so the listener registered there attaches to this activity; afterwards the
 * previous notifier is put back. Each setContentView override calls notifyViewChanged, which
 * reaches onViewChanged to look up the three views and call setupViews. pendingContents and event
 * are read from the intent, replaced by saved state when the activity is recreated, and written
 * back in onSaveInstanceState.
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

import com.caldaro.android.Azuki.Model.Event;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnlockableContentsActivity_
    extends UnlockableContentsActivity
    implements HasViews, OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initialize only reaches viewHelper while it is the installed notifier,
        // so the swap must wrap both calls.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after super.onCreate returns, so onViewChanged and setupViews run
        // after the parent's onCreate.
        setContentView(2130903090);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // This runs after readIntentExtras, so on recreation the saved values win. Both fields are
        // assigned even when the keys are absent; Bundle getters then return null.
        restoreSavedState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // A view whose id is missing from the layout comes back null.
        recyclerView = ((RecyclerView) provider.internalFindViewById(2131624223));
        swipeRefreshLayout = ((SwipeRefreshLayout) provider.internalFindViewById(2131624140));
        progressBar = ((ProgressBar) provider.internalFindViewById(2131624132));
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item goes to cancelAndFinish, and its boolean is returned as the handled
        // flag.
        return (item.getItemId() == android.R.id.home)?cancelAndFinish():super.onOptionsItemSelected(item);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The containsKey checks leave a field unchanged when its key is absent, unlike
            // restoreSavedState.
            if (extras.containsKey("initialContents")) {
                pendingContents = extras.getParcelableArrayList("initialContents");
            }
            if (extras.containsKey("event")) {
                event = ((Event) extras.getParcelable("event"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras here lets a replacement intent update the fields, but only for the
        // keys it carries.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelableArrayList("initialContents", pendingContents);
        savedInstanceState.putParcelable("event", event);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingContents = savedInstanceState.getParcelableArrayList("initialContents");
            event = ((Event) savedInstanceState.getParcelable("event"));
        }
    }
}
