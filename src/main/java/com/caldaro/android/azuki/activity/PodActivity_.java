/*
 * Wraps PodActivity to wire in state and views. In onCreate, intent extras are read and saved
 * state is restored before the base onCreate runs. Setting the content view then makes the
 * notifier call a(), which binds every view field, attaches click handlers and finally calls
 * initializeViews. Pod, upcoming event, profile, members-loaded flag and fromHome survive
 * recreation through a matching save/restore pair of bundle keys. Activity results and the home
 * menu item are routed to base-class handlers, and refreshUi and showFaces pass the base bodies
 * through a runnable.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

public final class PodActivity_
        extends PodActivity
        implements d.a.a.c.a_2, d.a.a.c.b_2
{

    /**
     * Owned per instance. Each setContentView overload calls it so that view binding repeats
     * whenever the layout is replaced.
     */
    private final d.a.a.c.c_2 injector = new d.a.a.c.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while injecting, then restore the previous one
        d.a.a.c.c_2 previous = d.a.a.c.c_2.a(injector);
        // Extras and saved state are loaded before super.onCreate, so base-class code running in
        // onCreate already sees pod and profile.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.c.c_2.a(previous);
        // Called only after the previous notifier is restored. This call triggers a(), so views
        // exist only from this point on.
        setContentView(com.caldaro.android.Azuki.R.layout.activity_pod_fragment);
    }

    /**
     * Extras are read first and saved state second, so on recreation the saved values overwrite
     * whatever the intent carried.
     */
    private void initialize(Bundle savedInstanceState) {
        d.a.a.c.c_2.a((d.a.a.c.b_2) this);
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        injector.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((d.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injector.a((d.a.a.c.a_2) this);
    }


    /**
     * Runs on every setContentView call. A view missing from the layout leaves its field null, and
     * the null checks below then skip its click handler instead of throwing.
     */
    @Override
    public void a(d.a.a.c.a_2 hasViews) {
        toolbar = (Toolbar) hasViews.findViewById(com.caldaro.android.Azuki.R.id.toolbar);
        joinButton = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.membership_button);
        manageButton = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.manageButton);
        progressBar = (ProgressBar) hasViews.findViewById(com.caldaro.android.Azuki.R.id.progressBar);
        scrollView = (ScrollView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.scrollView);
        coverImage = (SimpleDraweeView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.coverImage);
        logoImage = (SimpleDraweeView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.logoImage);
        nameView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.name);
        ownerView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.owner);
        joinSection = hasViews.findViewById(com.caldaro.android.Azuki.R.id.upcomingEventJoinSection);
        leaveSection = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.leavePodButton);
        descriptionView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.description);
        moreDescriptionButton = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.more);
        upcomingEventsView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.upcomingEventsLabel);
        pastEventsSection = hasViews.findViewById(com.caldaro.android.Azuki.R.id.upcomingEventSpace);
        eventNameView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.eventName);
        eventDateView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.eventDate);
        venueView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.venue);
        eventCoverImage = (SimpleDraweeView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.eventCoverImage);
        eventsSection = hasViews.findViewById(com.caldaro.android.Azuki.R.id.eventsSection);
        pastEventsView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.pastEventsLabel);
        memberCountView = (TextView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.memberCount);
        facesList = (RecyclerView) hasViews.findViewById(com.caldaro.android.Azuki.R.id.facesList);
        fab = (FloatingActionButton) hasViews.findViewById(com.caldaro.android.Azuki.R.id.fab);
        if (joinButton!= null) {
            joinButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.toggleMembership();
                }
            });
        }
        if (ownerView!= null) {
            ownerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.loadOwner();
                }
            });
        }
        if (memberCountView!= null) {
            memberCountView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.loadMembers();
                }
            });
        }
        if (descriptionView!= null) {
            descriptionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.openDescription();
                }
            });
        }
        if (moreDescriptionButton!= null) {
            moreDescriptionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.onDescriptionClick();
                }
            });
        }
        // The view bound from upcomingEventSpace is stored in pastEventsSection, and clicking it
        // calls loadUpcomingEvent.
        if (pastEventsSection!= null) {
            pastEventsSection.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.loadUpcomingEvent();
                }
            });
        }
        if (pastEventsView!= null) {
            pastEventsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.loadEvents();
                }
            });
        }
        // The view bound from leavePodButton calls requireLoginToJoin when clicked.
        if (leaveSection!= null) {
            leaveSection.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.requireLoginToJoin();
                }
            });
        }
        if (manageButton!= null) {
            manageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.editPod();
                }
            });
        }
        if (facesList!= null) {
            facesList.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.reloadMembers();
                }
            });
        }
        if (fab!= null) {
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PodActivity_.this.createEvent();
                }
            });
        }
        // Runs after all fields and handlers are set, so initializeViews can rely on every view
        // present in the layout being bound.
        initializeViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The up/home arrow is consumed here by navigateBack. Every other item goes to the
            // base class, which decides whether it is handled.
            case android.R.id.home:
                navigateBack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * A field changes only when its key is present. Absent keys leave the previous value, so a
     * partial intent does not clear an existing pod or profile.
     */
    private void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("pod")) {
                pod = (Pod) extras.getParcelable("pod");
            }
            if (extras.containsKey("profile")) {
                userPodProfile = (UserPodProfile) extras.getParcelable("profile");
            }
            if (extras.containsKey("fromGCMMessage")) {
                // The extra stored under "fromGCMMessage" lands in the fromHome field. The same
                // pairing is used when saving and restoring state.
                fromHome = extras.getBoolean("fromGCMMessage");
            }
        }
    }

    /**
     * When the activity's intent is replaced, the extras are parsed again so the fields follow the
     * new intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * Keys written here must match those read in restoreState. For example, membersLoaded is saved
     * as "membersListFetchedOnce" and read back under that same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pod", pod);
        outState.putParcelable("latestUpcomingEvent", upcomingEvent);
        outState.putParcelable("profile", userPodProfile);
        outState.putBoolean("membersListFetchedOnce", membersLoaded);
        outState.putBoolean("fromGCMMessage", fromHome);
    }

    /**
     * A null bundle means a fresh start, and the intent values stay untouched. Otherwise every
     * field is overwritten, and a missing boolean key reads as false.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            pod = (Pod) savedInstanceState.getParcelable("pod");
            upcomingEvent = (Event) savedInstanceState.getParcelable("latestUpcomingEvent");
            userPodProfile = (UserPodProfile) savedInstanceState.getParcelable("profile");
            membersLoaded = savedInstanceState.getBoolean("membersListFetchedOnce");
            fromHome = savedInstanceState.getBoolean("fromGCMMessage");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16 goes to onEditResult and 22 to onLoginResult. Any other code is ignored
        // after the base class has seen it.
        switch (requestCode) {
            case 16:
                onEditResult(resultCode, data);
                break;
            case 22:
                onLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    void refreshUi() {
        // Run the base implementation on the UI thread
        d.a.a.a_2.a("", new Runnable() {
            @Override
            public void run() {
                // The qualified PodActivity_.super is required inside the anonymous Runnable: a
                // bare super would refer to the Runnable's Object superclass, and calling
                // refreshUi() would re-enter this override.
                PodActivity_.super.refreshUi();
            }
        }, 0L);
    }

    @Override
    void showFaces() {
        // Run the base implementation on the UI thread
        d.a.a.a_2.a("", new Runnable() {
            @Override
            public void run() {
                // Qualified super for the same reason as in refreshUi, so the runnable runs the
                // PodActivity body and does not loop back into this override.
                PodActivity_.super.showFaces();
            }
        }, 0L);
    }

}
