/*
 * Concrete sign-in activity that fills the base class's email and password from intent extras and
 * saved state, sets the layout and routes lifecycle events into the base class. onCreate reads
 * state before super.onCreate. Each setContentView then notifies the registered view-changed
 * listener, which is this activity, so setupLoginView runs once the views exist. It also maps the
 * toolbar home button to cancelLogin and forwards request code 3 results to
 * onCredentialSaveResult.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

public final class CaldaroLoginActivity_ extends CaldaroLoginActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    /**
     * Per-instance notifier. onCreate makes it current only around super.onCreate, so listeners
     * registered in that window attach to it, and then restores the previous notifier.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout goes through the override below, which fires onViewChanged and
        // therefore setupLoginView.
        setContentView(R.layout.activity_caldaro_login);
    }

    private void initState(Bundle savedInstanceState) {
        readIntentExtras();
        restoreSavedState(savedInstanceState);
        // Registered while this instance's notifier is current, so its notifyViewChanged calls
        // reach this activity.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow behaves like back: result code 2, then finish.
                return this.cancelLogin();

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        setupLoginView();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("initialEmail")) {
                // Only keys that are present overwrite the fields, so a missing extra keeps the
                // earlier value.
                email = extras_.getString("initialEmail");
            }
            if (extras_.containsKey("initialPassword")) {
                password = extras_.getString("initialPassword");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here keeps the fields in step with a replacement intent.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the extras. restoreSavedState runs after readIntentExtras,
        // so restored values replace the intent's, and a missing key restores null.
        outState.putString("initialEmail", email);
        outState.putString("initialPassword", password);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("initialEmail");
            password = savedInstanceState.getString("initialPassword");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 3 is the request code saveCredential passes to startResolutionForResult.
            case 3:
                onCredentialSaveResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
