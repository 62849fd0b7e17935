/*
 * Concrete FollowingActivity that fills user, actionInfo and activityWasSlidedIn from the intent
 * extras before the parent's onCreate runs. It then sets the layout, binds the pager and tabs in s
 * and builds them through setupViewPager. IntentBuilder_ writes the same three extra keys that
 * injectDependencies and setIntent read back. The home item finishes with RESULT_CANCELED.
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
import com.caldaro.android.Azuki.AppActionInfo;
import com.caldaro.android.Azuki.Model.User;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

public final class FollowingActivity_
    extends FollowingActivity
    implements k.a.a.d.a_2, k.a.a.d.b_2
{

    private final c_2 activityHelper = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousActivityHelper = c_2.c(activityHelper);
        // Runs before super.onCreate, so FollowingActivity.onCreate sees the slid-in flag and can
        // drop an actionInfo that the saved state marks as done.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousActivityHelper);
        setContentView(2131558437);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Each field changes only when its key is present, so absent extras leave the declared
        // defaults: null, null and false.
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
                // Up navigation ends the activity with RESULT_CANCELED, not by default back
                // handling.
                return finishWithCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void s(k.a.a.d.a_2 hasViews) {
        // Both views must be bound before setupViewPager, which uses them without null checks.
        viewPager = ((ViewPager) hasViews.j(2131362809));
        tabLayout = ((TabLayout) hasViews.j(2131362628));
        setupViewPager();
    }

    @Override
    public <T extends View> T j(int id) {
        // The cast is unchecked, so the caller's variable type decides the view type.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.a(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Replacing the intent re-reads the same three extras into the fields. The pager is not
        // rebuilt here, so existing tabs keep the earlier user.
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
        extends k.a.a.b.a_2<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, FollowingActivity_.class);
        }

        public IntentBuilder_ actionInfo(AppActionInfo actionInfo) {
            // The key string matches the one injectDependencies and setIntent look up for
            // actionInfo.
            super.c("actionInfo", actionInfo);
            return this;
        }

        public IntentBuilder_ activityWasSlidedIn(boolean activityWasSlidedIn) {
            // The key carries the "Extra" suffix, unlike the field name, and the reader uses that
            // same suffix.
            super.f("activityWasSlidedInExtra", activityWasSlidedIn);
            return this;
        }

        public IntentBuilder_ user(User user) {
            super.c("user", user);
            return this;
        }

        @Override
        public e_2 k(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
