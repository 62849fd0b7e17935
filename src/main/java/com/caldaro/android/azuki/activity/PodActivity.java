/*
 * Shows one pod's detail screen: header, the current user's membership controls, events, a
 * horizontal strip of member faces and an add-event button. refreshUi is the hub: after the pod,
 * the user's profile for it or the cached members change, it rebinds every section and rebuilds
 * the options menu. Several binders fetch missing data themselves (profile, upcoming event, first
 * members), store it in fields and call themselves or showFaces again, so a section fills in once
 * its fetch returns. Taps open related screens (owner, events, members, description, editing,
 * event creation), mostly after fetching their data behind a half-transparent progress overlay.
 * Join and leave go through PodController and refresh the UI on success.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.df;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.api.r;
import com.caldaro.android.Azuki.Account.AuthenticatorActivity_;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Controller.OnResultListener;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.FacesAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Typeface;
import com.caldaro.android.Azuki.View.FaceViewHolder;
import com.caldaro.android.Azuki.View.Model.Face;
import com.caldaro.android.Azuki.View.TextDrawable;

import android.support.v4.h.m;

import java.util.ArrayList;
import java.util.HashMap;

public class PodActivity extends BaseActivity implements FaceViewHolder.OnFaceItemClickListener {
    /**
     * Read from the pod header height resource in onCreate. Static, so every instance shares it
     * and each onCreate overwrites it.
     */
    private static float dimenPodHeader;

    /**
     * Static and replaced with a new instance on every onCreate.
     */
    private static AccelerateDecelerateInterpolator interpolator;

    /**
     * Must be non-null, along with pod, for buildPodUris to return anything, so both app-link
     * blocks are skipped while it is null.
     */
    private r apiClient;

    Toolbar toolbar;

    ProgressBar progressBar;

    ScrollView scrollView;

    SimpleDraweeView logoImage;

    SimpleDraweeView coverImage;

    TextView nameView;

    TextView ownerView;

    TextView memberCountView;

    TextView descriptionView;

    TextView moreDescriptionButton;

    View joinSection;

    TextView joinButton;

    TextView leaveSection;

    TextView manageButton;

    View pastEventsSection;

    TextView upcomingEventsView;

    View eventsSection;

    TextView eventNameView;

    TextView eventDateView;

    SimpleDraweeView eventCoverImage;

    TextView venueView;

    TextView pastEventsView;

    RecyclerView facesList;

    FloatingActionButton fab;

    /**
     * The pod on screen. onResume and refreshUi finish the activity when it is null, and
     * onEditResult replaces it after a successful edit.
     */
    Pod pod;

    /**
     * The signed-in user's relation to the pod. Null means unknown or no user, and bindMembership
     * and onGotMe fetch it when a user exists. Its member, admin and owner flags choose the menu,
     * the membership controls and whether the add button shows.
     */
    UserPodProfile userPodProfile;

    /**
     * The pod's upcoming event on display. bindEvents fills it from the fetched list, and
     * loadUpcomingEvent needs it before it does anything.
     */
    Event upcomingEvent;

    /**
     * When true, navigateBack opens the home screen and closes this one instead of doing a normal
     * back.
     */
    protected boolean fromHome;

    private FacesAdapter facesAdapter;

    /**
     * Despite the name, set true only for admins and owners, not for plain members. It controls
     * the add button.
     */
    private boolean isMemberOrAdmin;

    /**
     * Cached first page of members, restored in onCreate and written by the member fetches. Only a
     * non-empty result replaces it.
     */
    ArrayList<User> members;

    /**
     * Set once a member fetch has answered, including on failure in loadFaces. After that
     * bindMembers shows the cache instead of fetching again. It isn't saved with the instance
     * state, so a recreated activity fetches again even when members were restored.
     */
    boolean membersLoaded;

    private df layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get latest saved data
        if (savedInstanceState != null) {
            // Reads the count written by onSaveInstanceState. With 0 or no saved key, members
            // stays null.
            int nUsers = savedInstanceState.getInt("NUM_MEMBERS");
            if (nUsers > 0) {
                members = new ArrayList<>(nUsers);
                for (int i = 0; i < nUsers; i++) {
                    // Keys are "USER" plus the index, e.g. a count of 3 reads USER0, USER1 and
                    // USER2. A missing entry is skipped, so the list can end up shorter than the
                    // count.
                    User user = savedInstanceState.getParcelable("USER" + i);
                    if (user != null) {
                        members.add(user);
                    }
                }
            }
        }

        // Initialization runs on every create, not only when no state was saved.
        interpolator = new AccelerateDecelerateInterpolator();
        Resources r = getResources();
        dimenPodHeader = r.getDimension(R.dimen.pod_header_height);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save the list of members
        if (members != null && members.size() > 0) {
            // Writes each member under its own key. For example, 3 members give NUM_MEMBERS=3 and
            // USER0..USER2, which onCreate reads back in the same order.
            outState.putInt("NUM_MEMBERS", members.size());
            for (int i = 0; i < members.size(); i++) {
                outState.putParcelable("USER" + i, members.get(i));
            }
        } else {
            // An explicit 0 makes onCreate skip the restore loop.
            outState.putInt("NUM_MEMBERS", 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        // Menu choice: no profile inflates the public menu, a member or admin gets the pod menu,
        // and any other profile (owner only, or no role) inflates nothing. refreshUi calls
        // invalidateOptionsMenu so this reruns when the profile changes.
        if (userPodProfile == null) {
            getMenuInflater().inflate(R.menu.pod_public, menu);
            result = super.onCreateOptionsMenu(menu);
        } else if (userPodProfile.getMember() || userPodProfile.getAdmin()) {
            getMenuInflater().inflate(R.menu.pod, menu);
            result = super.onCreateOptionsMenu(menu);
        } else {
            // fallback
            result = super.onCreateOptionsMenu(menu);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int itemId = item.getItemId();
        // Leaving is allowed unless the profile marks the user as owner. Otherwise the item falls
        // through and returns false.
        if (itemId == R.id.menu_item_leave) {
            if (userPodProfile == null || !userPodProfile.getOwner()) {
                leavePod();
                result = true;
            }
        } else if (itemId == R.id.menu_item_join) {
            // With no user, this starts the login-then-join flow. An owner, or a user whose
            // profile is still unknown, gets no action and false.
            if (user == null) {
                requireLoginToJoin();
                result = true;
            } else if (userPodProfile != null && !userPodProfile.getOwner()) {
                joinPod();
                result = true;
            }
        } else {
            // Items other than join and leave, such as home/up, go to the base activity.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Returns exactly two URIs: the pod's own URI, then an android-app URI built from the package
     * name and the pod id after "/group/". Returns null when apiClient or pod is missing, and both
     * callers check for that.
     */
    private Uri[] buildPodUris() {
        if (apiClient != null && pod != null) {
            Uri podUri = pod.getUri();
            Uri podAppUri = Uri.parse(
                String.format("android-app://%s/caldaro/caldaro.com/group/%d",
                    "com.caldaro.android.Azuki",
                    pod.getId()));
            return new Uri[] { podUri, podAppUri };
        } else {
            return null;
        }
    }

    @Override
    protected void onStop() {
        if ("prod".equals("prod")) {
            try {
                // The same view action that initializeViews registered is built again from the
                // same pod, so both calls describe the same object.
                Uri[] appLinkUris = buildPodUris();
                if (appLinkUris != null && appLinkUris.length == 2) {
                    com.google.android.gms.a.a_2 appLinkObject = com.google.android.gms.a.a_2.a(
                            "http://schema.org/ViewAction",
                            pod.getName(),
                            appLinkUris[0],
                            appLinkUris[1]);
                    com.google.android.gms.a.c_2.c.b(apiClient, appLinkObject);
                    apiClient.g();
                }
            } catch (Exception e) {
                // Any failure is caught and logged with its message, so stopping always reaches
                // super.onStop.
                f.a.a_2.c(e, e.getMessage());
            }
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        screenTracked = true;
        super.onResume();

        // Screens opened without a pod are logged and closed instead of tracked.
        if (pod == null) {
            Crashlytics.log("Pod was null in PodActivity#onResume!");
            finish();
        } else {
            Intent intent = getIntent();
            HashMap<String, Object> map = new HashMap<>();
            map.put("screenName", "PodDetails");
            map.put("objectType", "pod");
            // The pod id goes into the tracking map as a string, e.g. id 42 becomes "42".
            map.put("objectId", Integer.toString(pod.getId()));

            CaldaroApplication.trackEvent(this, "screenView", map);

            HashMap<String, String> podParams = new HashMap<>(1);
            podParams.put("app-section-screen", "PodDetails");
            CaldaroApplication.trackSection("app-section", podParams);
        }
    }

    @Override
    public void onGotMe(User user) {
        super.onGotMe(user);
        // Runs only when a user exists, the profile is still unknown and a pod is loaded. This
        // covers a login that completes after the screen was built. The fetched profile then
        // drives a full refreshUi. The second callback ignores failures.
        if (this.user != null && userPodProfile == null && pod != null) {
            // refetch user relation
            UserController.getMyPodProfile(pod.getId())
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        // Assigning the profile before refreshUi matters: the menu, the membership
                        // section and the add button all read this field.
                        userPodProfile = (UserPodProfile) o;
                        // rebuild ui
                        refreshUi();
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {

                    }
                });
        }
    }

    @Override
    public void onMeDeleted() {
        super.onMeDeleted();
        // Dropping the profile sends bindMembership to its unknown-profile branch and inflates the
        // public menu on the next menu rebuild.
        userPodProfile = null;
        refreshUi();
    }

    /**
     * Does nothing without a pod. Otherwise it sets up the toolbar and the icon font of the manage
     * button, binds every section, then registers the app-link view action that onStop sends
     * again.
     */
    void initializeViews() {
        if (pod != null) {
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().a(true);
                getSupportActionBar().b(false);
            }

            if (manageButton != null) {
                manageButton.setTypeface(Typeface.getFontAwesome(this));
            }

            refreshUi();

            if ("prod".equals("prod")) {
                try {
                    Uri[] appLinkUris = buildPodUris();
                    if (appLinkUris != null && appLinkUris.length == 2) {
                        // The connection is started only when the client reports it isn't already
                        // connected.
                        if (!apiClient.i()) apiClient.e();
                        com.google.android.gms.a.a_2 appLinkObject = com.google.android.gms.a.a_2.a(
                            "http://schema.org/ViewAction",
                            pod.getName(),
                            appLinkUris[0],
                            appLinkUris[1]);
                        com.google.android.gms.a.c_2.c.a(apiClient, appLinkObject);
                    }
                } catch (Exception e) {
                    f.a.a_2.c(e, e.getMessage());
                }
            }

        }
    }

    /**
     * When launched from home, this opens the home screen and finishes, rather than popping back
     * to whatever was below.
     */
    void navigateBack() {
        if (fromHome) {
            new HomeActivity_.IntentBuilder_(this).start();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Members and admins leave. Others who aren't owners go through requireLoginToJoin, which
     * joins right away when already signed in. An unknown profile or an owner-only profile does
     * nothing.
     */
    void toggleMembership() {
        if (userPodProfile != null) {
            if (userPodProfile.getMember() || userPodProfile.getAdmin()) {
                leavePod();
            } else if (!userPodProfile.getOwner()){
                requireLoginToJoin();
            }
        }
    }

    @Override
    public void onFaceItemClick(int position) {
        loadMembers();
    }

    void loadOwner() {
        // Assumes the pod and its owner are set, because owner.getId() is used directly.
        final User owner = pod.getOwner();

        // show progress
        crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5f);

        // Fetches the owner with their relation to the current user and opens the user screen with
        // both parts of the pair. The overlay is faded back in both callbacks. Only
        // NetworkErrorException shows a toast, and other errors just restore the view.
        UserController.fetchUser(owner.getId(), 1)
            .a(bindToLifecycle())
            .b(e.h.a_2.a())
            .a(e.a.b.a_2.a())
            .a(new e.c.b_2() {
                @SuppressWarnings("unchecked")
                @Override
                public void call(Object o) {
                    m<User, UserUserProfile> userRelatedUser = (m<User, UserUserProfile>)o;
                    new UserActivity_.IntentBuilder_(PodActivity.this)
                        .user(userRelatedUser.a)
                        .profile(userRelatedUser.b)
                        .start();

                    crossFadeViews(scrollView, progressBar, false);
                }
            }, new e.c.b_2() {
                @Override
                public void call(Object o) {
                    // The failure callback receives a Throwable, so it is cast before the
                    // network-error check.
                    Throwable t = (Throwable)o;
                    if (t instanceof NetworkErrorException) {
                        Toast.makeText(PodActivity.this, R.string.general_network_error, Toast.LENGTH_LONG).show();
                    }

                    crossFadeViews(scrollView, progressBar, false);
                }
            });

    }

    /**
     * Two steps. If a fetch has already answered and cached members, it opens the member list
     * screen with them. Otherwise it fetches the first page, caches it, sets membersLoaded and
     * calls itself again, which now takes the first branch. An empty or failed fetch opens
     * nothing.
     */
    void loadMembers() {
        if (membersLoaded) {
            if (members != null && members.size() > 0) {
                // The title is a format string with the pod name substituted in.
                startActivityWithTransition(new PodMembersActivity_.IntentBuilder_(this)
                        .members(members)
                        .pod(pod)
                        .title(String.format(getString(2131165412), pod.getName()))
                        .get());
            } else {
                // Loaded, but the cache is empty (for example, restored state with no members):
                // fetch again instead of opening an empty list.
                PodController.getPodMembers(pod.getId(), 0, 0, 1)
                    .a(bindToLifecycle())
                    .b(e.h.a_2.a())
                    .a(e.a.b.a_2.a())
                    .a(new e.c.b_2() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void call(Object o) {
                            ArrayList<User> loadedMembers = (ArrayList<User>) o;
                            // Marked loaded even when the result is empty, so a later bindMembers
                            // shows the cache instead of refetching.
                            membersLoaded = true;
                            if (loadedMembers != null && loadedMembers.size() > 0) {
                                members = loadedMembers;
                                // Re-entry now finds membersLoaded true and a non-empty list, so
                                // the recursion stops after opening the screen.
                                loadMembers();
                            }
                        }
                    }, new e.c.b_2() {
                        @Override
                        public void call(Object o) {

                        }
                    });
            }
        } else {
            // Same fetch-and-retry as the branch above, used when no member fetch has answered
            // yet.
            PodController.getPodMembers(pod.getId(), 0, 0, 1)
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void call(Object o) {
                        ArrayList<User> loadedMembers = (ArrayList<User>) o;
                        membersLoaded = true;
                        if (loadedMembers != null && loadedMembers.size() > 0) {
                            members = loadedMembers;
                            loadMembers();
                        }
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {

                    }
                });
        }
    }

    /**
     * Fetches the first page of the pod's events and hands it to the past-events screen, titled
     * with the pod name, so that screen starts filled. The overlay is faded back out in both
     * callbacks.
     */
    void loadEvents() {
        // show progress
        crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5f);

        if (pod != null) {
            // Without a pod no fetch starts, and the half-transparent overlay shown above stays as
            // it is.
            PodController.getPodEvents(pod.getId(), 0, null, 1)
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void call(Object o) {
                        // The list is passed as fetched, even when null or empty.
                        ArrayList<Event> initialEvents = (ArrayList<Event>) o;
                        // go to PodEventsActivity
                        new PodEventsActivity_.IntentBuilder_(PodActivity.this)
                            .pod(pod)
                            .title(String.format(getString(R.string.general_past_events),
                                pod.getName()))
                            .initialEvents(initialEvents)
                            .start();

                        crossFadeViews(scrollView, progressBar, false);
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        // Failures open nothing and show no message. They only restore the view.
                        crossFadeViews(scrollView, progressBar, false);

                    }
                });
        }
    }

    void loadUpcomingEvent() {
        // show progress
        crossFadeViewsWithAlpha(scrollView, progressBar, true, 0.5f);

        // Needs upcomingEvent, which bindEvents sets. The event is fetched again so the event
        // screen gets its current state along with the user's relation to it.
        if (upcomingEvent != null) {
            EventController.fetchEvent(upcomingEvent.getId())
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void call(Object o) {
                        // The result is a pair: the first part is the event and the second is the
                        // current user's profile for it.
                        m<Event, UserEventProfile> eventProfile = (m<Event, UserEventProfile>) o;
                        Event event = eventProfile.a;
                        UserEventProfile userEventProfile = eventProfile.b;

                        new EventActivity_.IntentBuilder_(PodActivity.this)
                            .event(event)
                            .profile(userEventProfile)
                            .start();

                        crossFadeViews(scrollView, progressBar, false);
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        Throwable t = (Throwable) o;
                        if (t instanceof NetworkErrorException) {
                            Toast.makeText(PodActivity.this, R.string.general_network_error, Toast.LENGTH_LONG).show();
                        }
                        crossFadeViews(scrollView, progressBar, false);
                    }
                });
        }
    }

    /**
     * Clicking the description behaves like the more button, and openDescription decides whether
     * anything opens.
     */
    void onDescriptionClick() {
        openDescription();
    }

    /**
     * Opens the full-description screen only for descriptions of 80 or more characters, the same
     * cut-off bindHeader uses to show the more button. For example, a 79-character text opens
     * nothing, and an 80-character one opens the screen.
     */
    void openDescription() {
        String description = pod.getDescription();
        // A null description opens nothing.
        if (description != null && description.length() >= 80) {
            PodDescriptionActivity_.IntentBuilder_ intentBuilder = new PodDescriptionActivity_.IntentBuilder_(this);
            startActivityWithTransition(intentBuilder
                    .pod(pod)
                    .get());
        }
    }

    /**
     * Opened for result with request code 16, and onEditResult handles the returned pod.
     */
    void editPod() {
        new EditPodActivity_.IntentBuilder_(this)
                .withPod(pod)
                .withProfile(userPodProfile)
                .startForResult(16);
    }

    void reloadMembers() {
        loadMembers();
    }

    /**
     * Does nothing without a pod. When signed in it joins directly. Otherwise it registers joinPod
     * with runWhenUserReady. Only when that returns false and there is still no user does it open
     * the login screen for result with request code 22, carrying a need-to-log-in message.
     */
    void requireLoginToJoin() {
        if (pod != null) {
            if (user == null) {
                boolean userReady = runWhenUserReady(new Runnable() {
                    @Override
                    public void run() {
                        joinPod();
                    }
                });

                // The user is checked again because the call above may have filled it in.
                if (!userReady && user == null) {
                    // go to login page
                    AuthenticatorActivity_.IntentBuilder_ intentBuilder = new AuthenticatorActivity_.IntentBuilder_(this);
                    intentBuilder.message(getString(R.string.general_need_to_log_in))
                        .loginReason(1).resultCode(1)
                        .token(getString(R.string.account_type))
                        .startForResult(22);
                }
            } else {
                joinPod();
            }
        }
    }

    /**
     * After a successful login, joins the pod once the user is available. If the user isn't there
     * yet, the same call is handed to runWhenUserReady to run again later. A cancelled or failed
     * login does nothing.
     */
    void onLoginResult(final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (user == null) {
                boolean userReady = runWhenUserReady(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResult(resultCode, data);
                    }
                });

                // Returns without joining when the retry was accepted, which avoids a double join,
                // or when there is still no user to join as.
                if (userReady || user == null) {
                    return;
                }
            }

            // Reached with a user present, either right away or from the retried call.
            joinPod();
        }
    }

    /**
     * Asks PodController to follow the pod. On success the local profile is marked as member, so
     * the UI updates without refetching. Both error callbacks end in a short toast, and onError
     * uses the join-error text.
     */
    void joinPod() {
        if (pod != null) {
            PodController.followPod(pod.getId(),
                new OnResultListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        // update ui
                        if (userPodProfile != null) {
                            // With no profile yet, nothing is marked, and refreshUi's
                            // bindMembership fetches the profile when a user exists.
                            userPodProfile.setMember(true);
                        }
                        refreshUi();
                    }

                    @Override
                    public void onError() {
                        onErrorMessage(getString(R.string.pod_join_error));
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        Toast.makeText(PodActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }

    /**
     * Asks PodController to unfollow the pod. On success both the admin and member flags are
     * cleared locally, so bindMembership falls through to its join-now branch and bindFab hides
     * the add button.
     */
    void leavePod() {
        if (pod != null) {
            PodController.unfollowPod(pod.getId(),
                new OnResultListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        // update ui
                        userPodProfile.setAdmin(false);
                        // The new flags must be set before refreshUi, because the menu, the
                        // membership controls and the add button all read them.
                        userPodProfile.setMember(false);
                        refreshUi();
                    }

                    @Override
                    public void onError() {
                        // The error text is the same one joinPod uses.
                        onErrorMessage(getString(R.string.pod_join_error));
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        Toast.makeText(PodActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }

    /**
     * Any result except cancel is read for a "POD" extra. A non-null pod replaces the current one,
     * rebinds the screen and sets this activity's own result to 7 for whatever opened it.
     */
    void onEditResult(int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            Parcelable parcelableEvent = data.getParcelableExtra("POD");
            if (parcelableEvent != null) {
                Pod savedPod = (Pod)parcelableEvent;
                if (savedPod != null) {
                    pod = savedPod;
                    refreshUi();
                    // Set only when a pod actually came back, so a return without the extra leaves
                    // the result alone.
                    setResult(7);
                }
            }

        }
    }

    /**
     * Closes the screen when there is no pod. Otherwise the menu is rebuilt and every section
     * rebinds from the current fields. Several binders may start fetches that rebind their section
     * later.
     */
    void refreshUi() {
        if (pod == null) {
            finish();
        } else {
            // Makes onCreateOptionsMenu run again, so the menu matches the current profile.
            invalidateOptionsMenu();
            bindHeader();
            bindMembership();
            bindFab();
            bindEvents();
            bindMembers();
        }
    }

    /**
     * Fills the logo, cover, name, owner line, member count and description from the pod. Image
     * URIs count only when they have a non-empty host, and anything else clears the image.
     */
    void bindHeader() {
        if (pod != null) {
            // pod logo
            java.net.URI logoUri = pod.getLogoURI();
            // For example, a logo URI with no host, such as a relative path, is treated as
            // missing, and the logo view is hidden.
            if (logoUri != null && logoUri.getHost() != null && logoUri.getHost().length() > 0) {
                Uri uri = Uri.parse(logoUri.toString());
                logoImage.setVisibility(View.VISIBLE);
                logoImage.setImageURI(uri);
            } else {
                logoImage.setImageURI(null);
                logoImage.setVisibility(View.GONE);
                // hack to properly adjust
                ViewGroup.LayoutParams lp = nameView.getLayoutParams();
                try {
                    // Applies only when the name sits in a RelativeLayout. Other parent layouts
                    // throw ClassCastException, which is ignored and leaves the layout unchanged.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lp;
                    params.addRule(RelativeLayout.BELOW, R.id.logo);
                    nameView.setLayoutParams(params);
                } catch (ClassCastException e) {
                }
            }


            // cover image
            java.net.URI coverUri = pod.getCoverURI();
            if (coverUri != null && coverUri.getHost() != null && coverUri.getHost().length() > 0) {
                Uri uri = Uri.parse(coverUri.toString());
                coverImage.setImageURI(uri);
            } else {
                coverImage.setImageURI(null);
            }
            // pod name
            nameView.setText(pod.getName());

            // pod owner
            String ownerLabel = getString(R.string.pod_owner_label);
            SpannableStringBuilder str = new SpannableStringBuilder();
            // A non-empty owner label is followed by one space before the nickname. An empty label
            // leaves the line as the nickname alone.
            if (ownerLabel.length() > 0) {
                str.append(new SpannableString(ownerLabel)).append(new SpannableString(" "));
            }
            SpannableString ownerNickname = new SpannableString(pod.getOwner().getNickname());

            // The owner-name text style covers the whole nickname, from 0 to its length.
            ownerNickname.setSpan(
                    new TextAppearanceSpan(this, R.style.TextAppearance_Azuki_Pod_Owner_Name),
                    0,
                    ownerNickname.length(),
                    0
            );
            str.append(ownerNickname);

            ownerView.setText(str);

            // members number
            int numMembers = pod.getNumMembers();
            // The singular format is used only for exactly 1. Counts of 0, 2 and more use the
            // plural format.
            if (numMembers == 1) {
                memberCountView.setText(getString(R.string.pod_format_member_count_s, numMembers));
            } else {
                memberCountView.setText(getString(R.string.pod_format_member_count_p, numMembers));
            }

            // description

            String description = pod.getDescription();
            if (description == null) {
                descriptionView.setVisibility(View.GONE);
                moreDescriptionButton.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(pod.getDescription());

                // Uses the same 80-character cut-off as openDescription: 79 characters hide the
                // more button, and 80 show it.
                moreDescriptionButton.setVisibility(description.length() < 80 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Picks the membership controls from the profile flags, checked in order: unknown, member,
     * admin, owner, then none. A profile that is both member and admin therefore takes the member
     * branch, with manage hidden. The join button and manage button may be absent, so each is
     * null-checked.
     */
    void bindMembership() {
        // With an unknown profile, both sections are shown but the join and manage buttons are
        // hidden until the fetch below decides.
        if (userPodProfile == null) {
            joinSection.setVisibility(View.VISIBLE);
            leaveSection.setVisibility(View.VISIBLE);
            if (manageButton != null) manageButton.setVisibility(View.GONE);
            if (joinButton != null) joinButton.setVisibility(View.GONE);
            if (user != null) {
                UserController.getMyPodProfile(pod.getId())
                    .a(bindToLifecycle())
                    .b(e.h.a_2.a())
                    .a(e.a.b.a_2.a())
                    .a(new e.c.b_2() {
                        @Override
                        public void call(Object o) {
                            // With the profile stored, the call to itself takes one of the flag
                            // branches, which avoids a full refreshUi. On failure only the join
                            // section is hidden, and the leave section stays visible.
                            userPodProfile = (UserPodProfile) o;
                            // rebuild ui
                            bindMembership();
                        }
                    }, new e.c.b_2() {
                        @Override
                        public void call(Object o) {
                            // fallback if fails
                            joinSection.setVisibility(View.GONE);
                        }
                    });
            }
        } else if (userPodProfile.getMember()) {
            // A plain member sees the join section but neither the join nor the manage button.
            joinSection.setVisibility(View.VISIBLE);
            leaveSection.setVisibility(View.GONE);
            if (joinButton != null) joinButton.setVisibility(View.GONE);
            if (manageButton != null) manageButton.setVisibility(View.GONE);
        } else if (userPodProfile.getAdmin()) {
            // An admin who isn't a member gets the manage button.
            joinSection.setVisibility(View.VISIBLE);
            leaveSection.setVisibility(View.GONE);
            if (manageButton != null) manageButton.setVisibility(View.VISIBLE);
            if (joinButton != null) joinButton.setVisibility(View.GONE);
        } else if (userPodProfile.getOwner()) {
            // An owner without the member or admin flag sees neither section, only the manage
            // button.
            joinSection.setVisibility(View.GONE);
            leaveSection.setVisibility(View.GONE);
            if (manageButton != null) manageButton.setVisibility(View.VISIBLE);
            if (joinButton != null) joinButton.setVisibility(View.GONE);
        } else {
            // No role: the join button shows with "join now" text, pinned to the right edge of its
            // parent.
            joinSection.setVisibility(View.VISIBLE);
            leaveSection.setVisibility(View.VISIBLE);
            if (manageButton != null) manageButton.setVisibility(View.GONE);
            if (joinButton != null) {
                joinButton.setVisibility(View.VISIBLE);
                joinButton.setText(getString(R.string.general_join_now));
                ViewGroup.LayoutParams lp = joinButton.getLayoutParams();
                try {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lp;
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The 12dp right margin is converted to pixels and truncated to an int, e.g.
                    // at density 2.0 it becomes 24 pixels.
                    params.setMargins(0, 0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()),
                        0);
                    joinButton.setLayoutParams(params);
                } catch (ClassCastException e) {
                    // When the parent isn't a RelativeLayout the button can't be placed, so it is
                    // hidden.
                    joinButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Three outcomes. With no upcoming events it shows either a "see past events" line or nothing.
     * When upcoming events exist but none is loaded, it fetches them and calls itself again. Once
     * upcomingEvent is set, it binds that event's card. Assumes pod is non-null, which refreshUi
     * guarantees.
     */
    void bindEvents() {
        // Zero or negative counts both mean no upcoming events.
        if (pod.getNumUpcomingEvents() <= 0) {
            if (pod.getNumPastEvents() > 0) {
                // only show past events
                upcomingEventsView.setVisibility(View.GONE);
                pastEventsSection.setVisibility(View.GONE);
                eventsSection.setVisibility(View.VISIBLE);
                // The format is filled with the past-event count, e.g. 4 past events gives that
                // format with 4.
                pastEventsView.setText(String.format(getString(R.string.pod_format_see_past_events), pod.getNumPastEvents()));
            } else {
                // hide all sections
                upcomingEventsView.setVisibility(View.GONE);
                pastEventsSection.setVisibility(View.GONE);
                eventsSection.setVisibility(View.GONE);
            }
        } else if (upcomingEvent == null) {
            // Fetches the first page of upcoming events. An empty result leaves the section as it
            // was, and no retry happens.
            PodController.getUpcomingPodEvents(pod.getId(), 0, null, 1)
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void call(Object o) {
                        ArrayList<Event> upcoming = (ArrayList<Event>) o;
                        if (upcoming != null && upcoming.size() > 0) {
                            // The last element is taken, e.g. a list of 3 events uses index 2.
                            upcomingEvent = upcoming.get(upcoming.size() - 1);
                            // rebuild ui
                            bindEvents();
                        }
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        // fallback
                        upcomingEventsView.setText(getString(R.string.events_format_upcoming_count, -1));

                        // On failure the text is set with -1 as the count, and the events sections
                        // are hidden.
                        pastEventsSection.setVisibility(View.GONE);
                        eventsSection.setVisibility(View.GONE);
                    }
                });
        } else {
            // The count comes from the pod, not from the fetched list.
            upcomingEventsView.setText(getString(R.string.events_format_upcoming_count, pod.getNumUpcomingEvents()));

            eventsSection.setVisibility(View.VISIBLE);
            // The past-events line here is formatted with the pod name instead of a number.
            pastEventsView.setText(String.format(getString(R.string.pod_events_past), pod.getName()));

            // bind event item
            if (eventNameView != null) {
                eventNameView.setText(upcomingEvent.getAnnotatedName());
            }

            if (eventDateView != null) {
                eventDateView.setText(upcomingEvent.getFormattedDuration(this));
            }

            if (venueView != null) {
                venueView.setText(upcomingEvent.getVenue().getName());
            }

            if (eventCoverImage != null) {
                java.net.URI eventCoverUri = upcomingEvent.getCover();
                if (eventCoverUri != null && eventCoverUri.getHost() != null && eventCoverUri.getHost().length() > 0) {
                    Uri uri = Uri.parse(eventCoverUri.toString());
                    eventCoverImage.setImageURI(uri);
                } else {
                    eventCoverImage.setImageURI(null);
                }
            }

        }
    }

    /**
     * membersLoaded decides between using the cache and fetching. After a failed fetch it is still
     * true, so later refreshes call showFaces, which does nothing without members.
     */
    void bindMembers() {
        // either from cached value or fetch the first members
        if (membersLoaded) {
            showFaces();
        } else {
            loadFaces();
        }

    }

    /**
     * Builds one face per cached member (nickname and avatar) and shows the strip. It does nothing
     * for a null or empty cache, so the strip keeps its previous visibility.
     */
    void showFaces() {
        if (members != null && members.size() > 0) {
            // The horizontal layout manager is created once and kept for later refreshes.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,  false);
                facesList.setLayoutManager(layoutManager);
            }

            Face[] faces = new Face[members.size()];

            for (int i = 0; i < members.size(); i++) {
                User user = members.get(i);
                Face e = new Face();
                e.setNickname(user.getNickname());
                e.setAvatar(user.getLargeOrSmallAvatarURI());
                faces[i] = e;
            }

            // The adapter is created from the faces of the first call only. Later calls reattach
            // that same adapter and don't pass it the newly built array.
            if (facesAdapter == null) {
                facesAdapter = new FacesAdapter(faces, R.layout.face_item);
            }

            facesList.setAdapter(facesAdapter);
            facesList.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fetches the first page of members for the face strip. Both outcomes set membersLoaded so
     * bindMembers won't fetch again, and failure hides the strip.
     */
    void loadFaces() {
        PodController.getPodMembers(pod.getId(), 0, 0, 1)
            .a(bindToLifecycle())
            .b(e.h.a_2.a())
            .a(e.a.b.a_2.a())
            .a(new e.c.b_2() {
                @SuppressWarnings("unchecked")
                @Override
                public void call(Object o) {
                    ArrayList<User> loadedMembers = (ArrayList<User>) o;
                    // An empty result marks members as loaded but keeps the old cache, and no
                    // faces are shown.
                    membersLoaded = true;
                    if (loadedMembers != null && loadedMembers.size() > 0) {
                        members = loadedMembers;
                        showFaces();
                    }
                }
            }, new e.c.b_2() {
                @Override
                public void call(Object o) {
                    // Marking loaded on failure stops every later refreshUi from retrying the
                    // fetch.
                    membersLoaded = true;
                    facesList.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Shows the add button only for admins and owners, and rebuilds its icon drawable from the
     * icon font on each call. The button may be absent from the layout.
     */
    void bindFab() {
        if (userPodProfile == null) {
            isMemberOrAdmin = false;
        } else if (userPodProfile.getAdmin() || userPodProfile.getOwner()) {
            // A profile with only the member flag set falls to the else branch, so plain members
            // don't get the add button.
            isMemberOrAdmin = true;
        } else {
            isMemberOrAdmin = false;
        }

        if (fab != null) {
            TextDrawable td = new TextDrawable(this);
            td.setTypeface(Typeface.getCaldaro(this));
            td.setText(getString(R.string.icon_add));
            td.setTextColor(getResources().getColor(R.color.white));
            fab.setImageDrawable(td);

            // The icon is set even when the button is about to be hidden, so it is ready if a
            // later refresh shows it.
            if (!isMemberOrAdmin) {
                fab.setVisibility(View.GONE);
            } else {
                fab.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a signed-in admin or owner with a known profile can start creating an event. Anyone
     * else gets no response.
     */
    void createEvent() {
        if (user != null && userPodProfile != null) {
            if (userPodProfile.getAdmin() || userPodProfile.getOwner()) {
                // build new event object
                int totalCount = pod.getNumPastEvents() + pod.getNumUpcomingEvents();

                // newEvent stays null when the pod name is empty, and the create screen then
                // receives no prefilled event.
                Event newEvent = null;
                String podName = pod.getName();
                if (!TextUtils.isEmpty(podName)) {
                    newEvent = new Event();
                    newEvent.setPod(pod);
                    // The new event's name is the pod name plus the next number, e.g. 3 past and 2
                    // upcoming events give name "#6".
                    newEvent.setName(String.format("%s #%d", podName, totalCount + 1));
                }

                CreateEventActivity_.IntentBuilder_
                        intentBuilder = new CreateEventActivity_.IntentBuilder_(this);
                intentBuilder.putUser(user).putEvent(newEvent).putPod(pod).start();

                // This screen closes after starting the create screen, so returning from it
                // doesn't come back here.
                finish();
            }
        }
    }
}
