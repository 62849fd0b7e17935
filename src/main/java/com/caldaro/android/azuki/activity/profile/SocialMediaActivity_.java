/*
 * Adds view binding to SocialMediaActivity. onCreate makes this class's OnViewChangedNotifier
 * current while super.onCreate runs, registers itself in that window and then sets the simple list
 * layout. Each setContentView override calls notifyViewChanged, which leads to onViewChanged
 * filling recyclerView and progressBar and then calling setupView. IntentBuilder_ builds intents
 * that launch this class.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SocialMediaActivity_ extends SocialMediaActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * notifyViewChanged on this notifier calls back into onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<SocialMediaActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SocialMediaActivity_.class);
        }

        /**
         * Starts the activity for a result from the fragment or the activity,
         * or plainly from any other context.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // Only an activity context keeps the request code and any options in
                    // lastOptions.
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // Any other context starts the activity without a result.
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectDependencies runs between the two OnViewChangedNotifier.c calls and before super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that later registrations elsewhere do not land here.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set only after super.onCreate returns, and each override then calls
        // injector.notifyViewChanged(this).
        setContentView(R.layout.activity_simple_list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button runs goBack and consumes the event.
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Only registers the listener, since this activity reads no intent extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.simpleList);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        // setupView must run after both views are found, because it configures recyclerView and
        // the loading calls use progressBar.
        setupView();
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

}
