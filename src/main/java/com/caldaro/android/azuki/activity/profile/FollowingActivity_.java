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
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.data.models.User;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the launch extras, binds views and handles Up for FollowingActivity.
 */
public final class FollowingActivity_
    extends FollowingActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Extras are read before super.onCreate so that the base onCreate sees activityWasSlidedIn
        // and actionInfo.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        setContentView(2131558437);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Absent keys leave the fields at null or false.
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                user = ((User) extras_.getParcelable("user"));
            }
            if (extras_.containsKey("actionInfo")) {
                actionInfo = ((AppActionInfo) extras_.getParcelable("actionInfo"));
            }
            if (extras_.containsKey("activityWasSlidedInExtra")) {
                activityWasSlidedIn = extras_.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                // Up ends the screen with RESULT_CANCELED.
                return finishWithCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(2131362809));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(2131362628));
        // Runs after binding, because setupViewPager uses viewPager and tabLayout.
        setupViewPager();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    /**
     * A new intent re-reads the same extras. setupViewPager is not run again here, so a new
     * actionInfo is only stored.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("user")) {
                user = ((User) extras_.getParcelable("user"));
            }
            if (extras_.containsKey("actionInfo")) {
                actionInfo = ((AppActionInfo) extras_.getParcelable("actionInfo"));
            }
            if (extras_.containsKey("activityWasSlidedInExtra")) {
                activityWasSlidedIn = extras_.getBoolean("activityWasSlidedInExtra");
            }
        }
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, FollowingActivity_.class);
        }

        /**
         * The keys written by these setters must match the ones read in injectDependencies and
         * setIntent.
         */
        public IntentBuilder_ actionInfo(AppActionInfo actionInfo) {
            super.extra("actionInfo", actionInfo);
            return this;
        }

        public IntentBuilder_ activityWasSlidedIn(boolean activityWasSlidedIn) {
            super.extra("activityWasSlidedInExtra", activityWasSlidedIn);
            return this;
        }

        public IntentBuilder_ user(User user) {
            super.extra("user", user);
            return this;
        }

        /**
         * Same launch rules as EditProfileActivity_'s builder. requestCode has no effect unless a
         * fragment or an Activity context starts it.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
