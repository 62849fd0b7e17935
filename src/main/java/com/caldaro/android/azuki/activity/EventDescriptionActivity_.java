/*
 * Wires EventDescriptionActivity to its layout, its eventId extra and its saved state. onCreate
 * reads eventId from the intent and then from any saved state, both before the superclass
 * onCreate, and sets the layout afterwards. Each setContentView variant notifies viewInjector,
 * whose listener onViewChanged finds the toolbar, webView and progressBar and then calls
 * setupViews. The home button finishes the activity through navigateUp.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class EventDescriptionActivity_
    extends EventDescriptionActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's target type decides the view type, so a mismatch
        // fails with ClassCastException at the assignment.
        return (T) findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the superclass is created, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewContainer = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back after super.onCreate means listeners registered from
        // here on no longer go to viewInjector.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewContainer);
        // This call goes through the override below, which fires onViewChanged once the views
        // exist.
        setContentView(2130903072);
    }

    private void initState(Bundle savedInstanceState) {
        // The listener is added to whichever notifier is current, which is viewInjector because
        // replaceNotifier has already run.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        readIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(2131624131));
        webView = ((WebView) hasViews.internalFindViewById(2131624172));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(2131624132));
        // setupViews runs after the three lookups, so its null checks see the real views.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity and reports the item as handled. Other items go to the
            // superclass.
            result = navigateUp();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without the key, eventId keeps its value, which is 0 on a fresh instance, and the
            // page URL is then built for id 0.
            if (extras_.containsKey("eventId")) {
                eventId = extras_.getInt("eventId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces eventId here, but the page reloads only on the next onResume.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("eventId", this.eventId);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved value overrides the intent extra because it is read second. If the key is
            // missing, eventId becomes 0.
            this.eventId = savedInstanceState.getInt("eventId");
        }
    }

}
