/*
 * Subclass of UserActivity that wires up its state and views. onCreate reads the launch extras and
 * any saved state into the user, profile, event and fromHome fields, and then sets the
 * activity_user layout. Each setContentView overload notifies viewHelper, which calls
 * onViewChanged to look up the avatar, name, scroll and progress views and then run refreshUi. The
 * same four keys serve for intent extras, saved state and restore, so a recreated activity keeps
 * the values it was launched with. Menu items are routed by id to refresh, about or the home
 * handler.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserActivity_
    extends UserActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during initialize and later tells them that the content view
     * changed.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier for the duration of setup, so the registration in
        // initialize attaches to it. The previous notifier is put back right after.
        OnViewChangedNotifier previousViewInjectionHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate so the fields are already filled when UserActivity.onCreate
        // runs.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjectionHelper);
        // Called after the old notifier is restored, but the overrides below notify viewHelper
        // directly, so onViewChanged still fires from here.
        setContentView(R.layout.activity_user);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Saved state is applied after the extras, so on recreation the saved values win. A saved
        // null even replaces an extra that was present.
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the new views.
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
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((SimpleDraweeView) hasViews.findViewById(R.id.avatar));
        nameView = ((TextView) hasViews.findViewById(R.id.title));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scrollView));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        // refreshUi runs on every content change, after all four fields are assigned; a layout
        // missing one of these ids leaves that field null.
        refreshUi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflated before the superclass call so these items are already in the menu that super
        // receives.
        getMenuInflater().inflate(R.menu.users_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For home, the result is whatever finishToHome reports; unmatched ids go to the
        // superclass.
        int itemId = item.getItemId();
        boolean returnValue;
        if (itemId == R.id.action_refresh) {
            refreshMessages();
            returnValue = true;
        } else if (itemId == R.id.menu_Item_about) {
            openAbout();
            returnValue = true;
        } else if (itemId == android.R.id.home) {
            returnValue = finishToHome();
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    private void readIntentExtras() {
        // Only keys present in the extras are copied, so a missing key leaves its field unchanged.
        // With no extras at all, nothing changes.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("user")) {
                user = extras.getParcelable("user");
            }
            if (extras.containsKey("profile")) {
                profile = extras.getParcelable("profile");
            }
            if (extras.containsKey("eventContext")) {
                event = extras.getParcelable("eventContext");
            }
            if (extras.containsKey("fromGCMMessage")) {
                // The fromGCMMessage flag is stored in fromHome.
                fromHome = extras.getBoolean("fromGCMMessage");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading here lets a new intent overwrite the fields; keys the new intent lacks keep
        // their old values.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys as the extras, so saving, restoring and reading the intent
        // all share one naming.
        outState.putParcelable("user", user);
        outState.putParcelable("profile", profile);
        outState.putParcelable("eventContext", event);
        outState.putBoolean("fromGCMMessage", fromHome);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        // Unlike readIntentExtras, this reads every key, so a key missing from the bundle resets
        // its field to null or false.
        if (savedInstanceState!= null) {
            user = savedInstanceState.getParcelable("user");
            profile = savedInstanceState.getParcelable("profile");
            event = savedInstanceState.getParcelable("eventContext");
            fromHome = savedInstanceState.getBoolean("fromGCMMessage");
        }
    }

}
