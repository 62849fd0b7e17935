/*
 * Runs the tabbed main screen, where an AHBottomNavigation bar drives a view pager whose adapter
 * holds four navigation roots. Tabs are set up once the views are bound. After that, each
 * MeViewModel update runs onMeLoaded, which stores the user, refreshes the badges, rebuilds the
 * pager and picks the starting tab from any pending actionInfo. Selecting a tab logs a screen
 * view, toggles edge-to-edge mode and re-arms a one-shot layout listener that redraws the
 * selected-tab border. Sign-in flows come back through onActivityResult, which attaches a one-shot
 * observer that reopens the screen for the signed-in user and finishes this one.
 */
package com.caldaro.android.azuki.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.J_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.AppNavigator;
import com.caldaro.android.azuki.Log;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.activity.viewmodel.MainViewModel;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.events.list.IListEventsActions;
import com.caldaro.android.azuki.home.MainEventsNavigationRootFragment;
import com.caldaro.android.azuki.home.view.NotificationPromptFragment;
import com.caldaro.android.azuki.pod.IListPodsActions;
import com.caldaro.android.azuki.profile.MainProfileNavigationRootFragment;
import com.caldaro.android.azuki.search.SearchNavigationRootFragment;
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;
import com.caldaro.android.azuki.tickets.IListTicketsActions;
import com.caldaro.android.azuki.tickets.MainTicketsNavigationRootFragment;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.ArrayList;
import java.util.List;

import compat.ColorCompat;
import navigation.TabMenuAdapter;

public class MainActivity extends AzukiBaseActivity implements IListTicketsActions, IListEventsActions, IListPodsActions {
    /**
     * Set after a load that carried a user. onMeLoaded uses it to tell a fresh sign-in from an
     * ordinary load, and it is saved and restored across recreation.
     */
    boolean onceLoadedMe = false;
    /**
     * Added to the user's own unread count when updateMessageBadge decides whether the last tab
     * shows a dot.
     */
    int unreadMessageCount = 0;

    /**
     * Pending deep-link action. navigateFirstTab consumes it and sets it to null, and a null value
     * is recorded in saved state so a recreated activity does not replay it.
     */
    AppActionInfo actionInfo;
    /**
     * Signed-in user, or null when signed out. The badges, the profile page of the pager and the
     * sign-in prompts all depend on it.
     */
    User user;

    protected ViewGroup rootLayout;
    protected ProgressBar progressBar;
    protected AHBottomNavigation bottomNavigation;
    protected AHBottomNavigationViewPager viewPager;

    private TabMenuAdapter tabNavigator;

    SnsLinkConfirmationBanner snsLinkBanner;

    FragmentContainerView notificationContainer;

    private MainViewModel mainViewModel;

    private SearchViewModel searchViewModel;
    private MainViewPagerAdapter pagerAdapter;
    /**
     * Position of the current tab. Each selection compares against it to detect a reselect, and it
     * is restored after recreation so navigateFirstTab can return to the same tab.
     */
    int selectedTabPosition;

