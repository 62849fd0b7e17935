/*
 * Wires EventActivity to its layout, menu, launch extras and saved state. onCreate loads the
 * extras and then any saved state before the superclass onCreate runs, and it sets the layout
 * afterwards. The a(hasViews) override looks up every view, attaches click handlers and ends by
 * calling setupEventViews. Menu picks and activity results are routed by fixed ids and request
 * codes to handler methods of EventActivity. Four UI methods are not run inline: each wraps the
 * superclass body in a Runnable handed to d.a.a.a_2.a with a zero delay.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.View.ObservableScrollView;

import java.util.Calendar;
import java.util.HashMap;

public final class EventActivity_
    extends EventActivity
    implements d.a.a.c.a_2, d.a.a.c.b_2
{

    /**
     * There is one instance per activity. Every setContentView variant passes this activity to it
     * once the new layout is in place.
     */
    private final d.a.a.c.c_2 viewInjector = new d.a.a.c.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the superclass is created, then restore the previous one.
        d.a.a.c.c_2 previousViewContainer = d.a.a.c.c_2.a(viewInjector);
        // This runs before super.onCreate, so the superclass's onCreate already sees event,
        // eventProfile and the other fields filled.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.c.c_2.a(previousViewContainer);
        // This call goes through the setContentView override below, which passes this activity to
        // viewInjector after the layout is set.
        setContentView(2130903071);
    }

    private void initState(Bundle savedInstanceState) {
        d.a.a.c.c_2.a(((d.a.a.c.b_2) this));
        getAppIndexUris();
        // Saved state is read after the extras, so after a recreation the saved values replace
        // whatever the original intent carried. With no saved state, the extras stand.
        restoreSavedState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes only after super.setContentView, so the new layout already
        // exists.
        viewInjector.a(((d.a.a.c.a_2) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.a(((d.a.a.c.a_2) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a(((d.a.a.c.a_2) this));
    }

    @Override
    public void a(d.a.a.c.a_2 hasViews) {
        // Any lookup returns null if the layout lacks that id. The fields simply store the null,
        // and the listener blocks below skip null views.
        toolbar = ((Toolbar) hasViews.findViewById(2131624131));
        progressBar = ((ProgressBar) hasViews.findViewById(2131624132));
        scrollView = ((ObservableScrollView) hasViews.findViewById(2131624141));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.findViewById(2131624140));
        coverImage = ((SimpleDraweeView) hasViews.findViewById(2131624142));
        titleText = ((TextView) hasViews.findViewById(2131624144));
        statusText = ((TextView) hasViews.findViewById(2131624143));
        mapButton = ((TextView) hasViews.findViewById(2131624145));
        addressText = ((TextView) hasViews.findViewById(2131624146));
        addToCalendarButton = ((TextView) hasViews.findViewById(2131624147));
        dateText = ((TextView) hasViews.findViewById(2131624148));
        ticketsSection = hasViews.findViewById(2131624149);
        ticketsLabel = ((TextView) hasViews.findViewById(2131624150));
        ticketsContainer = ((LinearLayout) hasViews.findViewById(2131624151));
        descriptionText = ((TextView) hasViews.findViewById(2131624153));
        attendeesCountText = ((TextView) hasViews.findViewById(2131624159));
        attendeesList = ((RecyclerView) hasViews.findViewById(2131624160));
        organizerContainer = ((ViewGroup) hasViews.findViewById(2131624161));
        organizerAvatar = ((SimpleDraweeView) hasViews.findViewById(2131624164));
        organizerName = ((TextView) hasViews.findViewById(2131624163));
        contactButton = ((TextView) hasViews.findViewById(2131624166));
        followButton = ((TextView) hasViews.findViewById(2131624167));
        descriptionWebView = ((WebView) hasViews.findViewById(2131624171));
        getTicketsButton = ((FloatingActionButton) hasViews.findViewById(2131624408));
        tagsSection = hasViews.findViewById(2131624155);
        tagsList = ((RecyclerView) hasViews.findViewById(2131624156));
        relatedSection = ((ViewGroup) hasViews.findViewById(2131624168));
        relatedList = ((RecyclerView) hasViews.findViewById(2131624170));
        // This view is held only in a local variable, long enough to attach its click handler.
        View descriptionClickArea = hasViews.findViewById(2131624154);
        if (getTicketsButton!= null) {
            getTicketsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onGetTicketsMenu();
                }

            });
        }
        // The tickets label and the tickets container each get their own handler:
        // onGetTicketsClicked and onGetTicketsTapped.
        if (ticketsLabel!= null) {
            ticketsLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onGetTicketsClicked();
                }

            });
        }
        if (ticketsContainer!= null) {
            ticketsContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onGetTicketsTapped();
                }

            });
        }
        if (attendeesCountText!= null) {
            attendeesCountText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAttendeesClicked();
                }

            });
        }
        if (descriptionText!= null) {
            descriptionText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDescriptionTapped();
                }

            });
        }
        // Both the description text and this wider area are clickable, and each calls a different
        // method.
        if (descriptionClickArea!= null) {
            descriptionClickArea.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDescriptionClicked();
                }

            });
        }
        // This is called last, after every field and listener is set, so setupEventViews sees the
        // full set of views.
        setupEventViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Our menu is inflated before the superclass adds its items. The return value is whatever
        // the superclass returns.
        this.getMenuInflater().inflate(2131689472, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // Every handled id except home ends with result true, which consumes the event. Home
        // returns whatever navigateBack answers, and unknown ids fall through to the superclass.
        if (id == 2131624507) {
            toggleAnonymous(item);
        } else {
            if (id == 2131624503) {
                shareEvent(item);
            } else {
                if (id == 2131624506) {
                    onTicketsClicked(item);
                } else {
                    if (id == 2131624504) {
                        onUnlockedContentClicked(item);
                    } else {
                        if (id == 2131624505) {
                            onUnlockedContentsClicked(item);
                        } else {
                            if (id == 2131624508) {
                                onTransferClicked(item);
                            } else {
                                if (id == android.R.id.home) {
                                    result = navigateBack();
                                } else {
                                    result = super.onOptionsItemSelected(item);
                                }
                                return result;
                            }
                        }
                    }
                }
            }
        }
        result = true;
        return result;
    }

    private void getAppIndexUris() {
        // A field is overwritten only when its key is present, so a missing key leaves that
        // field's current value untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("event")) {
                event = ((Event) extras_.getParcelable("event"));
            }
            if (extras_.containsKey("userEventProfile")) {
                eventProfile = ((UserEventProfile) extras_.getParcelable("userEventProfile"));
            }
            if (extras_.containsKey("utmCampaign")) {
                utmCampaign = extras_.getString("utmCampaign");
            }
            if (extras_.containsKey("utmSource")) {
                utmSource = extras_.getString("utmSource");
            }
            if (extras_.containsKey("utmContent")) {
                utmContent = extras_.getString("utmContent");
            }
            if (extras_.containsKey("launchParams")) {
                extraParams = ((HashMap<String, String> ) extras_.getSerializable("launchParams"));
            }
            if (extras_.containsKey("fromDeepLink")) {
                // The fromDeepLink extra fills fromNotification, and fromGCMMessage fills
                // fromHome. Keep these pairs matched with the builder setters and the saved-state
                // keys.
                fromNotification = extras_.getBoolean("fromDeepLink");
            }
            if (extras_.containsKey("fromGCMMessage")) {
                fromHome = extras_.getBoolean("fromGCMMessage");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here lets a new intent's extras replace the fields. Keys absent from the new
        // intent leave the old values in place.
        getAppIndexUris();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // More is saved than the intent carries: the organizer and pod profiles, the cookie and
        // its time, the related events and three flags also survive recreation.
        outState.putParcelable("event", this.event);
        outState.putParcelable("userEventProfile", this.eventProfile);
        outState.putParcelable("userOrganizerProfile", this.organizerProfile);
        outState.putParcelable("userPodProfile", this.podProfile);
        outState.putString("utmCampaign", this.utmCampaign);
        outState.putString("utmSource", this.utmSource);
        outState.putString("utmContent", this.utmContent);
        outState.putSerializable("launchParams", this.extraParams);
        outState.putBoolean("fromDeepLink", this.fromNotification);
        outState.putBoolean("fromGCMMessage", this.fromHome);
        // A Calendar is Serializable, so the cookie time goes through putSerializable and is cast
        // back to Calendar on restore.
        outState.putSerializable("cookieSaved", this.ssoCookieTime);
        outState.putString("cookie", this.ssoCookie);
        outState.putBoolean("attendeesListFetchedOnce", this.attendeesLoaded);
        // This is saved as a Parcelable array. On restore it goes through d.a.a.b.a_2.a with
        // Event[].class rather than a direct cast.
        outState.putParcelableArray("relatedEvents", this.relatedEvents);
        // Key names do not always match field names: animated holds relatedHidden, and
        // splitTicketsDisallowed holds transferDisabled. restoreSavedState must use these same
        // keys.
        outState.putBoolean("animated", this.relatedHidden);
        outState.putBoolean("splitTicketsDisallowed", this.transferDisabled);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Every key is read unconditionally, so a key missing from the bundle sets an object
            // field to null and a boolean field to false.
            this.event = ((Event) savedInstanceState.getParcelable("event"));
            this.eventProfile = ((UserEventProfile) savedInstanceState.getParcelable("userEventProfile"));
            this.organizerProfile = ((UserUserProfile) savedInstanceState.getParcelable("userOrganizerProfile"));
            this.podProfile = ((UserPodProfile) savedInstanceState.getParcelable("userPodProfile"));
            this.utmCampaign = savedInstanceState.getString("utmCampaign");
            this.utmSource = savedInstanceState.getString("utmSource");
            this.utmContent = savedInstanceState.getString("utmContent");
            this.extraParams = ((HashMap<String, String> ) savedInstanceState.getSerializable("launchParams"));
            this.fromNotification = savedInstanceState.getBoolean("fromDeepLink");
            this.fromHome = savedInstanceState.getBoolean("fromGCMMessage");
            this.ssoCookieTime = ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
            this.ssoCookie = savedInstanceState.getString("cookie");
            this.attendeesLoaded = savedInstanceState.getBoolean("attendeesListFetchedOnce");
            this.relatedEvents = d.a.a.b.a_2.a(savedInstanceState, "relatedEvents", Event[].class);
            this.relatedHidden = savedInstanceState.getBoolean("animated");
            this.transferDisabled = savedInstanceState.getBoolean("splitTicketsDisallowed");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to exactly one EventActivity handler. Any other code is handled
        // only by the superclass call above.
        switch (requestCode) {
            case  6:
                onLoginResult(resultCode, data);
                break;
            case  17:
                onLoginForTicketsResult(resultCode, data);
                break;
            case  21:
                onContactLoginResult(resultCode, data);
                break;
            case  101:
                onFollowLoginResult(resultCode, data);
                break;
            case  102:
                onTransferResult(resultCode, data);
                break;
            case  104:
                onBrowserResult(resultCode, data);
                break;
        }
    }

    @Override
    void refreshUi() {
        // The superclass body is wrapped in a Runnable and passed with an empty string and a zero
        // delay instead of being called inline. The three methods below follow the same pattern.
        d.a.a.a_2.a("", new Runnable() {


            public void run() {
                EventActivity_.super.refreshUi();
            }

        }, 0L);
    }

    @Override
    void showAttendees() {
        d.a.a.a_2.a("", new Runnable() {


            public void run() {
                EventActivity_.super.showAttendees();
            }

        }, 0L);
    }

    @Override
    void hideRelated() {
        d.a.a.a_2.a("", new Runnable() {


            public void run() {
                EventActivity_.super.hideRelated();
            }

        }, 0L);
    }

    @Override
    void showRelatedEvents(final int offset) {
        // offset is final so the Runnable can capture it and pass it on unchanged.
        d.a.a.a_2.a("", new Runnable() {


            public void run() {
                EventActivity_.super.showRelatedEvents(offset);
            }

        }, 0L);
    }

}
