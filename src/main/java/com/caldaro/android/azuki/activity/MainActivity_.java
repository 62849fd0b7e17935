/*
 * Prepares MainActivity from intent extras, saved state and bound views. In onCreate it swaps in
 * its own view-change notifier, reads the actionInfo and me extras and restores saved fields, and
 * only then runs the parent onCreate, so MainActivity sees those values. Setting the layout
 * afterwards notifies this instance as view provider; bindViews finds the views and calls
 * setupTabs. The user, the onceLoadedMe flag and the selected tab are saved here, and
 * IntentBuilder_ builds intents carrying the same extras.
 */
package com.caldaro.android.azuki.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;

import java.util.HashMap;
import java.util.Map;

import intents.ActivityIntentBuilderBase;
import intents.ActivityStartHandle;
import views.ViewChangeListener;
import views.ViewChangeNotifier;
import views.ViewProvider;

public final class MainActivity_
    extends MainActivityInjectionBase
    implements ViewProvider, ViewChangeListener
{

    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    private void injectDependencies(Bundle savedInstanceState) {
        ViewChangeNotifier.register(this);
        readIntentExtras();
        restoreSavedState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back right after the parent onCreate, so only this
        // activity's setup runs with its own notifier.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replace(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replace(previousNotifier);
        // The layout is set after the parent onCreate, so view binding, and with it setupTabs,
        // happen only after the view models exist.
        setContentView(R.layout.activity_main);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        // Each extra is read only when present, so a new intent without it keeps the current field
        // value.
        if (extras_.containsKey("actionInfo")) {
            actionInfo = extras_.getParcelable("actionInfo");
        }
        if (extras_.containsKey("me")) {
            user = extras_.getParcelable("me");
        }
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // On recreation, saved values override the user read from the intent; selectedTabPosition
        // defaults to 0 when absent.
        user = savedInstanceState.getParcelable("me");
        onceLoadedMe = savedInstanceState.getBoolean("onceLoadedMe");
        selectedTabPosition = savedInstanceState.getInt("selectedTabPosition");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewsChanged(this);
    }

    /**
     * Reads the extras again so a new intent's actionInfo or user reaches the fields that
     * navigateFirstTab and the pager use.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void bindViews(ViewProvider provider) {
        rootLayout = ((ViewGroup) provider.viewById(2131427632));
        progressBar = ((ProgressBar) provider.viewById(R.id.progressBar));
        bottomNavigation = ((AHBottomNavigation) provider.viewById(R.id.bottomNavigation));
        viewPager = ((AHBottomNavigationViewPager) provider.viewById(R.id.viewPager));
        snsLinkBanner = ((SnsLinkConfirmationBanner) provider.viewById(2131427621));
        notificationContainer = ((FragmentContainerView) provider.viewById(R.id.notificationContainer));
        // Every view must be assigned before this call, since setupTabs uses bottomNavigation and
        // registers the user observer.
        setupTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs after the parent's own result logic; a request code of 109 hands its result code to
        // handleErrorCode.
        if (requestCode == 109) {
            handleErrorCode(resultCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written after the parent state, which already includes the ACTION_DONE flag from
        // MainActivity.
        savedInstanceState.putParcelable("me", user);
        savedInstanceState.putBoolean("onceLoadedMe", onceLoadedMe);
        savedInstanceState.putInt("selectedTabPosition", selectedTabPosition);
    }

    @Override
    public <T extends View> T viewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException occurs where it is used.
        return ((T) findViewById(id));
    }

    /**
     * Builds intents for MainActivity_; withActionInfo and withUser set the extras that
     * readIntentExtras reads back.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilderBase<MainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public MainActivity_.IntentBuilder_ withActionInfo(AppActionInfo actionInfo) {
            return super.extra("actionInfo", actionInfo);
        }

        public MainActivity_.IntentBuilder_ withUser(User user) {
            return super.extra("me", user);
        }

        @Override
        public ActivityStartHandle startWithRequestCode(int requestCode) {
            // If a fragment is set, it receives the result. Otherwise an Activity context starts
            // for a result with lastOptions, and any other context starts without a result, since
            // it cannot receive one.
            if (fragment_!= null) {
                fragment_ .startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new ActivityStartHandle(context);
        }

    }

}
