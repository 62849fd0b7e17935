/*
 * Extends SigninActivity and connects it to its layout and extras through AndroidAnnotations
 * helpers. onCreate reads intent extras, then overlays any saved instance state, then sets the
 * layout. Setting a content view notifies onViewChanged, which looks up the views, attaches click
 * listeners and calls refreshView. The title, pageType, accountType, response and
 * attemptingSmartlock fields go into the saved state and come back on recreation, so a running
 * Smart Lock attempt is not restarted.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.AccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;


public final class SigninActivity_ extends SigninActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Holds this activity's view-changed listener, registered during onCreate, and is notified on
     * every setContentView call.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * initialize must run while injectionHelper is the current notifier, so the listener is
     * registered on this instance. The previous notifier is restored before setContentView, which
     * then reaches onViewChanged through injectionHelper.
     */
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        setContentView(2130903084);
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readIntentExtras();
        // Runs after readIntentExtras, so saved values win: an intent with pageType 1, recreated
        // from a state holding 0, shows page 0.
        restoreState(savedInstanceState);
    }

    /**
     * Every overload notifies after setting the view, so views are looked up again and refreshView
     * reruns whenever the content view changes.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Views missing from the layout stay null and get no listener. refreshView, called last, uses
     * titleText, messageText, altLoginText and signupButton without checks, so the layout must
     * contain them. The Google entry is looked up only to attach its listener.
     */
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.formView = hasViews.internalFindViewById(R.id.formView);
        this.progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        this.caldaroButton = (Button) hasViews.internalFindViewById(R.id.caldaroButton);
        this.signupButton = (Button) hasViews.internalFindViewById(R.id.signupButton);
        this.twitterContainer = (ViewGroup) hasViews.internalFindViewById(R.id.twitterContainer);
        this.facebookContainer = (ViewGroup) hasViews.internalFindViewById(R.id.facebookContainer);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.titleText);
        this.messageText = (TextView) hasViews.internalFindViewById(R.id.messageText);
        this.altLoginText = (TextView) hasViews.internalFindViewById(R.id.altLoginText);
        View view_googlePlusContainer = hasViews.internalFindViewById(R.id.googlePlusContainer);
        if (this.caldaroButton != null) {
            this.caldaroButton.setOnClickListener(new SigninActivity_$CaldaroButtonClickListener(this));
        }
        if (this.twitterContainer != null) {
            this.twitterContainer.setOnClickListener(new SigninActivity_$TwitterContainerClickListener(this));
        }
        if (this.facebookContainer != null) {
            this.facebookContainer.setOnClickListener(new SigninActivity_$FacebookContainerClickListener(this));
        }
        if (view_googlePlusContainer != null) {
            view_googlePlusContainer.setOnClickListener(new SigninActivity_$GooglePlusContainerClickListener(this));
        }
        if (this.signupButton != null) {
            this.signupButton.setOnClickListener(new SigninActivity_$SignupButtonClickListener(this));
        }
        refreshView();
    }

    /**
     * Only keys present in the extras overwrite fields, so pageType stays 0 and title null when
     * the caller sets neither.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("response")) {
                this.response = (AccountAuthenticatorResponse) extras_.getParcelable("response");
            }
            if (extras_.containsKey("accountType")) {
                this.accountType = extras_.getString("accountType");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
            if (extras_.containsKey("pageType")) {
                this.pageType = extras_.getInt("pageType");
            }
        }
    }

    /**
     * Reads the extras of the new intent but does not call refreshView, so the page text only
     * changes when the content view is next set.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("attemptingSmartlock", this.attemptingSmartlock);
        outState.putParcelable("response", this.response);
        outState.putString("accountType", this.accountType);
        outState.putString("title", this.title);
        outState.putInt("pageType", this.pageType);
    }

    /**
     * onSaveInstanceState writes every key, so the values are read without checks; a missing key
     * would yield false, null or 0.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.attemptingSmartlock = savedInstanceState.getBoolean("attemptingSmartlock");
            this.response = (AccountAuthenticatorResponse) savedInstanceState.getParcelable("response");
            this.accountType = savedInstanceState.getString("accountType");
            this.title = savedInstanceState.getString("title");
            this.pageType = savedInstanceState.getInt("pageType");
        }
    }
}
