/*
 * Hosts the main screen. A single content area swaps fragments between home, featured,
 * recommended, attending, groups, offers and recommended-pod views, and a navigation drawer routes
 * taps by position. Sections that need an account first offer themselves to runWhenUserReady
 * through a numbered Runnable. If that declines and there is still no user, they open the
 * authenticator with a section-specific request code, and the matching on...Result method replays
 * the section after RESULT_OK. Pod, event, inbox and hosted-event loads run as Rx chains whose
 * handler classes open the next screen and hide the progress overlay. Clicks on home list sections
 * are matched back to the HomeFragment's items so tracking events can be sent before the item
 * opens.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldaro.android.Azuki.Account.AuthenticatorActivity_;
import com.caldaro.android.Azuki.Activity.Home.AllPodsFragment_;
import com.caldaro.android.Azuki.Activity.Home.AttendingEventsFragment;
import com.caldaro.android.Azuki.Activity.Home.AttendingEventsFragment_;
import com.caldaro.android.Azuki.Activity.Home.EventsFragment;
import com.caldaro.android.Azuki.Activity.Home.FeaturedEventsFragment;
import com.caldaro.android.Azuki.Activity.Home.FeaturedEventsFragment_;
import com.caldaro.android.Azuki.Activity.Home.HomeBaseFragment;
import com.caldaro.android.Azuki.Activity.Home.HomeFragment;
import com.caldaro.android.Azuki.Activity.Home.HomeFragment_;
import com.caldaro.android.Azuki.Activity.Home.PodsFragment;
import com.caldaro.android.Azuki.Activity.Home.RecommendationsFragment;
import com.caldaro.android.Azuki.Activity.Home.RecommendationsFragment_;
import com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment;
import com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment_;
import com.caldaro.android.Azuki.Activity.Home.RecommendedPodsFragment;
import com.caldaro.android.Azuki.Activity.Home.RecommendedPodsFragment_;
import com.caldaro.android.Azuki.Activity.Home.UnlockableContentsFragment;
import com.caldaro.android.Azuki.Activity.Home.UnlockableContentsFragment_;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.NavDrawerAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConfig;
import com.caldaro.android.Azuki.CaldaroEnvironment.Polyfill;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.HomeListEventsViewHolder;
import com.caldaro.android.Azuki.View.HomeListPodsViewHolder;
import com.caldaro.android.Azuki.View.HomeSearchMapViewHolder;
import com.caldaro.android.Azuki.View.Model.GeoIPLocation;
import com.caldaro.android.Azuki.View.Model.HomeEvents;
import com.caldaro.android.Azuki.View.Model.HomeItem;
import com.caldaro.android.Azuki.View.Model.HomePods;
import com.caldaro.android.Azuki.View.Model.HomeSearchTagEvents;
import com.caldaro.android.Azuki.View.Model.NavDrawerMenuItem;
import com.caldaro.android.Azuki.View.TagViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the fragment and view-holder listener interfaces, so list items in any hosted
 * fragment call back here. This activity owns all navigation, loading and tracking for them.
 */
