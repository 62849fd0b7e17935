/*
 * Concrete activity behind SmartlockLoginActivity. It inflates the progress layout, binds the
 * progress bar, saves and restores attemptingSmartlock, and dispatches onActivityResult by request
 * code to the base class's handlers. During onCreate the flag is restored and this activity is
 * registered for view callbacks while injectionHelper is the current notifier. Each setContentView
 * then notifies it, so onViewChanged binds the progress bar and shows it. cancelLogin is
 * overridden to run the base teardown as a task on the UI thread.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmartlockLoginActivity_
        extends SmartlockLoginActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in restoreState goes to whichever notifier is current, so injectionHelper
        // is swapped in around it and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousBeingInjected = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBeingInjected);
        // Triggers onViewChanged through the notifier, which assigns progressBar before
        // showProgress uses it.
        setContentView(R.layout.progress_view);
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        restoreAttemptingSmartlock(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        showProgress();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that restoreAttemptingSmartlock reads, so a recreated activity does not request
        // credentials a second time.
        outState.putBoolean("attemptingSmartlock", attemptingSmartlock);
    }


    private void restoreAttemptingSmartlock(Bundle settings) {
        if(!(settings == null)) {
            attemptingSmartlock = settings.getBoolean("attemptingSmartlock");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes match those used by requestCredentials (1) and routeCredential (2 Twitter, 3
        // Facebook, 4 Google); any other code is ignored.
        switch(requestCode) {
            case 1:
                onResolutionResult(resultCode, data);
                break;
            case 2:
                onTwitterLoginResult(resultCode, data);
                break;
            case 3:
                onFacebookLoginResult(resultCode, data);
                break;
            case 4:
                onGoogleLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    void cancelLogin(){
        // cancelLogin is reached from result callbacks and the login task, so the base teardown
        // and finish are handed to the UI thread executor with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
            SmartlockLoginActivity_.super.cancelLogin();
        }
    }, 0L);
    }

}
