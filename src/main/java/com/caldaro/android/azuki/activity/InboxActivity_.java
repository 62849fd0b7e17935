/*
 * Binds InboxActivity's views, reads its intent extras and saved state, and routes menu and result
 * events to it. onCreate points the notifier at this activity's own notifier while init_ registers
 * the listener, reads extras and restores state. setContentView then fires onViewChanged, which
 * finds the three views and calls setupViews, so fields are filled before the views are
 * configured. The home button goes to finishWithResult, and request code 14 goes to
 * handleReplyResult.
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

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InboxActivity_ extends InboxActivity implements HasViews, OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap lasts only through init_ and super.onCreate, so registration goes to this
    // activity's notifier; the previous notifier is put back before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Through the override below, this binds the views and runs setupViews; onResume later relies
    // on recyclerView being set.
    setContentView(R.layout.activity_inbox);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readIntentExtras();
    restoreState(savedInstanceState);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.loading_progress));
    swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.inboxSwipeRefreshLayout));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
    setupViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        return finishWithResult();
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("title")) {
        title = extras_.getString("title");
      }
      if (extras_.containsKey("initialThreads")) {
        initialThreads = extras_.getParcelableArrayList("initialThreads");
      }
      if (extras_.containsKey("activityWasSlidedInExtra")) {
        activityWasSlidedIn = extras_.getBoolean("activityWasSlidedInExtra");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading extras lets a new intent replace title, initialThreads and the slide-in flag;
    // fields whose keys are absent keep their old values.
    readIntentExtras();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the first-time flag survives recreation; threads are rebuilt from the intent extras on
    // the next onResume.
    outState.putBoolean("firstTimerMessageHasBeenShown", firstTimerMessageShown);
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      firstTimerMessageShown = savedInstanceState.getBoolean("firstTimerMessageHasBeenShown");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 14 is the request code onItemClick uses when it opens MessagesActivity.
      case 14:
        handleReplyResult(resultCode, data);
        break;
      default:
        break;
    }
  }
}
