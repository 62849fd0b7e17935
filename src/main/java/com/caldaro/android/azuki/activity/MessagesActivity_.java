/*
 * The concrete MessagesActivity, which fills the base class fields from intent extras, saved state
 * and the layout. onCreate reads extras, then saved state, then sets the layout. Setting any
 * content view fires onViewChanged, which looks up the three views and calls setUpViews before
 * onStart and onResume run. It also maps the home button to cancelAndFinish and routes results for
 * request code 6 to onReplyResult.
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

public final class MessagesActivity_ extends MessagesActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


	private final org.androidannotations.api.view.OnViewChangedNotifier helper;
	
	public MessagesActivity_() {
		this.helper = new org.androidannotations.api.view.OnViewChangedNotifier();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// This notifier is swapped in only around init, so registerOnViewChangedListener ties this
		// activity to its own helper; the previous notifier is then restored.
		final org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.helper);
		this.init(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
		// The layout is set after the base onCreate; this call triggers view binding and
		// setUpViews.
		this.setContentView(2130903075);
	}
	
	private void init(final Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		this.readIntentExtras();
		// Runs after readIntentExtras, so a saved threadId overrides the launch extra.
		this.restoreState(savedInstanceState);
	}
	
	@Override
	public void setContentView(final int layoutResID) {
		super.setContentView(layoutResID);
		this.helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	@Override
	public void setContentView(final View view, final ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	@Override
	public void setContentView(final View view) {
		super.setContentView(view);
		this.helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}
	
	@Override
	public void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
		// The lookups must succeed, because setUpViews uses recyclerView without a null check.
		this.progressBar = (ProgressBar) hasViews.internalFindViewById(2131624132);
		this.swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(2131624140);
		this.recyclerView = (RecyclerView) hasViews.internalFindViewById(2131624176);
		this.setUpViews();
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				return this.cancelAndFinish();
			}
			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}
	
	/**
	 * Only keys that are present overwrite fields, so missing extras leave the fields as they
	 * were.
	 */
	private void readIntentExtras() {
		final Bundle extras_ = this.getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("threadId")) {
				this.threadId = extras_.getString("threadId");
			}
			if (extras_.containsKey("title")) {
				this.title = extras_.getString("title");
			}
			if (extras_.containsKey("initialMessages")) {
				this.initialMessages = extras_.getParcelableArrayList("initialMessages");
			}
		}
	}
	
	@Override
	public void setIntent(final Intent newIntent) {
		super.setIntent(newIntent);
		// Extras are read again when the intent is replaced; messages already in the list are not
		// touched.
		this.readIntentExtras();
	}
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the thread id and the intro-dialog flag are saved; after recreation the list is
		// rebuilt from the intent's initialMessages on the next onResume.
		outState.putString("threadId", this.threadId);
		outState.putBoolean("firstTimerMessageHasBeenShown", this.firstTimerMessageShown);
	}
	
	private void restoreState(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.threadId = savedInstanceState.getString("threadId");
			this.firstTimerMessageShown = savedInstanceState.getBoolean("firstTimerMessageHasBeenShown");
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 6, used by reply, is handled here; other codes reach only the base class.
		switch (requestCode) {
			case 6: {
				this.onReplyResult(resultCode, data);
				break;
			}
		}
	}
}
