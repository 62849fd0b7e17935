/*
 * Extends HomeActivity to bind its views, read its launch extras, save and restore drawer state,
 * and route activity results by request code. onCreate installs this class's notifier and reads
 * extras and saved state before the parent's onCreate runs, then inflates the home layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up the views,
 * attach click handlers and set up the toolbar. The nested IntentBuilder_ writes the same extra
 * keys that readIntentExtras reads, so the two must stay in step.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.NavDrawerMenuItem;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
    extends com.caldaro.android.Azuki.Activity.HomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making injector the current notifier during initialize and the parent's onCreate is what
        // lets registerOnViewChangedListener attach this activity to it; the previous notifier is
        // put back once the parent's onCreate has returned.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        // Extras and saved state are already in the fields when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set only after the parent's onCreate, so view fields stay null until this
        // call triggers onViewChanged.
        setContentView(R.layout.activity_home);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, which looks the views up again and reattaches
        // their listeners.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the current layout lacks that id, and the click handlers
        // below are attached only to views that were found; setupToolbar runs last, after every
        // field is assigned.
        contentContainer = ((ViewGroup) hasViews.findViewById(R.id.home_content_frame));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        logoImage = ((ImageView) hasViews.findViewById(R.id.drawerToolbarImage));
        bannerImage = ((ImageView) hasViews.findViewById(R.id.swipe_view_image));
        headerText = ((TextView) hasViews.findViewById(R.id.swipe_header_text));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.drawerList));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawerLayout));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        if (logoImage!= null) {
            logoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openTagSearch();
                }

            }
            );
        }
        if (bannerImage!= null) {
            bannerImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openCreatePod();
                }

            }
            );
        }
        if (headerText!= null) {
            headerText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showAttendingEventsCheck();
                }

            }
            );
        }
        setupToolbar();
    }

    /**
     * Fields change only for keys that are present, so a launch without "reload" or
     * "initialFragmentType" keeps whatever values those fields already hold.
     */
    private void readIntentExtras() {
        Bundle mIntentExtras = getIntent().getExtras();
        if (mIntentExtras!= null) {
            if (mIntentExtras.containsKey("reload")) {
                pendingFlag = ((boolean) mIntentExtras.getBoolean("reload"));
            }
            if (mIntentExtras.containsKey("initialFragmentType")) {
                defaultFragmentType = ((int) mIntentExtras.getInt("initialFragmentType"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Replacing the intent reads its extras again into the same fields.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the drawer items and the current fragment type under the keys restoreState reads
        // back.
        outState.putParcelableArray("navDrawerMenuItems", ((Parcelable[]) navDrawerItems));
        outState.putInt("currentFragmentType", currentFragmentType);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            // BundleHelper returns the array typed as NavDrawerMenuItem[]; this runs after the
            // intent extras are read and touches different fields, so neither overwrites the
            // other.
            navDrawerItems = BundleHelper.getParcelableArray(savedInstanceState, "navDrawerMenuItems", NavDrawerMenuItem[].class);
            currentFragmentType = savedInstanceState.getInt("currentFragmentType");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here go only to the parent's handler; for example a result for
        // code 8 reaches onCreatePodResult, while code 6 is ignored by this switch.
        switch (requestCode) {
            case 1:
            onLoginResult(resultCode, data);
            break;
            case 2:
            onLogoutResult(resultCode, data);
            break;
            case 3:
            onEventResult(resultCode, data);
            break;
            case 4:
            onCancelResult(resultCode, data);
            break;
            case 5:
            onEventPurchaseResult(resultCode, data);
            break;
            case 8:
            onCreatePodResult(resultCode, data);
            break;
            case 9:
            onMyTicketsResult(resultCode, data);
            break;
            case 10:
            onHostedEventsResult(resultCode, data);
            break;
            case 11:
            onOffersResult(resultCode, data);
            break;
            case 12:
            onInboxResult(resultCode, data);
            break;
            case 13:
            onUserProfileResult(resultCode, data);
            break;
            case 16:
            onPodResult(resultCode, data);
            break;
            case 20:
            onMyGroupsResult(resultCode, data);
            break;
            case 101:
            onEnvironmentResult(resultCode, data);
            break;
        }
    }

    @Override
    void refreshHome() {
        // Queues the parent's refreshHome on the main thread with zero delay, so it may be called
        // from any thread; the refresh runs later, not before this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HomeActivity_
                    .super
                    .refreshHome();
            }

        }
        , 0);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

        /**
         * Writes the "reload" extra that readIntentExtras copies into pendingFlag.
         */
        public HomeActivity_.IntentBuilder_ setReload(boolean _reload) {
            return super.extra("reload", _reload);
        }

        /**
         * Writes the "initialFragmentType" extra that readIntentExtras copies into
         * defaultFragmentType.
         */
        public HomeActivity_.IntentBuilder_ setInitialFragmentType(int _initialFragmentType) {
            return super.extra("initialFragmentType", _initialFragmentType);
        }

    }

}
