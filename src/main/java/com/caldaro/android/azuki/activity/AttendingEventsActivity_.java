/*
 * Adds the plumbing for the attending-events screen: it fills the fields from the launch intent
 * and saved state, binds the views and routes menu and result callbacks. onCreate reads the extras
 * and saved state before the parent's onCreate runs, then sets the layout. Each setContentView
 * overload then hands the activity to viewNotifier. a(hasViews) looks up the progress bar, refresh
 * layout and list, then calls setupViews.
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

import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

public final class AttendingEventsActivity_
    extends AttendingEventsActivity
    implements d.a.a.c.a_2, d.a.a.c.b_2
{

    private final d.a.a.c.c_2 viewNotifier = new d.a.a.c.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d.a.a.c.c_2 previousViewNotifier = d.a.a.c.c_2.a(viewNotifier);
        // init_ runs before super.onCreate, so title, initialEvents, user and platformFeature
        // already hold their intent or saved values when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.c.c_2.a(previousViewNotifier);
        // The layout is set last, after the previous notifier has been put back.
        setContentView(R.layout.activity_aurora);
    }

    private void init_(Bundle savedInstanceState) {
        d.a.a.c.c_2.a((d.a.a.c.b_2) this);
        reloadEvents();
        // Restoring after reading the extras means a saved user replaces the one from the intent.
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Forwarding happens after super, so the views of the new layout exist when viewNotifier
        // receives the activity.
        super.setContentView(layoutResId);
        viewNotifier.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a((d.a.a.c.a_2) this);
    }

    @Override
    public void a(d.a.a.c.a_2 hasViews) {
        progressBar = (ProgressBar) hasViews.findViewById(R.id.activity_progress);
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.metaLayoutRecyclerView);
        // setupViews runs only after all three fields are assigned; a missing id leaves its field
        // null.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onHomeSelected();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void reloadEvents() {
        // Each extra overwrites its field only when its key is present, so a missing key keeps the
        // current value. This is called from both init_ and setIntent, so a replacement intent is
        // read again.
        Bundle intentBundle_ = getIntent().getExtras();
        if (intentBundle_!= null) {
            if (intentBundle_.containsKey("title")) {
                this.title = intentBundle_.getString("title");
            }
            if (intentBundle_.containsKey("initialEvents")) {
                this.initialEvents = intentBundle_.getParcelableArrayList("initialEvents");
            }
            if (intentBundle_.containsKey("user")) {
                this.user = ((User) intentBundle_.getParcelable("user"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        reloadEvents();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only platformFeature and user are saved; title and the initial events come back from the
        // intent.
        outState.putString("pfType", platformFeature);
        outState.putParcelable("user", user);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            platformFeature = savedInstanceState.getString("pfType");
            user = ((User) savedInstanceState.getParcelable("user"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 5 is forwarded to handleActivityResult; other codes stop after the
            // parent's handling.
            case 5:
                handleActivityResult(resultCode, data);
                break;
        }
    }

}
