/*
 * Subclass that binds views and handles the Up button for PrivacySelectionActivity. onCreate makes
 * its own OnViewChangedNotifier current and registers this activity on it during super.onCreate.
 * It then restores the previous notifier and sets the layout. Each setContentView override calls
 * onViewChanged, which finds recyclerView and progressBar and runs setupViews. IntentBuilder_
 * starts this class with no extras.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivacySelectionActivity_ extends PrivacySelectionActivity implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration while it is the current notifier and is notified after
     * each content change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so only registrations made
        // during this window land on viewInjector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting content after super.onCreate means setupViews only runs once the parent's
        // onCreate has finished.
        setContentView(2131558458);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Up goes through goBack, the normal back handling, and the menu event is reported
                // as consumed.
                goBack();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(2131362589));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(2131362490));
        // setupViews needs both fields assigned first, because it configures recyclerView and
        // hands recyclerView and progressBar to setLoading.
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PrivacySelectionActivity_.class);
        }

        /**
         * A set fragment receives the result itself; an Activity context uses ActivityCompat with
         * lastOptions; any other context is started with no request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Registration is the only setup here; this activity reads no intent extras.
     */
    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}
