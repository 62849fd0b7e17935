/*
 * Concrete featured-events screen that fills in FeaturedEventsActivity's fields: before the parent
 * onCreate it reads title and initialEvents from the intent extras and platformFeature from saved
 * state, and afterwards it sets the featured-events layout. It binds the progress bar, refresh
 * layout and recycler view, routes the home item to onHomeSelected, and sends results for request
 * code 5 to onCreateEventActivityResult.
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

public final class FeaturedEventsActivity_ extends FeaturedEventsActivity
    implements d.a.a.c.a_2, d.a.a.c.b_2
{

    private final d.a.a.c.c_2 injector = new d.a.a.c.c_2();

    @Override
    public void onCreate(Bundle saveInstanceState) {
        d.a.a.c.c_2 previouslyInjectedHelper = d.a.a.c.c_2.a(injector);
        injectAndRestore(saveInstanceState);
        // FeaturedEventsActivity.onCreate assigns platformFeature during this call, after
        // restoreState has already run.
        super.onCreate(saveInstanceState);
        d.a.a.c.c_2.a(previouslyInjectedHelper);
        setContentView(com.caldaro.android.Azuki.R.layout.activity_featured_events);
    }

    private void injectAndRestore(Bundle $) {
        d.a.a.c.c_2.a((d.a.a.c.b_2) this);
        injectExtras();
        restoreState($);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((d.a.a.c.a_2) this);
    }

    /**
     * setupViews runs after the three lookups because it uses recyclerView without a null check.
     */
    @Override
    public void a(d.a.a.c.a_2 hasviews) {
        progressBar = (ProgressBar)hasviews.findViewById(com.caldaro.android.Azuki.R.id.progress_bar);
        refreshLayout = (SwipeRefreshLayout)hasviews.findViewById(com.caldaro.android.Azuki.R.id.refresh_Layout);
        recyclerView = (RecyclerView)hasviews.findViewById(com.caldaro.android.Azuki.R.id.recycler_view);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only that item id goes to onHomeSelected, which finishes the screen; other items get the
        // default handling.
        return item.getItemId() != 16908332 ? super.onOptionsItemSelected(item) : onHomeSelected();
    }

    /**
     * Only keys present are copied, so a missing key leaves the field unchanged; setIntent calls
     * this again for a new intent.
     */
    private void injectExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                title = (String)extras_.getString("title");
            }
            if (extras_.containsKey("initialEvents")) {
                initialEvents = extras_.getParcelableArrayList("initialEvents");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState on recreation.
        outState.putString("pfType", platformFeature);
    }

    private void restoreState(Bundle $) {
        if ($ != null) {
            platformFeature = (String) $.getString("pfType");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored after the default handling.
        switch (requestCode) {
            case 5:
                onCreateEventActivityResult(resultCode, data);
                break;

            default:
                break;
        }
    }
}