    /**
     * Switches the pager to the chosen page without animation, then treats the event either as a
     * reselect or as a real tab change.
     */
    private AHBottomNavigation.OnTabSelectedListener tabSelectedListener = new AHBottomNavigation.OnTabSelectedListener() {

        @Override
        public boolean onTabSelected(int position, boolean wasSelected) {
            viewPager.setCurrentItem(position, false);

            if (selectedTabPosition ==  position) {
                // Reselecting the current tab: keep the border as it is

                if (selectedTabPosition == 0) {
                    // Reselecting the first tab forces the normal window mode rather than edge to
                    // edge.
                    applyImmersiveMode(false);
                }

                // Reselecting the second tab asks the search model to scroll back to the top.
                if (selectedTabPosition == 1) {
                    SearchViewModel model = searchViewModel;
                    model.setScrollToTop(true);
                    model.getSearchLandingState();
                }
                return true;
            }

            // Stored before the layout listener fires, because that listener reads
            // selectedTabPosition to decide which tab gets the border.
            selectedTabPosition = position;
            // Removing before adding keeps the one-shot listener registered at most once, even
            // after several quick selections.
            bottomNavigation.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            bottomNavigation.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

            Bundle params;
            int itemId;
            // The menu item id at this position picks the analytics screen name; an unknown id
            // logs an empty bundle.
            switch (itemId = tabNavigator.getMenuItem(position).getItemId()) {
                case R.id.main_tickets:
                    params = new Bundle();
                    params.putString("screenName", "Tickets Tab");
                    if (user != null) {
                        // Opening the tickets tab clears this user's new-ticket flag, so
                        // updateTicketsBadge just below removes the dot.
                        AppLocalStore.remove(MainActivity.this, "HAS_NEW_TICKET"+user.getIdStr());
                    }
                    updateTicketsBadge();
                    refreshTabBorder();
                    break;
                case R.id.main_events:
                    params = new Bundle();
                    params.putString("screenName", "Events Tab");
                    break;
                case R.id.main_search:
                    params = new Bundle();
                    params.putString("screenName", "Search Tab");
                    break;
                case R.id.main_profile:
                    params = new Bundle();
                    params.putString("screenName", "Profile Tab");
                    if (user == null) {
                        // With no user, the profile tab starts sign-in with request code 13. On
                        // success onActivityResult attaches profileResultObserver; otherwise it
                        // returns to the events tab.
                        openAuthenticator(13);
                    }
                    break;

                default:
                    params = new Bundle();
                    break;
            }

            if (itemId == R.id.main_profile) {
                snsLinkBanner.b();
            } else {
                snsLinkBanner.d();
            }
            // Only the profile tab is drawn edge to edge; every other tab gets back the status bar
            // color and a zero bottom margin.
            applyImmersiveMode(itemId == R.id.main_profile);
            AnalyticsService.logScreenView(params);

            return true;
        }
    };

