/*
 * Concrete Google sign-in activity that loads its fields from intent extras and saved state before
 * the base onCreate runs, sets the layout, and dispatches activity results by request code to
 * base-class handlers. finishLogin and returnCredentials are overridden to hand the base
 * implementations to the UI thread executor. Only loginMode is written to saved state;
 * resolutionAllowed and credential come from the intent each time.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class GoogleplusLoginActivity_ extends GoogleplusLoginActivity implements org.androidannotations.api.view.HasViews {


    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Loaded before super.onCreate so the base class already sees the extras and the restored
        // login mode during its own creation.
        loadState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Set after the previous notifier is restored; the override below then sends
        // notifyViewChanged through this instance's notifier.
        setContentView(2130903087);
    }

    private void loadState(Bundle savedInstanceState) {
        readIntentExtras();
        restoreRequestCode(savedInstanceState);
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



    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isActivityStartedByUser")) {
                // When the key is absent, resolutionAllowed keeps whatever value it already had.
                resolutionAllowed = extras_.getBoolean("isActivityStartedByUser");
            }
            if (extras_.containsKey("credentialFromSmartlock")) {
                credential = extras_.getParcelable("credentialFromSmartlock");
            }
            if (extras_.containsKey("requestCode")) {
                // The requestCode extra carries the login mode, not a code for
                // startActivityForResult.
                loginMode = extras_.getInt("requestCode");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only loginMode is saved; restoreRequestCode runs after readIntentExtras, so on
        // recreation the saved value replaces the intent's.
        outState.putInt("requestCode", loginMode);
    }

    private void restoreRequestCode(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loginMode = savedInstanceState.getInt("requestCode");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0, 1 and 3 go to the resolution, authorization and credential-save handlers; any
        // other code is passed only to super.
        switch (requestCode) {
            case 0:
                onResolutionResult(resultCode, data);
                break;
            case 3:
                onCredentialSaved(resultCode, data);
                break;
            case 1:
                onAuthorizationResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    void finishLogin(final String googleId) {
        // Runs the base implementation through UiThreadExecutor with an empty id and zero delay,
        // moving the call onto the main thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GoogleplusLoginActivity_.super.finishLogin(googleId);
            }
        }
                , 0L);
    }

    @Override
    void returnCredentials(final Bundle data) {
        // Same main-thread hand-off as finishLogin, here for returning the credentials Bundle.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GoogleplusLoginActivity_.super.returnCredentials(data);
            }
        }
                , 0L);
    }

}
