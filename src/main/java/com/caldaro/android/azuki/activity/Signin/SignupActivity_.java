/*
 * Concrete sign-up screen that binds SignupActivity's views and menu handling. onCreate registers
 * this activity as a view-changed listener while its own notifier is current, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView variant
 * notifies the listener, so onViewChanged looks up the five fields, wires the submit view and sets
 * up the action bar after every layout change. Home presses go to the parent's cancelSignup, and
 * results for request code 3 go to onCredentialResult.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.caldaro.android.Azuki.R;

public final class SignupActivity_
        extends SignupActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }


    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewHelper makes the registration in injectDependencies land on this
        // activity's notifier; the previous notifier is restored before the layout is set.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // Set after super.onCreate, so the parent's onCreate runs before any view field is bound.
        setContentView(R.layout.activity_signup);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.signup_container));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        emailField = ((EditText) hasViews.internalFindViewById(R.id.email));
        nicknameField = ((EditText) hasViews.internalFindViewById(R.id.nickname));
        passwordField = ((EditText) hasViews.internalFindViewById(R.id.password));
        // The submit view is optional: no listener is attached if the layout lacks it.
        View view = hasViews.internalFindViewById(2131624220);
        if (view != null) {
            view.setOnClickListener(new SignupActivity_$SubmitClickListener(this));
        }
        // Runs after the fields are bound, on every layout change.
        setupActionBar();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow cancels sign-up instead of doing the default up navigation.
                return cancelSignup();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // Request code 3 results go to onCredentialResult, which finishes the activity;
                // other codes only reach the parent.
                onCredentialResult(resultCode, data);
                break;
            default:
                break;
        }
    }
}
