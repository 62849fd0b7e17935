/*
 * Extends FacebookLoginActivity to fill its fields from the launching intent and from saved state,
 * to save that state, and to route finishWithError through UiThreadExecutor. onCreate reads extras
 * and restores state before super.onCreate, so requestCode, credential and loginStarted are in
 * place before onStart runs. IntentBuilder_ is how callers start it: withCredential and
 * withRequestCode put the extras that readIntentExtras looks for, and startForResult launches the
 * activity from whichever host it was given.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.credentials.Credential;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacebookLoginActivity_
    extends FacebookLoginActivity
    implements HasViews
{

    /**
     * Receives notifyViewChanged from each setContentView overload below.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // This activity's helper is installed only while the base onCreate runs, and the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Extras and saved state are read before super.onCreate, so the fields are set before
        // onStart checks loginStarted.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
        setContentView(2130903087);
    }

    private void initialize(Bundle savedInstanceState) {
        readIntentExtras();
        restoreInstanceState(savedInstanceState);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * Only keys that are present are copied, so a missing extra leaves the field at its current
     * value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("credentialFromSmartlock")) {
                credential = ((Credential) extras_.getParcelable("credentialFromSmartlock"));
            }
            if (extras_.containsKey("requestCode")) {
                requestCode = extras_.getInt("requestCode");
            }
        }
    }

    /**
     * A new intent replaces requestCode and credential only when it carries those keys.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * credential is not saved here. After recreation it is read again from the launching intent.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("loginStarted", loginStarted);
        savedInstanceState.putInt("requestCode", requestCode);
    }

    /**
     * Runs after readIntentExtras, so a saved requestCode replaces the value from the intent.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            loginStarted = savedInstanceState.getBoolean("loginStarted");
            requestCode = savedInstanceState.getInt("requestCode");
        }
    }

    void finishWithError() {
        // The base finishWithError runs only inside this Runnable, so every caller, including
        // onStart's catch, goes through UiThreadExecutor.runTask.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FacebookLoginActivity_.super.finishWithError();
            }

        }
        , 0L);
    }

    /**
     * Collects extras into an intent for FacebookLoginActivity_ and starts it.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<FacebookLoginActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, FacebookLoginActivity_.class);
        }

        /**
         * Uses a support fragment first, then a plain fragment, then an Activity context. For any
         * other context the activity is started with startActivity, so no result comes back and
         * requestCode is not used. lastOptions is passed only on API 16 and above.
         */
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Stores the credential under the key that readIntentExtras reads into the credential
         * field.
         */
        public FacebookLoginActivity_.IntentBuilder_ withCredential(Credential credential) {
            return super.extra("credentialFromSmartlock", credential);
        }

        public FacebookLoginActivity_.IntentBuilder_ withRequestCode(int requestCode) {
            return super.extra("requestCode", requestCode);
        }

    }

}
