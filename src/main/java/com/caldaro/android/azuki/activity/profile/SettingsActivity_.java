/*
 * Adds view binding and intent-extra reading on top of SettingsActivity. onCreate installs this
 * class's OnViewChangedNotifier while super.onCreate runs. During that window it registers itself
 * as a listener and copies the activityWasSlidedInExtra boolean into wasSlidedIn. Setting the
 * layout triggers onViewChanged through the setContentView overrides, which fills recyclerView and
 * progressBar and then calls setupViews. IntentBuilder_ builds intents that start this class, and
 * results that come back with request code 2 are passed on to finishWithResult.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsActivity_ extends SettingsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listeners registered while it is the current notifier, and notifyViewChanged on it
     * is what calls onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<SettingsActivity_.IntentBuilder_> {

        /**
         * When non-null, startForResult launches from this fragment so the result is delivered to
         * the fragment.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SettingsActivity_.class);
        }

        /**
         * Stores the flag under the same key that readIntentExtras looks up.
         */
        public SettingsActivity_.IntentBuilder_ setActivityWasSlidedIn(boolean activityWasSlidedIn) {
            super.extra("activityWasSlidedInExtra", activityWasSlidedIn);
            return this;
        }

        /**
         * Starts the activity for a result from the fragment or the activity,
         * or plainly from any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // Starting from an activity keeps the request code and passes along any
                    // options stored in lastOptions.
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectDependencies runs between the two OnViewChangedNotifier.c calls and before super.onCreate, so
        // wasSlidedIn is already read from the intent when the base onCreate runs.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so that listeners registered later do not attach to this
        // activity's injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Goes through the override below, which calls injector.notifyViewChanged(this) only after the layout is
        // in place.
        setContentView(2131558454);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home button is handled by goBack and consumed, so the default handling does not
        // run.
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // The registration goes to injector because replaceNotifier made it the current notifier
        // just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(2131362580);
        progressBar = (ProgressBar) hasViews.internalFindViewById(2131362490);
        // setupViews runs only after both fields are assigned, so it can use them.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        super.setContentView(v, lp);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again makes wasSlidedIn follow the new intent.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // If there are no extras or the key is missing, wasSlidedIn keeps its previous value.
        if (extras_!= null) {
            if (extras_.containsKey("activityWasSlidedInExtra")) {
                wasSlidedIn = extras_.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes only to the base implementation.
        if (requestCode == 2) {
                finishWithResult(resultCode, data);
        }
    }

}
