/*
 * Subclass of HostingActivity that loads intent extras into fields and binds views once content is
 * set. onCreate makes its own OnViewChangedNotifier current and registers this activity on it. It
 * then reads the "user" and "activityWasSlidedInExtra" extras, runs the parent onCreate, restores
 * the previous notifier and finally sets the layout. Each setContentView override fires
 * onViewChanged, which looks up viewPager and tabLayout and calls setupViewPager. The nested
 * IntentBuilder_ builds intents that carry those same two extra keys.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HostingActivity_
        extends HostingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered for this activity; while replaceNotifier has made it current,
     * registerOnViewChangedListener adds to it rather than to another notifier.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Activity init.
     */
    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only through injection and super.onCreate; the previous notifier is put
        // back once the parent returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Content is set last, so onViewChanged and setupViewPager run after super.onCreate and
        // after user has been read from the extras.
        setContentView(2131558438);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The Up button ends the screen through finishWithCancel, whose return value
                // becomes the menu result; all other items go to the parent.
                return finishWithCancel();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's T does not match the real view class, the
        // ClassCastException is raised at the caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(2131362809));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(2131362628));
        // Runs on every setContentView call, so setupViewPager runs again whenever content is
        // replaced.
        setupViewPager();
    }

    /**
     * Only keys that are present overwrite fields. Missing keys keep the current field values, and
     * a null extras bundle changes nothing.
     */
    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                user = extras_.getParcelable("user");
            }
            if (extras_.containsKey("activityWasSlidedInExtra")) {
                activityWasSlidedIn = extras_.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloading here updates user and activityWasSlidedIn from the new intent; views are not
        // rebound.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, HostingActivity_.class);
        }

        /**
         * A set fragment receives the result itself; an Activity context starts through
         * ActivityCompat with lastOptions; any other context is started without a request code,
         * because it cannot receive a result.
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

        /**
         * Stored under the key that loadIntentExtras reads into activityWasSlidedIn.
         */
        public IntentBuilder_ withSlidedInExtra(boolean extra) {
            return super.extra("activityWasSlidedInExtra", extra);
        }

        public IntentBuilder_ withUser(User extra) {
            // The User goes in as a Parcelable and is read back with getParcelable under the same
            // "user" key.
            return super.extra("user", extra);
        }
    }
}
