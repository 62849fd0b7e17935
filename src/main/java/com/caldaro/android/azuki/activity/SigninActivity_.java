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

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

/**
 * Wires views, intent extras and saved state into SigninActivity.
 */
public final class SigninActivity_ extends SigninActivity
        implements a_2, b_2 {
    private final c_2 injectionHelper = new c_2();

    public void onCreate(Bundle savedInstanceState) {
        // The local helper stays installed during initialize and super.onCreate, then the previous
        // one is put back.
        c_2 previousInjectionHelper = c_2.a(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousInjectionHelper);
        // Called after super.onCreate so that binding, and with it refreshView, sees the restored
        // fields.
        setContentView(2130903084);
    }

    private void initialize(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        // Extras are read before saved state, so on recreation the saved values win.
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant rebinds views, and each rebind runs refreshView again.
        this.injectionHelper.a((a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.a((a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.a((a_2) this);
    }

    /**
     * Views missing from the layout stay null and get no listener.
     */
    public void a(a_2 hasViews) {
        this.formView = hasViews.findViewById(R.id.formView);
        this.progressBar = (ProgressBar) hasViews.findViewById(R.id.progressBar);
        this.caldaroButton = (Button) hasViews.findViewById(R.id.caldaroButton);
        this.signupButton = (Button) hasViews.findViewById(R.id.signupButton);
        this.twitterContainer = (ViewGroup) hasViews.findViewById(R.id.twitterContainer);
        this.facebookContainer = (ViewGroup) hasViews.findViewById(R.id.facebookContainer);
        this.titleText = (TextView) hasViews.findViewById(R.id.titleText);
        this.messageText = (TextView) hasViews.findViewById(R.id.messageText);
        this.altLoginText = (TextView) hasViews.findViewById(R.id.altLoginText);
        View view_googlePlusContainer = hasViews.findViewById(R.id.googlePlusContainer);
        if (this.caldaroButton != null) {
            this.caldaroButton.setOnClickListener(new SigninActivity_$1(this));
        }
        if (this.twitterContainer != null) {
            this.twitterContainer.setOnClickListener(new SigninActivity_$2(this));
        }
        if (this.facebookContainer != null) {
            this.facebookContainer.setOnClickListener(new SigninActivity_$3(this));
        }
        if (view_googlePlusContainer != null) {
            view_googlePlusContainer.setOnClickListener(new SigninActivity_$4(this));
        }
        if (this.signupButton != null) {
            this.signupButton.setOnClickListener(new SigninActivity_$5(this));
        }
        // Last, because refreshView writes to the text views and buttons bound above.
        refreshView();
    }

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

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are updated. The view is redrawn at the next binding.
        readIntentExtras();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in restoreState.
        outState.putBoolean("attemptingSmartlock", this.attemptingSmartlock);
        outState.putParcelable("response", this.response);
        outState.putString("accountType", this.accountType);
        outState.putString("title", this.title);
        outState.putInt("pageType", this.pageType);
    }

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