    /**
     * One-shot listener: after the next layout pass, when the tab views exist, it draws the border
     * for selectedTabPosition and then unregisters itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            refreshSelectedTabBorder(selectedTabPosition);

            bottomNavigation.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    };

    /**
     * Attached after a sign-in with request code 9. The first update that carries a user reopens
     * the main screen for that user and finishes this activity; the observer removes itself so
     * later updates cannot repeat this. Updates without a user only hide the progress bar.
     */
    private Observer<LiveDataModel<User>> loginResultObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> model) {
            showProgress(rootLayout, progressBar, false);
            if (model != null && model.data != null) {
                user = model.data;
                MeViewModel viewModel = new ViewModelProvider(MainActivity.this).get(MeViewModel.class);;
                viewModel.get().removeObserver(this);

                AppNavigator.openMainAfterLogin(MainActivity.this, user);
                finish();
            }
        }
    };

    /**
     * Same pattern for request code 13, the profile-tab sign-in, except that it opens the profile
     * screen after login.
     */
    private Observer<LiveDataModel<User>> profileResultObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> model) {
            showProgress(rootLayout, progressBar, false);
            if (model != null && model.data != null) {
                user = model.data;
                MeViewModel viewModel = new ViewModelProvider(MainActivity.this).get(MeViewModel.class);
                viewModel.get().removeObserver(this);
                AppNavigator.openProfileAfterLogin(MainActivity.this, user);
                finish();
            }
        }
    };

    /**
     * Same pattern for request code 29, the OPEN_HOME_WITH_SIGN_IN flow, reopening the main screen
     * with no action info.
     */
    private Observer<LiveDataModel<User>> signInResultObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> model) {
            showProgress(rootLayout, progressBar, false);
            if (model != null && model.data != null) {
                user = model.data;
                MeViewModel viewModel = new ViewModelProvider(MainActivity.this).get(MeViewModel.class);;
                viewModel.get().removeObserver(this);
                AppNavigator.openMain(MainActivity.this, null);
                finish();

            }
        }
    };

    @Override
    public void refreshTickets() {
        bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_events));
    }

    /**
     * Called from the subclass's result handling for request code 109. Only a 404 result shows a
     * message; all other codes are ignored.
     */
    protected void handleErrorCode(int responseCode) {
        switch (responseCode) {
            case 404:

                AlertDialogUtil.showMessage(this, getString(2132082964));
                break;
        }
    }

    public void refreshTabBorder() {
        showProgress(rootLayout, progressBar, false);
    }

    /**
     * Runs once the views are bound. The listener is set before the menu adapter fills the bar,
     * and the MeViewModel observer registered last routes every user update to onMeLoaded.
     */
    void setupTabs() {
        bottomNavigation.setOnTabSelectedListener(tabSelectedListener);

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.base_green));
        tabNavigator = new TabMenuAdapter(this, R.menu.menu_main);
        tabNavigator.setupWith(bottomNavigation);
        MeViewModel model = new ViewModelProvider(this).get(MeViewModel.class);
        model.get().observe(this, modelObserver -> {
            onMeLoaded(model, modelObserver);
        });
    }

    /**
     * Besides the base refresh, reloads the user, whose new value arrives again through
     * onMeLoaded.
     */
    @Override
    public void refreshMe() {
        super.refreshMe();
        MeViewModel viewModel = new ViewModelProvider(this).get(MeViewModel.class);
        viewModel.refresh();
    }

    @Override
    public void onEventAction(Event event, int eventPosition, String uuid, int position, AppActionInfo actionInfo) {
        // A null uuid falls back to the home-screen source string. 109 matches the request code
        // whose results the subclass passes to handleErrorCode.
        handleEventAction(event, eventPosition, 109, uuid == null ? "pf-app-home" : uuid, position, actionInfo);
    }

    @Override
    public void onEventActionConfirmed(Event event, int eventPosition, boolean isActive,
                                       String uuid, int position, AppActionInfo actionInfo) {
        handleEventActionConfirmed(event, eventPosition, isActive, 109, uuid == null ? "pf-app-home" : uuid, position, actionInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 12 is checked before any request code, so it switches to the events tab
        // whichever request produced it.
        if (resultCode == 12) {
            bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_events));
            updateTicketsBadge();

        } else if (requestCode == 9
                || requestCode == 13
                || requestCode == 29) {
            // Each sign-in request code attaches its own one-shot observer; the user that observer
            // later receives decides where to go next.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 9) {

                    MeViewModel viewModelOnResult = new ViewModelProvider(this).get(MeViewModel.class);
                    viewModelOnResult.get().observe(this, this.loginResultObserver);

                } else if (requestCode == 13) {

                    MeViewModel viewModelOnResult = new ViewModelProvider(this).get(MeViewModel.class);
                    viewModelOnResult.get().observe(this, this.profileResultObserver);

                } else if (requestCode == 29) {

                    MeViewModel viewModelOnResult = new ViewModelProvider(this).get(MeViewModel.class);
                    viewModelOnResult.get().observe(this, this.signInResultObserver);

                }
            } else {
                // A cancelled or failed sign-in falls back to the events tab.
                bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_events));
            }

        } else if (requestCode == 27) {
            AppNavigator.reopenMain(this);
        } else if (requestCode == 28) {
            // Request 28 comes from the forced logout in navigateFirstTab; if a deep-link action
            // is still pending, it is carried into the reopened main screen.
            if (actionInfo != null) {
                AppNavigator.openMain(this, actionInfo);
            } else {
                AppNavigator.openHome(this);
            }
        } else if (requestCode == 2) {
            AppNavigator.resetToMain(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate so it is already in effect when the layout is inflated
        // later.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        Log.debug("MainActivity. onCreate.");

        isMainScreen = true;

        // The subclass has already read actionInfo from the intent before this runs. If the saved
        // state says the action was done, it is dropped so recreation does not repeat the deep
        // link.
        if (savedInstanceState != null) {
            boolean takeActionDone = Boolean.valueOf(savedInstanceState.getBoolean("ACTION_DONE"));
            if (takeActionDone) {
                actionInfo = null;
                Log.debug("MainActivity. onCreate. this.actionInfo = null;");
            }
        }

        // Both models are obtained with this activity as owner, so the same instances survive
        // configuration changes.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ACTION_DONE is written only after actionInfo has been consumed; while an action is still
        // pending the flag is left out, so the recreated activity keeps it.
        if (actionInfo == null) {
            outState.putBoolean("ACTION_DONE", true);
        }
    }

    @Override
    public void openPodFromList(int podId, String uuid, int position, AppActionInfo actionInfo) {
        // A null uuid falls back to the same home-screen source string used for event actions.
        openPod(podId, 114, uuid == null ? "pf-app-home" : uuid, position, actionInfo);
    }

    void refreshSelectedTabBorder(int selectedPosition) {
        drawSelectedTabBorder(selectedPosition);
    }

    /**
     * Runs after every user load, and only for a signed-in user past the notification manager
     * check. checkNotifPromptDue re-evaluates each time, while the hasObservers guard keeps the
     * observer from being registered twice.
     */
    private void observeNotificationPrompt() {
        if (user == null) {
            return; // Prompt only if logged in
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        if (notificationManagerCompat.a()) {
            return;
        }
        mainViewModel.checkNotifPromptDue();
        if (mainViewModel.getWillShowNotifPrompt().hasObservers()) {
            return;
        }
        mainViewModel.getWillShowNotifPrompt().observe(this, willShow -> {
            showNotificationPrompt(willShow);
        });
    }

    /**
     * A missing key reads as "true", so a user with no stored value counts as pending until
     * navigateFirstTab writes "false".
     */
    private boolean isForceLogoutPending() {
        return Boolean.valueOf(AppLocalStore.get(this, "FORCE_LOGOUT_USERS", "true"));
    }

    /**
     * A false value leaves the container untouched; true makes it visible and commits a
     * transaction naming NotificationPromptFragment for it.
     */
    private void showNotificationPrompt(Boolean willShow) {
        if (!willShow) {
            return;
        }
        notificationContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.q()
                .d(notificationContainer.getId(), NotificationPromptFragment.class, null)
                .k();
    }

    /**
     * The steps must stay in this order: errors stop here, a fresh sign-in restarts the screen,
     * and only otherwise is the user stored and the pager rebuilt. Example: with a previous user
     * and now null data, shouldReloadAccount is true, so navigateFirstTab sends the signed-out
     * user to the events tab.
     */
    private void onMeLoaded(MeViewModel model, LiveDataModel<User> modelObserver) {
        if (modelObserver == null) {
            return;
        }
        if (modelObserver.error != null) {
            if (handleCommonError(modelObserver)) {
                return;
            }
            // If the shared handler does not take the error, a retry dialog refreshes the model,
            // and the new result comes back here.
            AlertDialogUtil.showRetryDialog(this, modelObserver.error, (dialog, which) -> retryLoadMe(model, dialog, which), 2132083645);
            return;
        }
        boolean shouldReloadAccount = false;
        if (user != null && modelObserver.data == null) {
            shouldReloadAccount = true;
        }
        // The user was loaded once before, the field is now null, yet data has arrived: this is
        // treated as a fresh sign-in, so the screen restarts for that user instead of rebuilding
        // here.
        if (onceLoadedMe && user == null && modelObserver.data != null) {
            AppNavigator.openMainAfterLogin(this, modelObserver.data);
            finish();
            return;
        }

        onceLoadedMe = modelObserver.data != null;
        user = modelObserver.data;
        updateMessageBadge();
        updateTicketsBadge();

        // The offscreen limit equals the tab count, so every page's fragment stays alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(bottomNavigation.getItemsCount());
        // A new adapter on each load lets the last page switch between the profile root and
        // EmptyNavigationRootFragment as the user signs in or out.
        pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), user);
        viewPager.setAdapter(pagerAdapter);

        navigateFirstTab(shouldReloadAccount);

        observeNotificationPrompt();
    }

    /**
     * Retrying refreshes the model, so the new result reaches onMeLoaded through the observer
     * registered in setupTabs.
     */
    private static void retryLoadMe(MeViewModel model, DialogInterface dialog, int which) {
        model.refresh();
    }

    /**
     * Moves the bottom inset into the root layout's bottom margin so content stays clear in
     * edge-to-edge mode. Returning CONSUMED stops the insets from reaching child views.
     */
    private WindowInsetsCompat onApplyWindowInsets(
            View bottomNavigation,
            WindowInsetsCompat insets
    ) {

        Insets bottomInsets = insets.f(WindowInsetsCompat.Type.h());
        int marginBottom = bottomInsets.bottom;

        setBottomMargin(marginBottom);

        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Picks the tab after a user load, in priority order: forced logout, then a pending deep link,
     * then the reload flag, then the previously selected tab. Each deep-link branch and the normal
     * path clear actionInfo.
     */
    private void navigateFirstTab(boolean willCheckLoginAction) {
        Log.debug("MainActivity. navigateFirstTab.");

        // Writing "false" first makes the forced logout happen once. Its request code 28 later
        // reopens the main screen through onActivityResult.
        if (user != null && isForceLogoutPending()) {
            AppLocalStore.put(this, "FORCE_LOGOUT_USERS", "false");
            AppNavigator.forceLogout(this, 28);
            return;
        }

        if (actionInfo != null) {
            Log.debug("MainActivity. navigateFirstTab. actionInfo.actionType=" + actionInfo.actionType);
            // Deep links are grouped by the tab that shows them. OPEN_HOME_WITH_SIGN_IN instead
            // starts sign-in with request 29, and unlisted types fall through to the normal tab
            // choice.
            switch (actionInfo.actionType) {
                case OPEN_EVENT:
                case OPEN_EVENT_WITH_LOGIN:
                case OPEN_POD:
                case OPEN_POD_WITH_LOGIN:
                case OPEN_GET_TICKETS:
                case CLAIM_TRANSFER_TICKET:
                    bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_events));
                    actionInfo = null;
                    return;
                case OPEN_MY_TICKETS:
                case OPEN_EVENT_TICKET:
                case OPEN_EVENT_ON_MY_TICKETS:
                    bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_tickets));
                    actionInfo = null;
                    return;
                case OPEN_PROFILE:
                case OPEN_MESSAGE_THREAD:
                case OPEN_OFFERS:
                case OPEN_EVENT_ON_FOLLOWING_POD:
                    bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_profile));
                    actionInfo = null;
                    return;
                case OPEN_HOME_WITH_SIGN_IN:
                    openAuthenticator(29);
                    actionInfo = null;
                    return;
                default:
                    break;
            }
        }

        if (willCheckLoginAction) {
            // After the user disappeared, go to the events tab unless it is already current.
            if (tabNavigator.getPosition(R.id.main_events).intValue() != bottomNavigation.getCurrentItem()) {
                bottomNavigation.setCurrentItem(tabNavigator.getPosition(R.id.main_events));
            }
        } else {
            // Maps the saved position to its menu id and back again, restoring the tab that was
            // selected before the reload or recreation.
            int itemPosition = tabNavigator.getPosition(tabNavigator.getMenuItem(selectedTabPosition).getItemId());
            bottomNavigation.setCurrentItem(itemPosition);
        }

        // Re-armed so the border is redrawn after the layout pass that follows the pager rebuild.
        bottomNavigation.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        bottomNavigation.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        actionInfo = null;
    }

    /**
     * Starts sign-in for a result; the request code decides which observer or fallback
     * onActivityResult applies when it returns.
     */
    private void openAuthenticator(int requestCode) {
        new AuthenticatorActivity_.IntentBuilder_(this)
                .requestCode(requestCode)
                .from(1)
                .title(getString(R.string.continue_))
                .startWithRequestCode(requestCode);
    }

    /**
     * The dot goes on the last tab. For example, 0 local plus 3 unread on the user gives 3 and
     * shows "."; a total of 0 clears the dot with an empty string. A user count of 0 or less is
     * not added.
     */
    private void updateMessageBadge() {
        if (user == null) {
            return;
        }

        int totalCount = unreadMessageCount;
        if (user.getNumUnreadMessages() > 0) {
            totalCount += user.getNumUnreadMessages();
        }

        if (totalCount > 0) {
            bottomNavigation.setNotification(".", bottomNavigation.getItemsCount() - 1);
        } else {
            bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 1);
        }
    }

    private void updateTicketsBadge() {
        // The flag is stored per user id as a string. Only "true", in any case, turns on the dot,
        // and having no user means no dot.
        boolean isNew = Boolean.valueOf(user != null ? AppLocalStore.get(this, "HAS_NEW_TICKET"+user.getIdStr(), "false") : "false");
        int ticketTabId = tabNavigator.getPosition(R.id.main_tickets);
        if (isNew) {
            bottomNavigation.setNotification(".", ticketTabId);
        } else {
            bottomNavigation.setNotification("", ticketTabId);
        }
    }

    private void setBottomMargin(int marginBottom) {
        // Assumes rootLayout's parent gives it margin layout params; setting the params again
        // triggers a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        params.bottomMargin = marginBottom;
        rootLayout.setLayoutParams(params);
    }


    /**
     * Walks every tab, removes any border found by its tag and adds a new one only at
     * selectedPosition, so at most one tab carries a border. Tabs whose view or icon container
     * does not exist yet are skipped, which is why this runs from a layout listener.
     */
    private void drawSelectedTabBorder(int selectedPosition) {
        int tabCount = bottomNavigation.getItemsCount();
        for (int i = 0; i < tabCount; i++) {
            View tabAtPosition = bottomNavigation.getViewAtPosition(i);
            if (tabAtPosition == null) {
                continue;
            }

            FrameLayout frameLayout = tabAtPosition.findViewById(R.id.bottom_navigation_item_icon_container);
            if (frameLayout == null) {
                continue;
            }


            View border = frameLayout.findViewWithTag("___BORDER___");
            if (border != null) {
                frameLayout.removeView(border);
            }

            if (i == selectedPosition) {
                border = new LinearLayout(this);
                // A strip 6 pixels high spanning the full width, pinned to the top-left of the
                // icon container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, 6);
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.setMargins(0, 0, 0, 0);
                border.setLayoutParams(layoutParams);

                border.setBackgroundColor(getResources().getColor(R.color.base_green));
                // The next call uses this tag to find and remove the strip.
                border.setTag("___BORDER___");
                frameLayout.addView(border);
            }
        }
    }

    /**
     * Edge to edge means a transparent status bar, a window that no longer fits system windows,
     * and the insets listener shifting the bottom margin. Normal mode uses the edge-to-edge
     * background color and resets the margin to 0.
     */
    private void applyImmersiveMode(boolean showEdgeToEdge) {
        View mDecorView = getWindow().getDecorView();
        int colorBarBackground = showEdgeToEdge ? Color.TRANSPARENT : ColorCompat.getColor(this, R.color.color_edge_to_edge_background);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), !showEdgeToEdge);
        getWindow().setStatusBarColor(colorBarBackground);
        new WindowInsetsControllerCompat(getWindow(), mDecorView)
                .e(!showEdgeToEdge);

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> onApplyWindowInsets(v, insets));

        if (!showEdgeToEdge) {
            setBottomMargin(0);
        }
    }

    /**
     * Holds one navigation root per pager page, built from the user and actionInfo at
     * construction. The fourth page is the profile root only when a user is present.
     */
    public class MainViewPagerAdapter extends J_2 {

        private ArrayList<NavigationRootFragment> fragments = new ArrayList<>();
        private NavigationRootFragment currentFragment;

        public MainViewPagerAdapter(FragmentManager fm, User me) {
            super(fm);

            // Processes every non-null fragment already in the manager in one transaction before
            // the new list is built; onMeLoaded creates a fresh adapter on each load.
            detachAllFragments(fm);
            fragments.clear();
            // List order fixes the pager positions: events 0, search 1, tickets 2, profile or
            // empty root 3.
            fragments.add(MainEventsNavigationRootFragment.newInstance(actionInfo));
            fragments.add(SearchNavigationRootFragment.createWithActionInfo(actionInfo));
            fragments.add(MainTicketsNavigationRootFragment.createWithActionInfo(actionInfo));
            fragments.add(me != null ? MainProfileNavigationRootFragment.newInstance(actionInfo) : EmptyNavigationRootFragment.newInstance());
        }

        private void detachAllFragments(FragmentManager fm) {
            List<Fragment> fragmentList = fm.getFragments() ;
            FragmentTransaction transaction = fm.q();
            for (Fragment f : fragmentList) {
                if (f == null) {
                    continue;
                }
                transaction.t(f);
            }
            transaction.m();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The last fragment passed to k, or null before the first call.
         */
        public NavigationRootFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public void k(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = ((NavigationRootFragment) object);
            }

            super.k(container, position, object);
        }

        @Override
        public NavigationRootFragment o(int pos) {

            return fragments.get(pos);
        }

    }
}