public class HomeActivity
        extends BaseActivity
        implements
        EventsFragment.IEventsFragmentActions,
        HomeFragment.IHomeFragmentActions,
        PodsFragment.IPodsFragmentActions,
        UnlockableContentsFragment.IUnlockableContentsFragmentActions,
        HomeListEventsViewHolder.HomeListEventsActionListener,
        HomeListPodsViewHolder.HomeListPodsActionListener,
        HomeSearchMapViewHolder.HomeSearchMapActionListener,
        TagViewHolder.OnTagClickListener
{

    /*
     * Properties
     */

    protected RecyclerView    recyclerView;
    /**
     * Package-private so HomeActivity$1 can reach it. setupDrawer registers the toggle on it.
     */
    DrawerLayout              drawerLayout;
    protected Toolbar         toolbar;
    protected TextView        headerText;
    protected ImageView       headerImage;
    protected ImageView       headerIcon;

    protected ViewGroup       contentContainer;
    protected ProgressBar     progressBar;

    /**
     * Section code that setupToolbar uses while currentFragmentType is still 0. It uses the same
     * codes as currentFragmentType.
     */
    int                             defaultFragmentType;

    NavDrawerAdapter                navDrawerAdapter;
    RecyclerView.LayoutManager      layoutManager;
    ActionBarDrawerToggle           drawerToggle;
    /**
     * The toolbar's built-in title view, when setupToolbar finds one. setTitleText does nothing
     * while it is null.
     */
    private TextView                titleView;
    /**
     * Created once in setupToolbar with HomeActivity$23, before setupDrawer. HomeActivity$1 reads
     * it on every drawer touch.
     */
    GestureDetector                 gestureDetector;

    /**
     * When it and the adapter are both set, populateNavDrawer empties it and calls the adapter
     * with the old length. onUserUpdated and onUserCleared null it first, so that step is skipped.
     */
    NavDrawerMenuItem[]             navDrawerItems;

    /**
     * Code of the section on screen: 0 home, 1 featured, 2 recommendations or recommended events,
     * 3 attending, 4 groups, 5 offers, 6 recommended pods.
     */
    int                             currentFragmentType;
    /**
     * The fragment last handed to the content container. The show methods compare its class so
     * they skip rebuilding the section already shown, and the home click handlers read
     * HomeFragment items from it.
     */
    private HomeBaseFragment        currentFragment;

    /*
     * Member Variables
     */
    boolean                         pendingFlag;

    /*
     * Action Handling
     */

    public void showProgress()
    {
        // Uses the inherited cross-fade helper with true and 0.5. openPod, loadHostedEvents,
        // loadInbox and openEvent hide it again from their Rx result and error handlers.
        crossFadeViewsWithAlpha(contentContainer, progressBar, true, 0.5F);
    }


    public void hideProgress() 
    {
        // Uses the same two views as showProgress, with false. Besides the Rx handlers,
        // onLoginResult calls it for any result other than RESULT_OK.
        crossFadeViews(contentContainer, progressBar, false);
    }

    /*
     * Implementations
     */

    @Override
    protected void onUserUpdated(User newUser) 
    {
        // Switching or signing in a user redraws the options menu, shows progress, and rebuilds
        // the drawer and current section through refreshHome.
        super.onUserUpdated(newUser);
        invalidateOptionsMenu();

        showProgress();
        // Nulling the items first makes populateNavDrawer skip its clearing step and simply
        // install a new adapter.
        navDrawerItems = null;
        refreshHome();
    }

    /**
     * Sign-out refreshes the drawer and section like onUserUpdated, then forces a new home
     * fragment in place. It does this even when a HomeFragment is already current, which
     * showHomeFragment would skip.
     */
    @Override
    protected void onUserCleared() 
    {
        super.onUserCleared();
        invalidateOptionsMenu();

        showProgress();
        navDrawerItems = null;
        refreshHome();

        setTitleText(getString(2131165637));
        currentFragment = new HomeFragment_.FragmentBuilder_().reload(true).build();
        currentFragmentType = 0;
        getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
    }

    /*
     * Implementations
     */

    void setupDrawer()
    {
        // The layout manager is created only once, so calling this again reuses it.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
        }

        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnItemTouchListener(new HomeActivity$1(this));
        }

        if (drawerLayout != null) {
            drawerToggle = new HomeActivity$12(this, this, drawerLayout, toolbar, 2131165504, 2131165307);
        }
        // The toggle becomes the drawer listener, and syncState aligns its indicator with the
        // drawer's current state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    void populateNavDrawer()
    {
        // When old items and an adapter both exist, the item array is emptied and the adapter gets
        // b(0, count) with the old length before it is replaced.
        if (navDrawerItems != null) {
            int count = navDrawerItems.length;
            if (navDrawerAdapter != null) {
                navDrawerItems = new NavDrawerMenuItem[0];
                navDrawerAdapter.b(0, count);
            }
        }
        // A new adapter is built every call from the menu for the current user, so the drawer rows
        // follow the sign-in state. onNavItemSelected's index arithmetic must match that menu.
        navDrawerAdapter = new NavDrawerAdapter(user, CaldaroConfig.getNavDrawerMenu(this, user));
        recyclerView.setAdapter(navDrawerAdapter);
    }

    /**
     * Runs the screen setup in a fixed order: toolbar and status-bar height, title view and font,
     * gesture detector, drawer, starting section, and drawer contents. setupDrawer needs
     * gestureDetector already built.
     */
    void setupToolbar() 
    {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Try and adjust the height of the toolbar to conform to the system status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            if (params != null) {
                // Example: a toolbar height of 168 with a status bar dimension of 72.0 becomes
                // ceil(240.0) = 240. When the system dimension is not found, getIdentifier returns
                // 0 and the height stays as it was.
                float statusBarHeight = 0;
                int res = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (res > 0) {
                    statusBarHeight = getResources().getDimension(res);
                }
                params.height = (int) Math.ceil(params.height + statusBarHeight);
                toolbar.setLayoutParams(params);
                toolbar.forceLayout();
            }
        }

        // Set the custom title from the default title view
        View view = toolbar.findViewById(android.R.id.title);
        if (view != null) {
            titleView = (TextView) view;
        }

        // The custom typeface goes only to headerText. The toolbar title keeps its own font.
        Typeface typeface = com.caldaro.android.Azuki.Util.Typeface.getCaldaro(this);
        if (headerText != null) {
            headerText.setTypeface(typeface);
        }

        // Built only when missing, so a second setup keeps the same detector.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new HomeActivity$23(this));
        }
        setupDrawer();

        // Set up the default fragment now
        if (currentFragmentType == 0) {
            currentFragmentType = defaultFragmentType;
        }
        // A fragment that still exists is told about the current user and handed to the container
        // again instead of being rebuilt.
        if (currentFragment == null) {
            switch (currentFragmentType) {
                case 1: {
                    showFeaturedEvents();
                    break;
                }

                case 2: {
                    showRecommendedEventsCheck();
                    break;
                }

                case 3: {
                    showAttendingEventsCheck();
                    break;
                }

                case 4: {
                    showMyGroupsCheck();
                    break;
                }

                case 5: {
                    showOffersCheck();
                    break;
                }

                default: {
                    showHomeFragment();
                    break;
                }

            }
        }
        else {
            currentFragment.onUserChanged(user);
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }

        // Set up the drawer
        if (user == null) {
            // The drawer is filled now with the menu for the current user. On a true result
            // HomeActivity$25 fills it again once the user is ready.
            runWhenUserReady(new HomeActivity$25(this));
            populateNavDrawer();
        }
        else {
            populateNavDrawer();
        }

    }

    void setTitleText(String title) 
    {
        // Titles set before setupToolbar finds the title view are dropped.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onReloadRequested() 
    {
        // Offline, the user only gets a toast. Online, the authenticator opens with request type
        // 1, page type 0 and request code 1.
        if (!CaldaroApplication.isOnline()) {
            // We are offline. So toast a message
            Toast.makeText(HomeActivity.this, getString(2131165483), Toast.LENGTH_LONG).show();
        }
        else {
            // Login immediately
            new AuthenticatorActivity_.IntentBuilder_(this)
                    .withRequestType(Integer.valueOf(1))
                    .withPageType(0)
                    .withAccountType(getString(2131165636))
                    .startForResult(1);
        }
    }

    /**
     * Called by HomeActivity$1 with the tapped drawer row. Every index below is derived from
     * myGroupsIndex, so one shift keeps all branches in step with the menu.
     */
    void onNavItemSelected(int pos)
    {
        // Most drawer positions shift by one when a user is signed in
        int myGroupsIndex = (user == null) ? 4 : 5;
        // Signed out: groups 4, offers 6, inbox 7, about 9, help 10, settings and environment both
        // 11. Signed in: recommendations 4, groups 5, offers 7, inbox 8, about 10, help 11,
        // settings 12, environment 13. Positions 0 to 3 are the same either way. Unmatched
        // positions such as 5 and 8 signed out, or 6 and 9 signed in, do nothing.
        int offersIndex = myGroupsIndex + 1 + 1;
        int inboxIndex = offersIndex + 1;
        int aboutIndex = inboxIndex + 1 + 1;
        int helpIndex = aboutIndex + 1;
        int settingsIndex = helpIndex + 1;
        int environmentIndex = (user == null) ? helpIndex + 1 : settingsIndex + 1;

        // The user test on each overlapping branch keeps the two layouts apart. Position 11 opens
        // help when signed in but the environment picker when signed out, and settings is
        // reachable only when signed in.
        if (user != null && pos == environmentIndex) {
            openEnvironmentPicker();
        }
        else if (user != null && pos == settingsIndex) {
            startLoginFlow();
        }
        else if (user == null && pos == environmentIndex) {
            openEnvironmentPicker();
        }
        else if (pos == helpIndex) {
            openHelp();
        }
        else if (pos == aboutIndex) {
            openAbout();
        }
        else if (pos == inboxIndex) {
            showInboxCheck();
        }
        else if (pos == offersIndex) {
            showOffersCheck();
        }
        else if (user == null && pos == myGroupsIndex) {
            showMyGroupsCheck();
        }
        else if (user != null && pos == 4) {
            showRecommendations();
        }
        else if (user != null && pos == myGroupsIndex) {
            showMyGroupsCheck();
        }
        else if (pos == 3) {
            openLocationSearch(CaldaroApplication.getLastLocation(), "TagFragment");
        }
        else if (pos == 2) {
            showAttendingEventsCheck();
        }
        else if (pos == 1) {
            showHomeFragment();
        }
        else if (pos == 0) {
            openUserProfile();
        }
    }

    void refreshHome()
    {
        // A true result from runWhenUserReady ends this call, and HomeActivity$26 re-enters later.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$26(this))) {
                return;
            }

            // user is read again after runWhenUserReady declines. Both outcomes rebuild the drawer
            // and either show home or tell the current fragment that the user changed.
            if (user != null) {
                // fall through and resolve
            }
            else {
                populateNavDrawer();
                if (currentFragment == null) {
                    showHomeFragment();
                }
                else {
                    currentFragment.onUserChanged(user);
                }
                return;
            }
        }

        populateNavDrawer();
        if (currentFragment == null) {
            showHomeFragment();
        }
        else {
            currentFragment.onUserChanged(user);
        }
    }

    void onLoginResult(int result, Intent data)
    {
        // Only a RESULT_OK login is tracked. Any other result just hides the progress and leaves
        // the screen as it was.
        if (result == RESULT_OK) {
            HashMap<String, String> attributes = new HashMap<String, String>(2);
            attributes.put("app-login-last-screen", "HomeActivity_");
            attributes.put("app-screen-method", "Generic Login");
            CaldaroApplication.trackEvent("app-login-screen", attributes);
        }
        else {
            hideProgress();
        }
    }

    void startLoginFlow()
    {
        // Reached from the drawer's settings row when signed in. It uses request type 2 and
        // request code 2, the same call onEnvironmentResult makes.
        launchAuthenticator();
    }

    void launchAuthenticator()
    {
        new AuthenticatorActivity_.IntentBuilder_(this)
                .withRequestType(Integer.valueOf(2))
                .withAccountType(getString(2131165636))
                .startForResult(2);
    }

    void onLogoutResult(int result, Intent data)
    {
        // Records a logout tracking event for every result code. data is not read.
        HashMap<String, String> attributes = new HashMap<String, String>(2);
        attributes.put("app-logout-last-screen", "HomeActivity_");
        attributes.put("app-screen-method", "Logout");
        CaldaroApplication.trackEvent("app-logout", attributes);
    }

    void openUserProfile()
    {
        // Signed out, the call is first offered to runWhenUserReady through HomeActivity$27. If
        // that declines and there is still no user, the authenticator opens with page type 1 and
        // request code 13.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$27(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withPageType(1)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(13);
            }
            return;
        }

        // Open user profile activity directly
        new UserActivity_.IntentBuilder_(this).user(user).start();
    }

    void onUserProfileResult(int result, Intent data)
    {
        // Only RESULT_OK continues. With no user yet, HomeActivity$28 replays the call with the
        // same result and data, and if the user is still missing nothing opens.
        if (result == RESULT_OK) {
            if (this.user == null) {
                if (runWhenUserReady(new HomeActivity$28(this, result, data))) {
                    return;
                }

                if (this.user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }

            new UserActivity_.IntentBuilder_(this).user(this.user).start();
        }
    }

    void showHomeFragment()
    {
        // Skipped when a HomeFragment is already current, so repeated taps do not reload it.
        // Otherwise it builds one with reload(true) and marks type 0.
        if (!(currentFragment instanceof HomeFragment)) {
            showProgress();
            setTitleText(getString(2131165637));
            currentFragment = new HomeFragment_.FragmentBuilder_().reload(true).build();
            currentFragmentType = 0;
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void openTagSearch()
    {
        openLocationSearch(CaldaroApplication.getLastLocation(), "TagFragment");
    }

    /**
     * The mode string chooses SearchActivity's starting view. Callers here pass TagFragment or
     * MapFragment, and openTagListSearch uses ListFragment directly.
     */
    void openLocationSearch(CaldaroLocation location, String mode)
    {
        new SearchActivity_
                .IntentBuilder_(this)
                .currentCenter(location)
                .initialMode(mode)
                .start();
    }

    void openTagSearchByName(String tag, String countryCode) 
    {
        // Wraps a bare tag name in a new Tag, so the home 'more' action for tag sections can reuse
        // openTagListSearch.
        Tag t = new Tag();
        t.setTag(tag);
        openTagListSearch(t, countryCode);
    }

    void openTagListSearch(Tag tag, String countryCode) 
    {
        new SearchActivity_.IntentBuilder_(this)
                .initialMode("ListFragment")
                .selectedTag(tag)
                .selectedCountryCode(countryCode)
                .start();
    }

    void openCreatePod()
    {
        // Same deferral and login fallback as openUserProfile, here through HomeActivity$29 with
        // its own title and request code 8.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$29(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(2131165451))
                        .withPageType(1)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(8);
            }
            return;
        }

        // Progress is shown and hidden within this call, around the request that starts the
        // creator with request code 15.
        showProgress();
        new CreatePodActivity_.IntentBuilder_(this).setUser(user).startForResult(15);
        hideProgress();
    }

    void onCreatePodResult(int result, Intent data)
    {
        // On RESULT_OK, once a user is available, openCreatePod runs again. Being signed in now,
        // it goes straight to the creator. Without a user, HomeActivity$30 replays this call.
        if (result == RESULT_OK) {
            if (this.user == null) {
                if (runWhenUserReady(new HomeActivity$30(this, result, data))) {
                    return;
                }

                if (this.user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }
            openCreatePod();
        }
    }

    void onEventResult(int result, Intent data)
    {
        // Only the custom result 4, with a signed-in user and an Event parcelable under EVENT,
        // reopens that event without tracking attributes. RESULT_CANCELED and every other case do
        // nothing.
        if (result != RESULT_CANCELED) {
            if (user != null) {
                if (result == 4) {
                    if (data != null) {
                        Parcelable parcel = data.getParcelableExtra("EVENT");
                        if (parcel != null) {
                            openEvent((Event) parcel, null);
                        }
                    }
                }
            }
        }
    }

    void onEventPurchaseResult(int result, Intent data) 
    {
        // Applies exactly the same rule as onEventResult: result 4, a user and an EVENT extra.
        if (result != RESULT_CANCELED) {
            if (user != null) {
                if (result == 4) {
                    if (data != null) {
                        Parcelable parcel = data.getParcelableExtra("EVENT");
                        if (parcel != null) {
                            openEvent((Event) parcel, null);
                        }
                    }
                }
            }
        }
    }

    void openAbout()
    {
        // The about screen is started for result with request code 4 and the slide-in flag false.
        Intent intent = new AboutActivity_.IntentBuilder_(this).setActivityWasSlidedIn(false).get();
        startActivityForResult(intent, 4);
    }

    void onCancelResult(int result, Intent data) 
    {

    }

    void openHelp()
    {
        // Locale.equals needs both language and country to match. Only a Japanese-language Japan
        // default picks the first help page; any other default, including Japanese without a
        // country, gets the second.
        Uri uri = Locale.JAPAN.equals(Locale.getDefault())
            ? Uri.parse("http://help.eventapp.example/")
            : Uri.parse("http://help.eventapp.example/customer/en/portal/articles.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
    }

    void showFeaturedEvents()
    {
        // Like the other section switches, it rebuilds only when a different class is current. It
        // sets type 1 and uses one string for both the fragment and toolbar titles.
        if (!(currentFragment instanceof FeaturedEventsFragment)) {
            showProgress();
            currentFragment = new FeaturedEventsFragment_.FragmentBuilder_().title(getString(2131165397)).build();
            currentFragmentType = 1;
            setTitleText(getString(2131165397));
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void showRecommendations()
    {
        // Shares type 2 with showRecommendedEvents, so setupToolbar restores a type 2 as
        // recommended events, not this fragment.
        if (!(currentFragment instanceof RecommendationsFragment)) {
            showProgress();
            currentFragment = new RecommendationsFragment_.FragmentBuilder_().build();
            currentFragmentType = 2;
            setTitleText(getString(2131165536));
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void showRecommendedEventsCheck()
    {
        // Unlike most checks, a missing user never leads to login here. If runWhenUserReady
        // declines and no user appears, nothing happens. showRecommendedPodsCheck behaves the
        // same.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$2(this))) {
                return;
            }

            if (user != null) {
                // fall through and resolve
            }
            else {
                return;
            }

        }

        showRecommendedEvents();
    }

    void showRecommendedEvents()
    {
        if (!(currentFragment instanceof RecommendedEventsFragment)) {
            showProgress();
            currentFragment = new RecommendedEventsFragment_.FragmentBuilder_().withTitle(getString(2131165536)).build();
            currentFragmentType = 2;
            setTitleText(getString(2131165536));
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void showRecommendedPodsCheck()
    {
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$3(this))) {
                return;
            }

            if (user != null) {
                // fall through and resolve
            }
            else {
                return;
            }

        }

        showRecommendedPods();
    }

    void showRecommendedPods()
    {
        // Type 6 has no case in setupToolbar's switch, so a restored type 6 comes back as the home
        // fragment.
        if (!(currentFragment instanceof RecommendedPodsFragment)) {
            showProgress();
            currentFragment = new RecommendedPodsFragment_.FragmentBuilder_().build();
            currentFragmentType = 6;
            setTitleText(getString(2131165536));
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void showAttendingEventsCheck()
    {
        // Same deferral through HomeActivity$4. The login fallback uses page type 0 and request
        // code 9.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$4(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(2131165459))
                        .withPageType(0)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(9);
            }
            return;

        }

        showAttendingEvents();
    }

    void onMyTicketsResult(int result, Intent data)
    {
        // Shared pattern for onMyTicketsResult, onHostedEventsResult, onMyGroupsResult,
        // onOffersResult and onInboxResult. Only RESULT_OK proceeds, and a missing user replays
        // the call through a Runnable holding result and data. Once a user exists, a login
        // tracking event naming the section is sent before the section opens.
        if (result == RESULT_OK) {
            if (user == null) {
                if (runWhenUserReady(new HomeActivity$5(this, result, data))) {
                    return;
                }

                if (user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }

            HashMap<String, String> attributes = new HashMap<String, String>(2);
            attributes.put("app-login-last-screen", "HomeActivity_");
            attributes.put("app-screen-method", "My Tickets");
            CaldaroApplication.trackEvent("app-login-screen", attributes);

            showAttendingEvents();
        }

    }

    void showAttendingEvents()
    {
        // The fragment gets the current user at build time and is marked type 3.
        if (!(currentFragment instanceof AttendingEventsFragment)) {
            showProgress();
            currentFragment = new AttendingEventsFragment_.FragmentBuilder_()
                    .user(user)
                    .title(getString(2131165477))
                    .build();
            currentFragmentType = 3;
            setTitleText(getString(2131165477));
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void showHostedEventsCheck()
    {
        // Deferred through HomeActivity$6, with a login fallback using request code 10. Signed in,
        // it loads data instead of switching fragments.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$6(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(2131165455))
                        .withPageType(1)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(10);
            }
            return;

        }

        loadHostedEvents();
    }

    void onHostedEventsResult(int result, Intent data)
    {
        if (result == RESULT_OK) {
            if (user == null) {
                if (runWhenUserReady(new HomeActivity$7(this, result, data))) {
                    return;
                }

                if (user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }

            HashMap<String, String> attributes = new HashMap<String, String>(2);
            attributes.put("app-login-last-screen", "HomeActivity_");
            attributes.put("app-screen-method", "Hosted Events");
            CaldaroApplication.trackEvent("app-login-screen", attributes);

            loadHostedEvents();
        }

    }

    void loadHostedEvents()
    {
        showProgress();
        // UserController.getHostingEvents(0, 0, null, 1) is tied to the activity through
        // bindToLifecycle. HomeActivity$8 opens the hosting list with the result, HomeActivity$9
        // takes a Throwable, and both hide progress.
        UserController
                .getHostingEvents(0, 0, null, 1)
                .a(bindToLifecycle())
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .a(new HomeActivity$8(this, this), new HomeActivity$9(this));
    }

    void showMyGroupsCheck()
    {
        // Deferred through HomeActivity$10, with a login fallback using page type 1 and request
        // code 20.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$10(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(2131165456))
                        .withPageType(1)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(20);
            }
            return;

        }

        showMyPods();
    }

    void onMyGroupsResult(int result, Intent data)
    {
        if (result == RESULT_OK) {
            if (user == null) {
                if (runWhenUserReady(new HomeActivity$11(this, result, data))) {
                    return;
                }

                if (user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }

            HashMap<String, String> attributes = new HashMap<String, String>(2);
            attributes.put("app-login-last-screen", "HomeActivity_");
            attributes.put("app-screen-method", "My Groups");
            CaldaroApplication.trackEvent("app-login-screen", attributes);

            showMyPods();
        }

    }

    void showMyPods()
    {
        // Has no same-class check, so each call rebuilds the groups fragment, and with no user it
        // does nothing. The title is a format string filled with the user's nickname and used for
        // both the fragment and the toolbar.
        if (user != null) {
            showProgress();
            final String title = String.format(getString(2131165527), user.getNickname());
            currentFragment = new AllPodsFragment_.FragmentBuilder_()
                    .user(user)
                    .title(title)
                    .build();
            currentFragmentType = 4;
            setTitleText(title);
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void openPod(final Pod pod)
    {
        // Only the pod's id goes to PodController, so HomeActivity$13 receives a freshly loaded
        // Pod and profile rather than the clicked instance.
        showProgress();
        PodController
                .fetchPodWithProfile(pod.getId())
                .a(bindToLifecycle())
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .a(new HomeActivity$13(this), new HomeActivity$14(this));
    }

    void onPodResult(int result, Intent data) 
    {
        // The custom result 7 reloads the groups list through showMyPods. Every other result,
        // including RESULT_CANCELED, is ignored.
        if (result != RESULT_CANCELED) {
            if (result == 7) {
                showMyPods();
            }
        }
    }

    void showOffersCheck()
    {
        // Deferred through HomeActivity$15, with a login fallback using page type 0 and request
        // code 11.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$15(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(2131165458))
                        .withPageType(0)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(11);
            }
            return;

        }

        showOffers();
    }

    void onOffersResult(int result, Intent data) 
    {
        if (result == RESULT_OK) {
            if (user == null) {
                if (runWhenUserReady(new HomeActivity$16(this, result, data))) {
                    return;
                }

                if (user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }

            HashMap<String, String> attributes = new HashMap<String, String>(2);
            attributes.put("app-login-last-screen", "HomeActivity_");
            attributes.put("app-screen-method", "Offers");
            CaldaroApplication.trackEvent("app-login-screen", attributes);

            showOffers();
        }

    }

    void showOffers()
    {
        // Same rebuild-every-call rule as showMyPods. It builds with a null event and marks type
        // 5.
        if (user != null) {
            showProgress();
            currentFragment = new UnlockableContentsFragment_.FragmentBuilder_()
                    .event(null)
                    .build();
            currentFragmentType = 5;
            setTitleText(getString(2131165497));
            getSupportFragmentManager().beginTransaction().b(R.id.content_fragment, currentFragment, "CURRENT_FRAGMENT").b();
        }
    }

    void showInboxCheck()
    {
        // Deferred through HomeActivity$17, with a login fallback using page type 1 and request
        // code 12.
        if (user == null) {
            if (runWhenUserReady(new HomeActivity$17(this))) {
                return;
            }

            if (user == null) {
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(2131165457))
                        .withPageType(1)
                        .withRequestType(Integer.valueOf(1))
                        .withAccountType(getString(2131165636))
                        .startForResult(12);
            }
            return;

        }

        loadInbox();
    }

    void onInboxResult(int result, Intent data) 
    {
        if (result == RESULT_OK) {
            if (this.user == null) {
                if (runWhenUserReady(new HomeActivity$18(this, result, data))) {
                    return;
                }

                if (this.user != null) {
                    // fall through and resolve
                }
                else {
                    return;
                }
            }

            HashMap<String, String> attributes = new HashMap<String, String>(2);
            attributes.put("app-login-last-screen", "HomeActivity_");
            attributes.put("app-screen-method", "Inbox");
            CaldaroApplication.trackEvent("app-login-screen", attributes);

            loadInbox();
        }
    }

    void loadInbox()
    {
        showProgress();
        // Same Rx pattern as loadHostedEvents. HomeActivity$19 starts the inbox with the loaded
        // threads, and HomeActivity$20 handles the error path.
        MessageController
                .getInbox(0, null, null, 0)
                .a(bindToLifecycle())
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .a(new HomeActivity$19(this, this), new HomeActivity$20(this));
    }

    void openEvent(Event event, HashMap<String, String> attributes)
    {
        showProgress();
        // Only event.getId() goes to EventController. The attributes map, possibly null, travels
        // to HomeActivity$21, which copies its tracking keys into EventActivity.
        EventController
                .fetchEventWithProfile(event.getId())
                .a(bindToLifecycle())
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .a(new HomeActivity$21(this, this, attributes), new HomeActivity$22(this, this));
    }

    @Override
    public void onHomeEventClick(int position, int itemType)
    {
        String feature = null;
        // Example: itemType 400 at position 2 finds the first 400 section and takes its third
        // event. It builds campaign and source attributes, adds utmContent with the event id, and
        // sends reco-clk plus a pf-app-recommended feature event with list order 2 before opening.
        // Type 4 gets the same tracking but null attributes.
        if (currentFragment instanceof HomeFragment) {
            ArrayList<HomeItem> items = ((HomeFragment) currentFragment).getItems();
            if (items != null) {
                HashMap<String, String> attributes = null;
                Event event = null;
                // Only the first section of the clicked type is looked at
                for (HomeItem item : items) {
                    if (item.getHomeItemType() != itemType) {
                        continue;
                    }
                    // A matching section that is not HomeEvents throws on the cast. It is caught,
                    // so the click does nothing, and the break still stops at this first matching
                    // section.
                    try {
                        HomeEvents homeEvents = (HomeEvents) item;
                        attributes = createTrackingParams(item);
                        Event[] events = homeEvents.getEvents();
                        if (events != null && position >= 0 && position < events.length) {
                            event = events[position];
                        }
                    }
                    catch (Exception ex) {
                        f.a.a_2.c(ex, "OnEventClick in HomeActivity failed: %s", ex.getMessage());
                    }
                    break;
                }

                if (event != null) {
                    if (attributes != null) {
                        attributes.put("utmContent", Integer.toString(event.getId()));
                    }
                    // Types with no case here still open the event, just without a
                    // platform-event-feature record.
                    switch (itemType) {
                        case 3:
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                        case 304: {
                            feature = "pf-app-featured";
                            break;
                        }

                        case 4:
                        case 400: {
                            HashMap<String, String> recoAttributes = new HashMap<String, String>(3);
                            recoAttributes.put("reco-str", "NA(AndroidHome)");
                            recoAttributes.put("pf-event-id", Integer.toString(event.getId()));
                            recoAttributes.put("pf-app-list-order", Integer.toString(position));
                            CaldaroApplication.trackEvent("reco-clk", recoAttributes);
                            feature = "pf-app-recommended";
                            break;
                        }

                        case 1503:
                        case 1504:
                        case 1505:
                        case 1506:
                        case 1507: {
                            feature = "pf-app-search";
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                    if (feature != null) {
                        HashMap<String, String> featureAttributes = new HashMap<String, String>(3);
                        featureAttributes.put("platform-feature", feature);
                        featureAttributes.put("pf-event-id", Integer.toString(event.getId()));
                        featureAttributes.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.trackEvent("platform-event-feature", featureAttributes);
                    }
                    openEvent(event, attributes);
                }
            }
        }
    }

    private HashMap<String, String> createTrackingParams(HomeItem item)
    {
        HashMap<String, String> attributes;
        // A new map is built each call, only for types 400 and 300, so the caller can add
        // utmContent to it. Other types return null and carry no campaign data.
        if (item.getHomeItemType() == 400) {
            attributes = new HashMap<String, String>(3);
            attributes.put("utmCampaign", "recommend");
            attributes.put("utmSource", "EventAppAndroid Recommendation Home");
        }
        else if (item.getHomeItemType() == 300) {
            attributes = new HashMap<String, String>(3);
            attributes.put("utmCampaign", "featured-events");
            attributes.put("utmSource", "EventAppAndroid Featured Events Home");
        }
        else {
            attributes = null;
        }
        return attributes;
    }

    @Override
    public void onHomeItemMoreClick(HomeItem item)
    {
        // Type 1503 is cast to HomeSearchTagEvents, and its tag and country start a tag list
        // search. Types other than 300, 400 and 1503 are ignored.
        int homeItemType = item.getHomeItemType();
        if (homeItemType == 300) {
            showFeaturedEvents();
        }
        else if (homeItemType == 400) {
            showRecommendedEventsCheck();
        }
        else if (homeItemType == 1503) {
            HomeSearchTagEvents tagEvents = (HomeSearchTagEvents) item;
            openTagSearchByName(tagEvents.getTag(), tagEvents.getCountryCode());
        }
    }

    @Override
    public void onHomePodClick(int position, int itemType)
    {
        // Same first-matching-section lookup as onHomeEventClick, on HomePods. A found pod is
        // tracked as reco-clk and pf-app-recommended-pod, with its id and position, before
        // openPod.
        if (currentFragment instanceof HomeFragment) {
            ArrayList<HomeItem> items = ((HomeFragment) currentFragment).getItems();
            if (items != null) {
                Pod pod = null;
                for (HomeItem item : items) {
                    if (item.getHomeItemType() != itemType) {
                        continue;
                    }
                    try {
                        Pod[] pods = ((HomePods) item).getPods();
                        pod = pods != null && position >= 0 && position < pods.length ? pods[position] : null;
                    }
                    catch (Exception ex) {
                        f.a.a_2.c(ex, "OnPodClick in HomeActivity failed: %s", ex.getMessage());
                    }
                    break;
                }

                if (pod != null) {
                    HashMap<String, String> recoAttributes = new HashMap<String, String>(3);
                    recoAttributes.put("reco-str", "NA(AndroidHome)");
                    recoAttributes.put("pf-pod-id", Integer.toString(pod.getId()));
                    recoAttributes.put("pf-app-list-order", Integer.toString(position));
                    CaldaroApplication.trackEvent("reco-clk", recoAttributes);

                    HashMap<String, String> featureAttributes = new HashMap<String, String>(3);
                    featureAttributes.put("platform-feature", "pf-app-recommended-pod");
                    featureAttributes.put("pf-pod-id", Integer.toString(pod.getId()));
                    featureAttributes.put("pf-app-list-order", Integer.toString(position));
                    CaldaroApplication.trackEvent("platform-event-feature", featureAttributes);

                    openPod(pod);
                }
            }
        }
    }

    @Override
    public void onHomePodEventClick(int position, int itemType)
    {
        if (currentFragment instanceof HomeFragment) {
            ArrayList<HomeItem> items = ((HomeFragment) currentFragment).getItems();
            if (items != null) {
                Pod pod = null;
                for (HomeItem item : items) {
                    if (item.getHomeItemType() != itemType) {
                        continue;
                    }
                    try {
                        Pod[] pods = ((HomePods) item).getPods();
                        if (pods != null && position >= 0 && position < pods.length) {
                            pod = pods[position];
                        }
                    }
                    catch (Exception ex) {
                        f.a.a_2.c(ex, "OnPodClick in HomeActivity failed: %s", ex.getMessage());
                    }
                    break;
                }

                if (pod != null) {
                    // Opens the pod's next upcoming event
                    Event[] upcomingEvents = pod.getUpcomingEvents();
                    // A pod without upcoming events sends no tracking and opens nothing. Otherwise
                    // only the first upcoming event is used, for both tracking and opening.
                    if (upcomingEvents != null && upcomingEvents.length > 0) {
                        HashMap<String, String> recoAttributes = new HashMap<String, String>(3);
                        recoAttributes.put("reco-str", "NA(AndroidHome)");
                        recoAttributes.put("pf-event-id", Integer.toString(upcomingEvents[0].getId()));
                        recoAttributes.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.trackEvent("reco-clk", recoAttributes);

                        HashMap<String, String> featureAttributes = new HashMap<String, String>(3);
                        featureAttributes.put("platform-feature", "pf-app-recommended-pod");
                        featureAttributes.put("pf-event-id", Integer.toString(upcomingEvents[0].getId()));
                        featureAttributes.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.trackEvent("platform-event-feature", featureAttributes);

                        openEvent(upcomingEvents[0], null);
                    }
                }
            }
        }
    }

    @Override
    public void onHomePodsMoreClick(HomeItem item)
    {
        showRecommendedPodsCheck();
    }

    @Override
    public void onMapLocationClick(GeoIPLocation location)
    {
        // The GeoIP latitude, longitude and description become a location, and the search opens in
        // its map mode.
        openLocationSearch(new CaldaroLocation(location.getLatitude(), location.getLongitude(), location.getDescription()), "MapFragment");
    }

    @Override
    public void onSearchEventClick(Event event)
    {
        // A null event is ignored. The feature event carries list order -1, since this listener
        // gives no position.
        if (event != null) {
            HashMap<String, String> attributes = new HashMap<String, String>(3);
            attributes.put("platform-feature", "pf-app-search");
            attributes.put("pf-event-id", Integer.toString(event.getId()));
            attributes.put("pf-app-list-order", Integer.toString(-1));
            CaldaroApplication.trackEvent("platform-event-feature", attributes);
            openEvent(event, null);
        }
    }

    @Override
    public void onTagClick(Tag tag, String countryCode)
    {
        // The last-tag write runs on its own thread while the search starts straight away.
        // Progress is shown and hidden within this same call.
        showProgress();
        new Thread(new HomeActivity$24(this, tag)).start();
        openTagListSearch(tag, countryCode);
        hideProgress();
    }

    @Override
    public void onTicketClick(Event event)
    {
        showProgress();
        // Progress is shown and hidden around the start request. onUnlockableContentClick follows
        // the same pattern.
        new TicketActivity_.IntentBuilder_(this).event(event).start();
        hideProgress();
    }

    @Override
    public void onUnlockableContentClick(UnlockableContent content)
    {
        showProgress();
        new UnlockableContentActivity_.IntentBuilder_(this).content(content).start();
        hideProgress();
    }

    @Override
    public void onEventClickWithTracking(Event event, HashMap<String, String> attributes)
    {
        openEvent(event, attributes);
    }

    @Override
    public void onPodClick(Pod pod)
    {
        openPod(pod);
    }

    @Override
    public void onEventClick(Event event)
    {
        openEvent(event, null);
    }

    void openEnvironmentPicker()
    {
        // The environment picker comes from Polyfill and is started with request code 101.
        Intent intent = Polyfill.createLaunchIntent(this);
        startActivityForResult(intent, 101);
    }

    void onEnvironmentResult(final int result, final Intent data)
    {
        // On RESULT_OK it toasts the current API endpoint. A signed-in user is then sent through
        // the authenticator again, as startLoginFlow does.
        if (result == RESULT_OK) {
            Toast.makeText(this, CaldaroApplication.getApiEndpoint(), Toast.LENGTH_SHORT).show();

            if (user != null) {
                launchAuthenticator();
            }
        }
    }

}
