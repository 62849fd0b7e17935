/*
 * Shows a user's profile: a header with avatar and name, a UserInfoFragment with the details, and
 * actions that load messages, hosted events or pods and then open their screens. Each load first
 * calls crossFadeViewsWithAlpha with true and 0.5F, then subscribes the numbered callback classes
 * for success and error, and each callback ends with crossFadeViews and false. Connecting a
 * service starts a login activity for a result; onActivityResult then calls
 * UserController.connectService and reports through connectionListener, which the set*Connected
 * methods store. isCurrentUser decides the menu items, the header text and the id sent with
 * requests.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Activity.Signin.FacebookLoginActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Activity.Signin.GoogleplusLoginActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Activity.Signin.TwitterLoginActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Activity.User.UserInfoFragment;
import com.caldaro.android.Azuki.Activity.User.UserInfoFragment$OnConnectionChangeResultListener;
import com.caldaro.android.Azuki.Activity.User.UserInfoFragment$UserInfoFragmentActions;
import com.caldaro.android.Azuki.Activity.User.UserInfoFragment_;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.CaldaroApplication;

import java.net.URI;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserActivity
    extends BaseActivity
    implements UserInfoFragment$UserInfoFragmentActions
{

    /**
     * These fields are package-private so the numbered callback classes can read and assign them.
     */
    User viewedUser;
    UserUserProfile profile;
    /**
     * Read only by finishToHome.
     */
    boolean fromHome;
    SimpleDraweeView avatarView;
    TextView nameView;
    ScrollView scrollView;
    ProgressBar progressBar;
    UserInfoFragment userInfoFragment;
    /**
     * Holds only the latest callback, since each set*Connected call replaces it.
     */
    UserInfoFragment$OnConnectionChangeResultListener connectionListener;
    Event event;

    boolean isCurrentUser() {
        // Compares ids, and returns false while either the signed-in user or the viewed user is
        // null.
        return ((viewedUser != null)&&(user != null))&&(user.getId() == viewedUser.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onGotMe(User user) {
        super.onGotMe(user);
        // The profile is fetched at most once: not when one is already stored, the signed-in user
        // is unknown, no user is viewed, or the viewed user is oneself.
        if (((this.user != null)&&(profile == null))&&((viewedUser != null)&&(! isCurrentUser()))) {
            // subscribe sends the profile to UserActivity$1, which stores it and redraws, and
            // errors to UserActivity$3, which ignores them.
            UserController.getMyUserProfile(viewedUser.getId()).a(bindToLifecycle()).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).subscribe(new UserActivity$1(this), new UserActivity$3(this));
        }
    }

    @Override
    public void onMeDeleted() {
        super.onMeDeleted();
        // Dropping the profile keeps stale data from another session off the redrawn header.
        profile = null;
        updateHeader();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem messages = menu.findItem(2131624513);
        if ((messages != null)&&(viewedUser != null)) {
            // Messages appear only on one's own profile. An unread count of 0 or less picks one
            // icon; for example, 3 unread picks the other.
            if (isCurrentUser()) {
                messages.setVisible(true);
                if (viewedUser.getNumUnreadMessages() <= 0) {
                    messages.setIcon(2130837666);
                }  else {
                    messages.setIcon(2130837670);
                }
            }  else {
                messages.setVisible(false);
            }
        }
        MenuItem scan = menu.findItem(2131624514);
        // The scan item is shown only on one's own profile.
        scan.setVisible(((scan != null)&&(isCurrentUser()))?true:false);
        return super.onPrepareOptionsMenu(menu);
    }

    void refreshUi() {
        // If the user is known, the refresh runs now. Otherwise UserActivity$4 is handed to
        // runWhenUserReady: a false return runs the refresh now, while a true return leaves it to
        // that Runnable unless user has been set meanwhile.
        if ((user != null)||(! runWhenUserReady(new UserActivity$4(this)))||(user != null)) {
            invalidateOptionsMenu();
            updateHeader();
            // viewedUser is dereferenced here, so callers need it set.
            setTitle(viewedUser.getNickname());
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.a(true);
            }
        }
    }

    @Override
    protected void onResume() {
        screenTracked = true;
        super.onResume();
        // Without a viewed user the screen closes. Otherwise a screenView event and an app-section
        // state are tracked.
        if (viewedUser == null) {
            finish();
        }  else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("screenName", "UserDetails");
            params.put("objectType", "user");
            // The id is sent as a decimal string, for example 42 becomes "42".
            params.put("objectId", Integer.toString(viewedUser.getId()));
            CaldaroApplication.trackEvent(this, "screenView", params);
            HashMap<String, String> trackingInfo = new HashMap<String, String>(1);
            trackingInfo.put("app-section-screen", "User Details");
            CaldaroApplication.trackState("app-section", trackingInfo);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        FragmentManager fragmentManager = getFragmentManager();
        // The "USERINFO" tag lets a recreated activity reuse the fragment kept by the
        // FragmentManager instead of adding a second one.
        android.app.Fragment fragment = fragmentManager.findFragmentByTag("USERINFO");
        if (fragment == null) {
            // userIsMe has three states: null while the signed-in user is unknown, otherwise the
            // result of isCurrentUser.
            this.userInfoFragment = UserInfoFragment_.createBuilder().setUser(viewedUser).setUserIsMe(((user == null)?null:Boolean.valueOf(isCurrentUser()))).build();
            fragmentManager.beginTransaction().add(2131624226, userInfoFragment, "USERINFO").commit();
        }  else {
            this.userInfoFragment = ((UserInfoFragment) fragment);
            // A reused fragment gets the current values before it is attached again.
            userInfoFragment.setUser(viewedUser);
            userInfoFragment.setUserIsMe(((user != null)?Boolean.valueOf(isCurrentUser()):null));
            fragmentManager.beginTransaction().attach(userInfoFragment).commit();
        }
    }

    void updateHeader() {
        if (viewedUser != null) {
            URI uri = viewedUser.getLargeOrSmallAvatarURI();
            // Only URIs with a non-empty host are loaded; a relative path such as "/a.png" has a
            // null host and clears the image.
            if ((uri != null)&&((uri.getHost()!= null)&&(uri.getHost().length() > 0))) {
                Uri original = Uri.parse(uri.toString());
                avatarView.setImageURI(original);
            }  else {
                avatarView.setImageURI(null);
            }
            if (nameView != null) {
                // One's own profile formats the nickname into a string resource; other users show
                // the bare nickname.
                if (isCurrentUser()) {
                    nameView.setText(String.format(getString(2131165548), viewedUser.getNickname()));
                }  else {
                    nameView.setText(viewedUser.getNickname());
                }
            }
        }
    }

    /**
     * Delegates to loadMessages, as openMessages does.
     */
    void refreshMessages() {
        loadMessages();
    }

    @Override
    public void openMessages() {
        loadMessages();
    }

    void loadMessages() {
        crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5F);
        // Threads go to UserActivity$5, which opens the inbox; errors go to UserActivity$6.
        MessageController.getInbox(0, null, null, 0).a(bindToLifecycle()).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).subscribe(new UserActivity$5(this, this), new UserActivity$6(this));
    }

    void openAbout() {
        // About opens only on one's own profile, and the loading state is ended before the new
        // screen starts.
        if (isCurrentUser()) {
            crossFadeViews(scrollView, progressBar, false);
            Intent intent = new AboutActivity_$IntentBuilder_(this).setActivityWasSlidedIn(true).get();
            startActivityWithTransition(intent);
        }
    }

    @Override
    public void openHostingEvents() {
        if (viewedUser != null) {
            crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5F);
            int id;
            // The signed-in user is requested with id 0; anyone else by their own id.
            if (isCurrentUser()) {
                id = 0;
            }  else {
                id = viewedUser.getId();
            }
            // Events go to UserActivity$7, which opens HostingEventsActivity; errors go to
            // UserActivity$8.
            UserController.getHostingEvents(id, 0, null, 1).a(bindToLifecycle()).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).subscribe(new UserActivity$7(this, this), new UserActivity$8(this));
        }
    }

    @Override
    public void openPods() {
        if (viewedUser != null) {
            crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5F);
            int id;
            // The id is chosen the same way as in openHostingEvents: 0 for oneself, the user's id
            // otherwise.
            if (isCurrentUser()) {
                id = 0;
            }  else {
                id = viewedUser.getId();
            }
            // Pods go to UserActivity$9, which opens AllPodsActivity; errors go to
            // UserActivity$10.
            UserController.getPods(id, 0, 1).a(bindToLifecycle()).b(Schedulers.a()).a(AndroidSchedulers.mainThread()).subscribe(new UserActivity$9(this), new UserActivity$10(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2, 3 and 4 are the values passed to startForResult by the Twitter, Facebook and
        // Google+ connect methods; any other code is ignored here.
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                if (resultCode == RESULT_OK) {
                    crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5F);
                    // The login activities return their credentials in a bundle under the extra
                    // "CREDENTIALS".
                    Bundle b = data.getBundleExtra("CREDENTIALS");
                    String token = b.getString("token");
                    String secret = b.getString("secret");
                    String service = b.getString("service");
                    // If token or secret is missing, nothing is connected, the content is faded
                    // back and connectionListener is told of the failure.
                    if ((token!= null)&&(secret!= null)) {
                        // UserActivity$2 reports the outcome of connectService on the UI thread,
                        // through a toast, connectionListener and the end of the loading state.
                        UserController.connectService(service, token, secret, new UserActivity$2(this, this));
                        if (connectionListener!= null) {
                            connectionListener.onResult(true);
                        }
                    }  else {
                        crossFadeViewsWithAlpha(scrollView, progressBar, false, 0.5F);
                        if (connectionListener!= null) {
                            connectionListener.onResult(false);
                        }
                    }
                }  else {
                    // On a failed or cancelled login, the toast shows the ERROR_MESSAGE extra when
                    // there is one, and otherwise a fallback string resource.
                    String message = null;
                    if (data!= null) {
                        message = data.getStringExtra("ERROR_MESSAGE");
                    }
                    if (message == null) {
                        message = getString(2131165448);
                    }
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    if (connectionListener!= null) {
                        connectionListener.onResult(false);
                    }
                }
                break;
        }
    }

    @Override
    public void setFacebookConnected(boolean connected, UserInfoFragment$OnConnectionChangeResultListener callback) {
        // The callback is stored before launching, so onActivityResult and the UserActivity$2
        // runnables can report to it.
        connectionListener = callback;
        if (connected) {
            // Request code 3 is the one onActivityResult matches for this login.
            new FacebookLoginActivity_$IntentBuilder_(this).withRequestCode(2).startForResult(3);
        }  else {
            // The disconnect result goes to a ServiceDisconnectListener that holds the same
            // callback.
            UserController.disconnectService("Facebook", new ServiceDisconnectListener(this, this, callback));
        }
    }

    @Override
    public void setTwitterConnected(boolean connected, UserInfoFragment$OnConnectionChangeResultListener callback) {
        connectionListener = callback;
        if (connected) {
            // Request code 2 is the one onActivityResult matches for this login.
            new TwitterLoginActivity_$IntentBuilder_(this).withRequestCode(2).startForResult(2);
        }  else {
            UserController.disconnectService("Twitter", new ServiceDisconnectListener(this, this, callback));
        }
    }

    @Override
    public void setGooglePlusConnected(boolean connected, UserInfoFragment$OnConnectionChangeResultListener callback) {
        connectionListener = callback;
        if (connected) {
            // Request code 4 is the one onActivityResult matches for this login.
            new GoogleplusLoginActivity_$IntentBuilder_(this).setActivityStartedByUser(true).setRequestCode(2).startForResult(4);
        }  else {
            // Of the three disconnect paths, only the Google+ one shows the loading state first.
            crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5F);
            UserController.disconnectService("GooglePlus", new ServiceDisconnectListener(this, this, callback));
        }
    }

    boolean finishToHome() {
        // HomeActivity starts only when fromHome is set. The activity is then always cancelled and
        // finished, and true is returned.
        if (fromHome) {
            new HomeActivity_$IntentBuilder_(this).start();
        }
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

}
